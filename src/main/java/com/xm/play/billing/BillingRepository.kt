/*
 * Presents a shared BillingDataSource to app code and reacts to lifecycle events: it connects and
 * disconnects the billing client, registers product IDs, launches purchase flows, and exposes
 * per-SKU details and state as flows. addSkus fills the data source's ID and product-query lists
 * and creates the per-SKU flows before any details arrive, so readers such as canPurchase or
 * getSkuPrice can subscribe early and receive values later. All billing state lives in the data
 * source; this class holds only the reference to it. Create and destroy events reset purchase
 * state, and resume may re-query purchases.
 */
package com.xm.play.billing

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class BillingRepository(
    private val billingDataSource: BillingDataSource
) : LifecycleEventObserver {

    companion object {
        private const val TAG = "Billing/Repository"
    }

    /**
     * Starts a connection only when none is pending, passing the data source as the connection
     * listener. Returns true if a connection was started, and false if one was already pending or
     * the call threw; a thrown exception is logged. isConnecting is set only after startConnection
     * returns.
     */
    internal fun initBillingSdkClient() = runCatching {
        "initBillingClient: begin".d { "Billing/DataSource" }
        if (!billingDataSource.isConnecting) {
            billingDataSource.billingClient.startConnection(billingDataSource)
            billingDataSource.isConnecting = true
            true
        } else {
            false
        }
    }.onFailure {
        "initBillingSdkClient: t = ${it.message}".d { TAG }
    }.getOrDefault(false)

    /**
     * Ends the client connection. Any failure is logged and swallowed, so the returned Result is
     * its only trace.
     */
    internal fun destroyBillingSdkClient() = runCatching {
        "destroyBillingClient: end".d { "Billing/DataSource" }
        billingDataSource.billingClient.endConnection()
    }.onFailure {
        "destroyBillingSdkClient: t = ${it.message}".d { TAG }
    }

    fun isBillingReady() = billingDataSource.billingClient.isReady

    /**
     * Appends the IDs to processedSkus without checking them against inAppSkus or subsSkus or
     * against the IDs already present.
     */
    fun addAutoConsumeSkus(skus: List<String>) {
        billingDataSource.processedSkus.addAll(skus)
    }

    /**
     * @param skuType   Should be either "inapp" for one-time products, or "subs" for subscriptions
     */
    fun addSkus(skus: List<String>, skuType: String) {
        // updated is true if at least one ID was new for its type. IDs already in the matching
        // list are skipped, so a second call with the same list only logs. An unknown skuType
        // throws before any registration or follow-up work happens.
        val updated = when (skuType) {
            BillingClient.ProductType.INAPP -> {
                var localState = false
                for (skuItem in skus) {
                    // Each new ID is recorded in several places at once: the ID list used to match
                    // purchases, the product list used to query details, and the per-SKU details
                    // and state flows.
                    if (!billingDataSource.inAppSkus.contains(skuItem)) {
                        billingDataSource.inAppSkus.add(skuItem)
                        billingDataSource.inAppProducts.add(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(skuItem)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                        )
                        billingDataSource.ensureSkuDetailsFlow(skuItem)
                        billingDataSource.ensureSkuStateFlow(skuItem)
                        // The details response time is overwritten for every new ID, not once per
                        // call.
                        localState = true

                        // four hours in milliseconds, negated
                        billingDataSource.lastSkuDetailsResponseTime = -14_400_000L
                    }
                }
                localState
            }
            BillingClient.ProductType.SUBS -> {
                var localState = false
                for (skuItem in skus) {
                    // This is the same registration as the in-app branch, keyed by subsSkus and
                    // built with the SUBS product type.
                    if (!billingDataSource.subsSkus.contains(skuItem)) {
                        billingDataSource.subsSkus.add(skuItem)
                        billingDataSource.subsProducts.add(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(skuItem)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        )

                        billingDataSource.ensureSkuDetailsFlow(skuItem)
                        billingDataSource.ensureSkuStateFlow(skuItem)
                        localState = true

                        // four hours in milliseconds, negated
                        billingDataSource.lastSkuDetailsResponseTime = -14_400_000L
                    }
                }
                localState
            }
            else -> {
                throw IllegalArgumentException("type should be inapp or subs")
            }
        }
        // Follow-up work is launched only when something new was registered and the client is
        // already ready. If the client is not ready, nothing is launched here.
        if (updated) {
            val hasReady = billingDataSource.billingClient.isReady
            "addSkus: hasReady = $hasReady".d { "Billing/DataSource" }
            if (hasReady) {
                billingDataSource.scope.launch {
                    billingDataSource.addSkusEffects()
                }
            }
        } else {
            "addSkus: $skus already known".d { "Billing/DataSource" }
        }
    }

    /**
     * Returns silently while the client is not ready, so a call made before the connection
     * completes is dropped rather than queued.
     */
    fun refreshPurchases() {
        if (!billingDataSource.billingClient.isReady) {
            return
        }
        billingDataSource.refreshPurchases()
    }

    /**
     * A purchase can only start for an SKU whose details have already arrived. A missing flow or a
     * null value fails the buy process at once, without contacting the client.
     */
    fun buySku(activity: Activity, sku: String) {
        "launchBillingFlow: activity = $activity , sku = $sku".d { "Billing/DataSource" }
        val skuDetails = billingDataSource.skuDetailsFlows[sku]?.value
        if (skuDetails != null) {
            "launchBillingFlow: skuDetails = $skuDetails".d { "Billing/DataSource" }
            billingDataSource.setSkuBuyProcess(SkuBuyProcess.SKU_BUY_START)
            try {
                // Takes the first subscription offer, if any. In-app products have no subscription
                // offers, so offerToken is null and the params are built without it. An empty
                // offer list makes get(0) throw, and the catch then sets SKU_BUY_FAIL.
                val offerToken = skuDetails.subscriptionOfferDetails?.get(0)?.offerToken
                val productDetailsParamsList = listOf(
                    if (offerToken != null) {
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(skuDetails)
                            .setOfferToken(offerToken)
                            .build()
                    } else {
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(skuDetails)
                            .build()
                    }
                )
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                billingDataSource.billingClient.launchBillingFlow(activity, billingFlowParams)
                    .also { result ->
                        "launchBillingFlow: responseCode = ${result.responseCode} , debugMessage = ${result.debugMessage}".d { "Billing/DataSource" }
                        // Once the flow launches, connectionState becomes true;
                        // isBillingFlowInProcess reports this value, and ON_RESUME then skips its
                        // re-query. A non-OK code leaves the buy process at SKU_BUY_START here.
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                            billingDataSource.connectionState.value = true
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception thrown while building the params or launching the flow marks the
                // buy as failed.
                billingDataSource.setSkuBuyProcess(SkuBuyProcess.SKU_BUY_FAIL)
            }
        } else {
            "launchBillingFlow: SkuDetails not found for: $sku".d { "Billing/DataSource" }
            billingDataSource.setSkuBuyProcess(SkuBuyProcess.SKU_BUY_FAIL)
        }
    }

    fun consumedPurchases() = billingDataSource.skuDetailsEvents.asSharedFlow()

    fun newPurchases() = billingDataSource.purchaseEvents.asSharedFlow()

    /**
     * Emits true only while details exist and the state is SKU_STATE_UN_PURCHASED. For example,
     * loaded details together with SKU_STATE_PURCHASED_AND_ACKNOWLEDGED give false.
     */
    fun canPurchase(sku: String) =
        combine(
            billingDataSource.ensureSkuDetailsFlow(sku),
            billingDataSource.ensureSkuStateFlow(sku)
        ) { skuDetail, skuState ->
            return@combine skuDetail != null && skuState == SkuState.SKU_STATE_UN_PURCHASED
        }

    /**
     * Only the acknowledged purchased state counts as purchased; every other state maps to false.
     */
    fun isSkuPurchased(sku: String) =
        billingDataSource.ensureSkuStateFlow(sku).map { it == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED }

    fun getSkuDetails(sku: String) = billingDataSource.ensureSkuDetailsFlow(sku)

    /**
     * Unlike getSkuDetails, this reads the current value without creating a flow, so an
     * unregistered SKU gives null.
     */
    fun getSkuDetailsForValue(sku: String) = billingDataSource.skuDetailsFlows[sku]?.value

    /**
     * Returns the first purchase in purchaseList whose products include sku, or null if none does.
     * A purchase covering several products is found by any one of them.
     */
    fun getResultPurchase(sku: String): Purchase? {
        for (item in billingDataSource.purchaseList) {
            for (pItem in item.products) {
                if (pItem == sku) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * mapNotNull filters out null details and null titles, so nothing is emitted until details
     * load.
     */
    fun getSkuTitle(sku: String) =
        billingDataSource.ensureSkuDetailsFlow(sku).mapNotNull { skuDetails ->
            skuDetails?.title
        }

    fun getSkuDescription(sku: String) =
        billingDataSource.ensureSkuDetailsFlow(sku).mapNotNull { skuDetails ->
            skuDetails?.description
        }

    /**
     * The type argument chooses where the price comes from and defaults to SUBS. INAPP reads
     * oneTimePurchaseOfferDetails. Any other type reads the first pricing phase of the first
     * subscription offer. Asking for SUBS on an in-app SKU emits nothing, because its subscription
     * offers are null.
     */
    fun getSkuPrice(sku: String, type: String = BillingClient.ProductType.SUBS) =
        billingDataSource.ensureSkuDetailsFlow(sku).mapNotNull { skuDetails ->
            skuDetails?.let {
                if (type == BillingClient.ProductType.INAPP) {
                    skuDetails.oneTimePurchaseOfferDetails?.formattedPrice
                } else {
                    skuDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                }
            }
        }

    fun getBillingState() = billingDataSource.purchaseRefreshFlow

    fun getSkuBuyProcessState() = billingDataSource.skuBuyProcessFlow

    /**
     * The non-null assertion throws if connectionState holds null.
     */
    fun isBillingFlowInProcess() = billingDataSource.connectionState.value!!

    /**
     * Create and destroy both clear purchaseList and reset the buy process to SKU_BUY_INITIAL.
     * Stop only logs, and other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                "onCreate: ".d { "Billing/DataSource" }
                billingDataSource.purchaseList.clear()
                billingDataSource.setSkuBuyProcess(SkuBuyProcess.SKU_BUY_INITIAL)
            }
            Lifecycle.Event.ON_STOP -> {
                "onStop: ".d { "Billing/DataSource" }
            }
            Lifecycle.Event.ON_RESUME -> {
                "onResume: ".d { "Billing/DataSource" }
                // Purchases are re-queried on resume only when no billing flow is marked in
                // progress and the client is ready.
                if (!billingDataSource.connectionState.value!! && billingDataSource.billingClient.isReady) {
                    billingDataSource.scope.launch {
                        billingDataSource.recurringQueryPurchases()
                    }
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                "onDestroy: ".d { "Billing/DataSource" }
                billingDataSource.purchaseList.clear()
                billingDataSource.setSkuBuyProcess(SkuBuyProcess.SKU_BUY_INITIAL)
            }
            else -> Unit
        }
    }

}
