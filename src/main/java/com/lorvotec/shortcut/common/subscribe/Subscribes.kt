/*
 * Tracks whether the user has VIP access, either through a Play subscription or a one-day pass
 * granted when an in-app purchase is consumed, and persists both in MmkvStore. initBilling
 * registers the products with BillingManager and starts two collectors on a background scope.
 * Billing state changes re-check the subscription products, and consumed purchases start a pass.
 * Changes are pushed to vipStateFlow (either kind of access), premiumFlow and oneDayVipFlow.
 * isOneDayVip detects pass expiry when it is read and emits only when the cached flag flips.
 */
package com.lorvotec.shortcut.common.subscribe

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.xm.play.billing.BillingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import products.ProductSkus

private const val KEY_ONE_DAY_COUNT = "key_one_day_count"
private const val KEY_ONE_DAY_VIP_TIMESTAMP = "key_one_day_vip_timestamp"
private const val KEY_ONE_DAY_VIP_GUIDE = "key_one_day_vip_guide"
private const val KEY_PREMIUM_ONE_DAY = "key_premium_one_day"

// 24 hours in milliseconds
private const val OneDayMillis = 86400000L

object SubscribeManager {

    /**
     * SupervisorJob keeps one failing collector from cancelling the others launched here.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    var subscribed = false

    var oneDayVip: Boolean = false

    var oneDayVipTimestamp: Long = 0L

    val oneDayVipFlow = MutableSharedFlow<Boolean>()
    val premiumFlow = MutableSharedFlow<Boolean>()
    val vipStateFlow = MutableStateFlow(false)

    /**
     * Allows at most two passes: stored counts 0 and 1 pass, 2 fails.
     */
    fun canEnableOneDayVip(): Boolean {
        val count = MmkvStore.getInt(KEY_ONE_DAY_COUNT, 0)
        return count < 2
    }

    /**
     * Each call adds to the count and restarts the 24-hour window from now, even while a pass is
     * still active.
     */
    fun enableOneDayVipState() {
        val count = MmkvStore.getInt(KEY_ONE_DAY_COUNT, 0) + 1
        MmkvStore.putInt(count, KEY_ONE_DAY_COUNT)
        oneDayVipTimestamp = System.currentTimeMillis()
        oneDayVip = true
        MmkvStore.putLong(oneDayVipTimestamp, KEY_ONE_DAY_VIP_TIMESTAMP)
        MmkvStore.putBoolean(KEY_ONE_DAY_VIP_GUIDE, true)
        AppDispatchers.main.launch {
            vipStateFlow.emit(true)
            oneDayVipFlow.emit(true)
        }
    }

    fun isOneDayVip(): Boolean {
        // A subscriber never counts as a one-day VIP, so isVip is decided by subscribed first.
        if (subscribed) return false
        val result = when {
            // Zero means no pass was ever started: only enableOneDayVipState sets this value, and
            // AppConfigInitializer restores it at start.
            oneDayVipTimestamp <= 0L -> false
            (System.currentTimeMillis() - oneDayVipTimestamp in 0L until OneDayMillis) -> true
            else -> false
        }
        // Example: a pass started 25 hours ago while oneDayVip is still true gives result false,
        // so false is stored and emitted once.
        if (result != oneDayVip) {
            oneDayVip = result
            scope.launch {
                vipStateFlow.emit(subscribed || result)
                oneDayVipFlow.emit(result)
            }
        }
        return result
    }

    /**
     * Example: 90000000 ms since the start exceeds 86400000, so this returns true; it returns
     * false before any pass was started.
     */
    fun isOneDayVipExpired() = if (oneDayVipTimestamp <= 0L) {
        false
    } else {
        (System.currentTimeMillis() - oneDayVipTimestamp) > OneDayMillis
    }

    fun isOneDayPremium() = MmkvStore.getBoolean(KEY_PREMIUM_ONE_DAY, false)

    fun initBilling(application: Context) {
        BillingManager.config()
        BillingManager.getInstance().apply {
            initBillingSdkClient()
            // 订阅商品
            addSkus(ProductSkus.SUBS, BillingClient.ProductType.SUBS)
            // 内购商品
            addSkus(ProductSkus.INAPP, BillingClient.ProductType.INAPP)
            addSkus(ProductSkus.OTHER_INAPP, BillingClient.ProductType.INAPP)
            // 自动消耗商品
            addAutoConsumeSkus(ProductSkus.INAPP)
            addAutoConsumeSkus(ProductSkus.OTHER_INAPP)
        }
        // Collectors start after the SKUs are registered, so the products they query are known to
        // BillingManager.
        initSubscriptionObserver()
        initOneDayVipObserver()
    }

    private fun initSubscriptionObserver() {
        scope.launch {
            // Every billing state emission launches another observeSubscriptionState over the
            // subscription products.
            BillingManager.getInstance().getBillingState().collect {
                observeSubscriptionState(ProductSkus.SUBS)
            }
        }
    }

    private fun initOneDayVipObserver() {
        scope.launch {
            BillingManager.getInstance().consumedPurchases().collect {
                // Any consumed purchase starts a pass, whichever product it was.
                enableOneDayVipState()
            }
        }
    }

    @JvmStatic
    fun isVip(): Boolean = subscribed || isOneDayVip()

    fun refreshSubscribeState() {
        scope.launch {
            BillingManager.getInstance().refreshPurchases()
        }
    }

    fun saveSubscriptionState(newState: Boolean) {
        // AppConfigInitializer reads key_subs back on the next start.
        subscribed = newState
        MmkvStore.putBoolean("key_subs", newState)
        scope.launch {
            // The combined state also includes a still-running one-day pass when newState is
            // false.
            vipStateFlow.emit(newState || isOneDayVip())
            premiumFlow.emit(newState)
        }

    }

    fun observeSubscriptionState(skus: List<String>) {
        scope.launch {
            // Subscribed as soon as any of the given products is purchased
            combine(skus.map {
                BillingManager.getInstance().isSkuPurchased(it)
            }) { it.contains(true) }.collect {
                saveSubscriptionState(it)
            }
        }
    }
}
