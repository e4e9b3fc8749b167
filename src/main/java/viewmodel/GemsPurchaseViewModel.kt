/*
 * Builds and binds the gem purchase rows. getData makes a row whose gem amount comes from remote
 * config, and convert fills the row with a fixed price that the billing price replaces once it
 * arrives. A click on the row or on its price label logs a click event and emits that row's SKU on
 * proceedPurchaseFlow for a collector to act on. Index 0 picks the first option and every other
 * index picks the second.
 */
package viewmodel

import adapter.GemsCenterAdapter
import analytics.AnalyticsLogger
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.xm.play.billing.BillingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.parcel.GemsData
import products.ProductSkus
import widgetheme.icon.wallpaper.widgetsart.R

class GemsPurchaseViewModel : ViewModel() {
    /**
     * Default MutableSharedFlow has no replay and no buffer, so emit waits for current collectors
     * and a SKU emitted with none is dropped.
     */
    private val _proceedPurchaseFlow = MutableSharedFlow<String>()
    val proceedPurchaseFlow: SharedFlow<String> = _proceedPurchaseFlow.asSharedFlow()

    companion object {
        const val AB_TASK_BUY_FIRST = "task_buy_first"
        const val AB_TASK_BUY_SECOND = "task_buy_second"

        // Amount of gems granted by the purchase option at the given index
        fun getGemsGot(index: Int): Int {
            // Any index other than 0, negative ones included, reads the second key.
            val key = if (index == 0) AB_TASK_BUY_FIRST else AB_TASK_BUY_SECOND
            // A value that is not an integer, such as "12.5", gives 0 gems.
            return RemoteConfigRepository.getString2(key, "0").toIntOrNull() ?: 0
        }
    }

    fun convert(holder: BaseViewHolder, data: GemsData, adapter: GemsCenterAdapter) {
        holder.setText(R.id.tv_purchase_gems_content, "${data.amount} coins")
        // This price shows only until the coroutine below sets the billing price.
        val price = when (data.index) {
            0 -> {
                holder.setVisible(R.id.ivHot, false)
                holder.setImageResource(R.id.iv_purchase_gems_icon, R.drawable.ic_gems_buy_first)
                "$ 0.99"
            }

            else -> {
                holder.setVisible(R.id.ivHot, true)
                holder.setImageResource(R.id.iv_purchase_gems_icon, R.drawable.ic_gems_buy_second)
                "$ 1.99"
            }
        }

        holder.setText(R.id.tv_purchase_gems_price, price)

        // Runs on Main because it writes to the holder's views after the suspending query.
        viewModelScope.launch(Dispatchers.Main) {
            val skuPrice = queryGemsPrice(data.index)
            holder.setText(
                R.id.tv_purchase_gems_price, skuPrice
            )
        }

        // The row and its price label (below) run the same purchase and analytics code.
        holder.itemView.setOnClickListener { view ->
            purchaseGems(data.index)
            if (data.index == 0) {
                AnalyticsLogger.logSimpleEvent("task_buy_first", "click")
            } else {
                AnalyticsLogger.logSimpleEvent("task_buy_second", "click")
            }
        }

        holder.getView<View>(R.id.tv_purchase_gems_price).setOnClickListener { view ->
            purchaseGems(data.index)
            if (data.index == 0) {
                AnalyticsLogger.logSimpleEvent("task_buy_first", "click")
            } else {
                AnalyticsLogger.logSimpleEvent("task_buy_second", "click")
            }
        }
    }

    fun getData(index: Int): GemsData {
        val data = GemsData()
        data.index = index
        data.amount = getGemsGot(index)
        return data
    }

    private fun purchaseGems(skuIndex: Int) {
        viewModelScope.launch {
            // The index goes straight into gemSkus, so it must be within that list's bounds.
            _proceedPurchaseFlow.emit(ProductSkus.gemSkus[skuIndex])
        }
    }

    // Falls back to the default price when the billing query fails and resumes only with the first price
    private suspend fun queryGemsPrice(skuIndex: Int): String = suspendCancellableCoroutine { coroutine ->
        val defaultPrice = if (skuIndex == 0) "$ 0.99" else "$ 1.99"

        // The price flow may emit more than once, and resuming a continuation a second time throws
        // IllegalStateException, so later values are ignored.
        var resumed = false
        viewModelScope.launch {
            BillingManager.getInstance().getSkuPrice(
                ProductSkus.gemSkus[skuIndex],
                "inapp"
            )
                .catch {
                    // Errors become one emission of the fixed price, so the collector below still
                    // resumes the caller.
                    emit(defaultPrice)
                }
                .collect { onceResumeCollector ->
                    if (!resumed) {
                        resumed = true
                        // The empty lambda is the cancellation handler, so nothing is released if
                        // the caller was already cancelled.
                        coroutine.resume(onceResumeCollector, {})
                    }
                }
        }
    }

}
