/*
 * Binds every row of the gems center list through one binder class, where the constructor used
 * fixes a row kind: 0 daily gift, 1 purchase, 2 rate, 3 share and 4 native ad. For kinds 0 to 3,
 * onCreateViewHolder inflates the row layout and convert hands the holder, the row item and the
 * stored adapter to the matching view model. The ad row either collapses itself for subscribers or
 * asks AdManager for an ad through a NativeAdListener that receives this binder. For the ad row,
 * host is torn down by cancelAnimation when the view detaches or the row is hidden.
 */
package adapter2

import adapter.GemsCenterAdapter

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import app.nativead.NativeAdItem
import app.parcel.DailyGiftItem
import app.parcel.GemsData
import app.parcel.GemsRateData
import app.parcel.GemsShareData

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.app.icons.adapter.NativeAdListener

import viewmodel.GemsDailyGiftViewModel
import viewmodel.GemsPurchaseViewModel
import viewmodel.GemsRateViewModel
import viewmodel.GemsShareViewModel

import widgetheme.icon.wallpaper.widgetsart.R

class GemsCenterBinder : BaseItemBinder<Any, BaseViewHolder> {
    /**
     * Set once by the chosen constructor and read by every override to pick a branch; convert and
     * onCreateViewHolder send any value other than 0 to 3 to the ad branch, but
     * onViewDetachedFromWindow cancels only for exactly 4.
     */
    @JvmField val kind: Int
    // The gems adapter for the gems rows; the ad row's animator for the native ad row.
    @JvmField var host: Any? = null
    /**
     * Null for the ad row; for kinds 0 to 3 its runtime type must match kind, or the cast in
     * convert throws ClassCastException on the first bind.
     */
    @JvmField var viewModel: Any? = null

    // Native ad row.
    constructor() {
        // Neither host nor viewModel is set here, so host starts null for the ad row.
        kind = 4
    }

    /**
     * Overloads differ only by view model type, so the static type of the argument at the call
     * site decides kind.
     */
    constructor(adapter: GemsCenterAdapter, viewModel: GemsDailyGiftViewModel) {
        kind = 0
        this.host = adapter
        this.viewModel = viewModel
    }

    constructor(adapter: GemsCenterAdapter, viewModel: GemsPurchaseViewModel) {
        kind = 1
        this.host = adapter
        this.viewModel = viewModel
    }

    constructor(adapter: GemsCenterAdapter, viewModel: GemsRateViewModel) {
        kind = 2
        this.host = adapter
        this.viewModel = viewModel
    }

    constructor(adapter: GemsCenterAdapter, viewModel: GemsShareViewModel) {
        kind = 3
        this.host = adapter
        this.viewModel = viewModel
    }

    /**
     * Each branch casts item to the type its kind expects, so the list must give this binder only
     * items of that type.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        when (kind){
            0 -> {
                (viewModel as GemsDailyGiftViewModel).convert(holder, item as DailyGiftItem, host as GemsCenterAdapter)
            }
            1 -> {
                (viewModel as GemsPurchaseViewModel).convert(holder, item as GemsData, host as GemsCenterAdapter)
            }
            2->{
                (viewModel as GemsRateViewModel).convert(holder, item as GemsRateData, host as GemsCenterAdapter)
            }
            3->{
                (viewModel as GemsShareViewModel).convert(holder, item as GemsShareData, host as GemsCenterAdapter)
            }
            else->{
                val item = item as NativeAdItem
                val adContainer = holder.getView<FrameLayout>(R.id.adContainer)
                // Holders are recycled and hideAdContainer may have set both views to GONE on an
                // earlier bind, so both are made visible before deciding again.
                holder.itemView.visibility = View.VISIBLE
                adContainer.visibility = View.VISIBLE

                // Subscribers get no ad request at all; the row is collapsed instead.
                if (SubscribeManager.isVip()) {
                    hideAdContainer(adContainer, holder)
                } else {
                    // The listener is given this binder, the container, the holder and 0.
                    AdManager.showLeftTopAdWithListener(
                            adContainer.context,
                            "detailNative",
                            NativeAdListener(this, adContainer, holder, 0)
                    )
                }

            }
        }

    }

    /**
     * viewType is not read; the layout depends only on kind, and kinds 0, 2 and 3 share
     * item_gems_task, so three view models bind the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (kind){
            0 -> {
                val itemView =  LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_gems_task, parent, false)
                return BaseViewHolder(itemView)
            }
            1 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_gems_purchase, parent, false)
                return BaseViewHolder(itemView)
            }
            2-> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_gems_task, parent, false)
                return BaseViewHolder(itemView)
            }
            3-> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_gems_task, parent, false)
                return BaseViewHolder(itemView)
            }
            else->{
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_icons_native_ad, parent, false)
                return BaseViewHolder(itemView)
            }
        }
    }

    /**
     * Only the ad row stops its animator here, so nothing keeps animating a view that has left the
     * window; super runs in both branches.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        when(kind){
            4-> {
                super.onViewDetachedFromWindow(holder)
                cancelAnimation()
            }
            else -> {
                super.onViewDetachedFromWindow(holder)
            }
        }
    }

    /**
     * host is cast to ObjectAnimator?, so this must only run when host is null or an animator, as
     * on the ad row. Listeners are removed before cancel so cancel does not call their cancel and
     * end callbacks; clearing host makes later calls no-ops.
     */
    fun cancelAnimation() {
        (host as ObjectAnimator?)?.removeAllListeners()
        (host as ObjectAnimator?)?.cancel()
        host = null
    }
    /**
     * Clearing padding and setting both the container and the row to GONE lets the row take no
     * space. Any exception is caught and ignored, so a failure partway leaves only the earlier
     * steps applied.
     */
    fun hideAdContainer(adContainer: FrameLayout, holder: BaseViewHolder) {
        try {
            cancelAnimation()
            adContainer.removeAllViews()
            adContainer.setPadding(0, 0, 0, 0)
            adContainer.visibility = View.GONE
            holder.itemView.visibility = View.GONE
        } catch (e: Exception) {}
    }
}
