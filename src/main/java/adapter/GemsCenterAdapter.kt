/*
 * Backs a RecyclerView list of gem-center entries by mapping each item class to its own binder, so
 * a row's data class alone decides how it is drawn. Four item classes share GemsCenterBinder, each
 * paired with a different view model; task items use GemsAdBinder and titled items use
 * MultiTypeItemBinder.
 */
package adapter

import adapter2.GemsAdBinder
import adapter2.GemsCenterBinder
import adapter2.MultiTypeItemBinder
import app.parcel.DailyGiftItem
import app.parcel.GemsData
import app.parcel.GemsRateData
import app.parcel.GemsShareData
import app.parcel.GemsTaskItem
import app.parcel.TitledItem
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import viewmodel.GemsDailyGiftViewModel
import viewmodel.GemsPurchaseViewModel
import viewmodel.GemsRateViewModel
import viewmodel.GemsShareViewModel
import viewmodel.GemsWatchVideoViewModel

class GemsCenterAdapter(
    watchVideoViewModel: GemsWatchVideoViewModel,
    shareViewModel: GemsShareViewModel,
    purchaseViewModel: GemsPurchaseViewModel,
    dailyGiftViewModel: GemsDailyGiftViewModel,
    rateViewModel: GemsRateViewModel
) : BaseBinderAdapter() {

    /**
     * Registration runs once during construction, and binders are then looked up by each list
     * item's class.
     */
    init {
        addItemBinder(GemsData::class.java, GemsCenterBinder(this, purchaseViewModel))
        addItemBinder(TitledItem::class.java, MultiTypeItemBinder(0))
        addItemBinder(DailyGiftItem::class.java, GemsCenterBinder(this, dailyGiftViewModel))
        addItemBinder(GemsTaskItem::class.java, GemsAdBinder(watchVideoViewModel))
        addItemBinder(GemsShareData::class.java, GemsCenterBinder(this, shareViewModel))
        addItemBinder(GemsRateData::class.java, GemsCenterBinder(this, rateViewModel))
    }

    /**
     * There is no super call, so the base adapter's per-holder item-click wiring is skipped.
     */
    override fun bindClick(viewHolder: BaseViewHolder) {
    }

    /**
     * Likewise skips the base adapter's child-view click wiring.
     */
    override fun bindChildClick(viewHolder: BaseViewHolder, childViewId: Int) {
    }

}
