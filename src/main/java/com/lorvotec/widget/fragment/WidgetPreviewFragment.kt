/*
 * Shows one widget taken from the fragment arguments in a non-scrolling list. When the source is
 * "widget_sec", a non-VIP user can unlock a locked widget by watching a rewarded ad. A click on
 * the item background sets the adapter's watchAdDataPos, emits true on _rewardRequest and shows
 * the ad with a WidgetPreviewAdListener. watchAdFinished then receives that listener: it unlocks
 * the widget if a reward was earned, clears the mark and emits the outcome on the companion flows,
 * which every instance of this fragment shares.
 */
package com.lorvotec.widget.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsLogger
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.base.BaseFragment
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.databinding.FragmentWidgetPreviewBinding
import com.lorvotec.widget.adapter.WidgetAdapter
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.viewmodel.WidgetWatchAdViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class WidgetPreviewFragment : BaseFragment<FragmentWidgetPreviewBinding>() {

    var widgetInfo: WidgetInfo? = null
    var widgetSize = 0
    var source = "widget_dialog"

    private var widgetAdapter: WidgetAdapter? = null
    private val watchAdViewModel: WidgetWatchAdViewModel by viewModels()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWidgetPreviewBinding {
        return FragmentWidgetPreviewBinding.inflate(layoutInflater)
    }

    override fun initObserves() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        widgetInfo = arguments?.getParcelable("widget_info")
        widgetSize = arguments?.getInt("widget_size") ?: 0
        source = arguments?.getString("source") ?: "widget_dialog"

        // Without widget info no adapter is built, so the click flow never starts and
        // notifyChanged does nothing.
        if (widgetInfo == null) return
        initAdapter()
    }

    private fun initAdapter() {
        widgetAdapter = WidgetAdapter(WidgetSize.values()[widgetSize], source)
        with(binding.rvWidgets) {
            adapter = widgetAdapter
            // Scrolling is disabled both ways because the list only ever holds the single widget.
            layoutManager = object : LinearLayoutManager(activity) {
                override fun canScrollVertically() = false
                override fun canScrollHorizontally() = false
            }
        }

        widgetInfo?.let { widgetAdapter?.setList(mutableListOf(it)) }

        if ("widget_sec" == source) {
            widgetAdapter?.apply {
                addChildClickViewIds(R.id.ivBg)
                setOnItemChildClickListener { adapter, childView, position ->
                    val data = adapter.data[position]
                    if (data is WidgetInfo) {
                        // A value of -1 means no ad is in progress; while it holds a position,
                        // further clicks are ignored, so a second ad cannot start.
                        if (this.watchAdDataPos == -1) {
                            if (!SubscribeManager.isVip()
                                && !WidgetManager.isWidgetUnlocked(data, this@WidgetPreviewFragment.widgetSize)) {
                                watchAdDataPos = position
                                notifyItemChanged(position)
                                // Tells collectors that a reward request has started; it is paired
                                // with the false emitted at the end of watchAdFinished.
                                lifecycleScope.launch { _rewardRequest.emit(true) }
                                // Makes sure the watch-ad view model is created
                                watchAdViewModel
                                val currentActivity = this@WidgetPreviewFragment.activity
                                val bundle = Bundle()
                                bundle.putString("name", data.name)
                                AnalyticsLogger.logEventWithSource("unlock_ad", "click", bundle, "widget_sec")
                                // The ad is shown only when the host activity is a BaseActivity.
                                if (currentActivity is BaseActivity<*>) {
                                    AdManager.showUnlockRewardAdWithListener(
                                        currentActivity,
                                        WidgetPreviewAdListener(
                                            currentActivity,
                                            data,
                                            this@WidgetPreviewFragment,
                                            this,
                                            position
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Runs once the rewarded ad is closed: unlocks the widget if the reward was earned
    suspend fun watchAdFinished(listener: WidgetPreviewAdListener, data: Any?, adapter: WidgetAdapter,
                                position: Int) {
        // isRewarded is read only after a 500 ms pause.
        delay(500)
        if (listener.isRewarded) {
            // The unlock is stored for this fragment's widgetSize; data must be a WidgetInfo or
            // the cast throws.
            WidgetManager.unlockWidget(data as WidgetInfo, widgetSize)
            // Both branches reset the mark to -1 and redraw the item, so it can be clicked again.
            adapter.watchAdDataPos = -1
            adapter.notifyItemChanged(position)
            // For size index 2, collectors receive (true, 2).
            lifecycleScope.launch { _rewarded.emit(Pair(true, widgetSize)) }
        } else {
            adapter.watchAdDataPos = -1
            adapter.notifyItemChanged(position)
        }
        // Emitted whether or not the reward was earned, closing the request opened on click.
        lifecycleScope.launch { _rewardRequest.emit(false) }
    }

    fun notifyChanged() {
        // Position 0 is the only item in the list.
        widgetAdapter?.notifyItemChanged(0)
    }

    companion object {
        /**
         * These flows have no replay, so emissions made while nothing is collecting are lost.
         */
        val _rewarded = MutableSharedFlow<Pair<Boolean, Int>>()
        val _rewardRequest = MutableSharedFlow<Boolean>()
    }

}
