/*
 * Bridges the Google Play Billing client to coroutine flows: it keeps per-SKU purchase-state and
 * product-details StateFlows and a buy-progress StateFlow, and it reacts to the client's setup and
 * purchase callbacks. A failed setup reschedules startConnection on the main looper with a
 * doubling delay, up to three times. A successful setup resets that delay and launches
 * billingSetupFinishedContinuation. Product details are queried when a details flow gains its
 * first subscriber, and each response fills only flows that still hold null. Purchases from the
 * buy flow or from refreshPurchases pass through processPurchaseList, which verifies the RSA
 * signature of PURCHASED ones before updating SKU state, and resets listed SKUs that no purchase
 * mentions. SKU flows must exist, through ensureSkuStateFlow and ensureSkuDetailsFlow, before
 * results arrive, because results for SKUs without a flow are only logged.
 */
package com.xm.play.billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.security.PublicKey
import java.security.Signature
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * If publicKey is empty, no PURCHASED purchase passes the signature check. scope runs every
 * coroutine launched here, including the details-subscription watchers, which stay alive until the
 * scope is cancelled.
 */
class BillingDataSource(
    internal val appContext: Context,
    internal val scope: CoroutineScope,
    private val publicKey: String
) : PurchasesUpdatedListener, BillingClientStateListener {

    companion object {
        private const val TAG = "Billing/DataSource"
        /**
         * Lives in the companion, so every instance shares it; retryBillingServiceConnection
         * clears all its pending callbacks before posting, so a new reconnect replaces any earlier
         * pending one.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Counts the reconnects scheduled by retryBillingServiceConnection; once it reaches 3, no
     * further reconnect is scheduled.
     */
    private var retryCount = 0

    /**
     * Built lazily on first access, so constructing the data source does not create a
     * BillingClient.
     */
    internal val billingClient: BillingClient by lazy(BillingClientFactory(this))
    internal var isConnecting: Boolean = false

    /**
     * SKU ids paired with inAppProducts: querySkuDetails queries in-app details only when both
     * lists are non-empty, and refreshPurchases uses this list to reset in-app SKUs that are
     * missing from the owned purchases.
     */
    internal val inAppSkus = arrayListOf<String>()
    internal val inAppProducts = CopyOnWriteArrayList<QueryProductDetailsParams.Product>()
    /**
     * The subscription counterpart of inAppSkus, paired with subsProducts in the same way.
     */
    internal val subsSkus = arrayListOf<String>()
    internal val subsProducts = arrayListOf<QueryProductDetailsParams.Product>()
    internal val processedSkus = hashSetOf<String>()

    /**
     * processPurchaseList and setSkuState act only on SKUs that have an entry here, and entries
     * are created by ensureSkuStateFlow.
     */
    private val skuStateFlows = hashMapOf<String, MutableStateFlow<SkuState>>()
    /**
     * Each entry holds null until a successful details response fills it; product ids in a
     * response that have no entry here are only logged.
     */
    internal val skuDetailsFlows = hashMapOf<String, MutableStateFlow<ProductDetails?>>()
    internal val skuBuyProcessFlow = MutableStateFlow(SkuBuyProcess.SKU_BUY_INITIAL)

    internal val purchaseRefreshFlow = MutableStateFlow(0)
    internal val seenPurchaseTokens = hashSetOf<Purchase>()
    /**
     * An extraBufferCapacity of 1 lets one tryEmit succeed while a subscriber is still busy,
     * instead of failing.
     */
    internal val purchaseEvents = MutableSharedFlow<PurchaseEvent>(extraBufferCapacity = 1)

    internal val skuDetailsEvents = MutableSharedFlow<Purchase>()

    internal val connectionState = MutableStateFlow(false)
    /**
     * Starts at 15,000 ms, doubles after each scheduled reconnect up to 15 minutes, and goes back
     * to 15 s on a successful setup.
     */
    private var reconnectMilliseconds = 1_000L * 15
    /**
     * Holds -14,400,000 ms, four hours before the elapsedRealtime origin; onSkuDetailsResponse
     * sets it to the current elapsedRealtime on OK and back to this value otherwise.
     */
    internal var lastSkuDetailsResponseTime = -1000L * 60 * 60 * 4
    /**
     * Holds the purchases from the latest OK onPurchasesUpdated that had a non-null list; each
     * such call replaces the whole list rather than merging into it.
     */
    internal val purchaseList = arrayListOf<Purchase>()

    /**
     * Makes at most times - 1 attempts, each one after waiting the current delay, and stops at the
     * first attempt that returns true; a thrown exception is logged and counts as a failed
     * attempt. For example, times = 4, initialDelay = 1000 and factor = 2 wait 1000, 2000 and 4000
     * ms before the three attempts, while times of 1 or less makes no attempt.
     */
    internal suspend fun exponentialRetry(
        times: Int,
        initialDelay: Long,
        factor: Int,
        actionBlock: suspend () -> Boolean
    ) {
        var delayMs = initialDelay

        (1..times - 1).forEach { time ->
            try {
                delay(delayMs)
                if (actionBlock()) {
                    d(TAG, "Retry succeeded continue")
                    return
                }
                d(TAG, "Retry succeeded")
            } catch (e: Throwable) {
                d(TAG, "Retry Failed -- Cause: ${e.cause} -- Message: ${e.message}")
            }

            delayMs *= factor
        }
    }

    /**
     * skuDetails -- 商品描述细节
     */
    internal fun querySkuDetails() {
        // Sends up to two independent async queries, one per product type. Each result is copied
        // into an ArrayList and passed to onSkuDetailsResponse, and the two callbacks may arrive
        // in either order.
        if (inAppSkus.isNotEmpty() && inAppProducts.isNotEmpty()) {
            d(TAG, "querySkuDetails inapp: $inAppSkus")
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(inAppProducts)
                .build()
            getBillingClient().queryProductDetailsAsync(params) { result, list ->
                onSkuDetailsResponse(result, ArrayList(list))
            }
        }
        if (subsSkus.isNotEmpty() && subsProducts.isNotEmpty()) {
            d(TAG, "querySkuDetails subs: $subsSkus")
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(subsProducts)
                .build()
            getBillingClient().queryProductDetailsAsync(params) { result, list ->
                onSkuDetailsResponse(result, ArrayList(list))
            }
        }
    }

    /**
     * Returns the cached flow for sku, or creates one holding null. The new flow's subscriber
     * count is watched in scope, and distinctUntilChanged reduces it to transitions.
     * querySkuDetails therefore runs each time the count goes from 0 to 1, not for each extra
     * subscriber and not at creation, when the count is 0. That query covers every registered
     * product, not only this sku.
     */
    internal fun ensureSkuDetailsFlow(sku: String): MutableStateFlow<ProductDetails?> {
        val existed = skuDetailsFlows[sku]
        if (existed != null) {
            return existed
        }
        val nDetailStateFlow = MutableStateFlow<ProductDetails?>(null)
        // Query the details while the flow has subscribers
        nDetailStateFlow.subscriptionCount
            .map { count -> count > 0 }
            .distinctUntilChanged()
            .onEach { isActive ->
                if (isActive) {
                    querySkuDetails()
                }
            }
            .launchIn(scope)
        skuDetailsFlows[sku] = nDetailStateFlow

        d(TAG, "ensureSkuDetailsFlow: sku = $sku , create detailStateFlow")
        return nDetailStateFlow
    }

    /**
     * sku对应的购买状态
     */
    internal fun ensureSkuStateFlow(sku: String) =
        skuStateFlows[sku] ?: MutableStateFlow(SkuState.SKU_STATE_UN_PURCHASED).also {
            // A new SKU starts as un-purchased until a purchase or a refresh updates it; later
            // calls return this same instance.
            skuStateFlows[sku] = it
            d(TAG, "ensureSkuStateFlow: sku = $sku , create stateFlow")
        }

    private fun getBillingClient(): BillingClient {
        return billingClient
    }

    /**
     * 核心方法二：Google Play 连接结果
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        d(TAG, "onBillingSetupFinished: responseCode = ${result.responseCode} , debugMessage = ${result.debugMessage}")
        // On OK, the backoff delay returns to 15 s and billingSetupFinishedContinuation runs in
        // scope; isConnecting is cleared at once, without waiting for that coroutine.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            reconnectMilliseconds = 1000L * 15
            scope.launch {
                //查询订阅配置
                billingSetupFinishedContinuation(this@BillingDataSource)
            }
            isConnecting = false

        } else {
            // Any non-OK setup result schedules another startConnection with backoff, or stops
            // once three retries have been scheduled.
            retryBillingServiceConnection()
            /*失败了呀，就再重试试一下呀*/

        }

    }

    override fun onBillingServiceDisconnected() {
        // No action; reconnects are scheduled from onBillingSetupFinished
    }

    /**
     * 核心方法三：Google Play 重新连接
     */
    private fun retryBillingServiceConnection() {


        d(TAG, "retryBillingServiceConnection: retryCount = $retryCount , reconnectMilliseconds : $reconnectMilliseconds")
        // After three scheduled reconnects, no further reconnect is scheduled, and isConnecting is
        // cleared.
        if (retryCount >= 3) {

            isConnecting = false
            return
        }

        try {
            mainHandler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            // The reconnect is still scheduled below
        } finally {
            // Starting from 15 s, the three reconnects wait 15, 30 and 60 s; the doubling is
            // capped at 900,000 ms (15 minutes). The retry count rises even if the handler cleanup
            // threw.
            mainHandler.postDelayed({ getBillingClient().startConnection(this) }, reconnectMilliseconds)
            reconnectMilliseconds = min(reconnectMilliseconds * 2, (1000L * 60 * 15))
            retryCount++
        }
    }

    /**
     * 核心方法1：处理购买结果
     */
    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        d(TAG, "onPurchasesUpdated: responseCode = ${result.responseCode} , debugMessage = ${result.debugMessage} , purchases = $list")
        // The billing flow is over, whatever its outcome.
        scope.launch { purchasesUpdatedContinuation(this@BillingDataSource) }
        // Only an OK response with a non-null list returns early, leaving SKU_BUY_SUCCESS as the
        // final state with no refresh. Every other branch sets its outcome and then falls through
        // to SKU_BUY_COMPLETE and refreshPurchases.
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (list == null) {
                    setSkuBuyProcess(SkuBuyProcess.SKU_BUY_FAIL)
                    d(TAG, "onPurchasesUpdated: Null Purchase List Returned from OK response!")

                } else {

                    // skusToUpdate is null here, so SKUs absent from this list keep their state;
                    // only refreshPurchases resets absent SKUs.
                    processPurchaseList(list, null)
                    purchaseList.clear()
                    purchaseList.addAll(list)
                    setSkuBuyProcess(SkuBuyProcess.SKU_BUY_SUCCESS)
                    return
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                setSkuBuyProcess(SkuBuyProcess.SKU_BUY_CANCEL)
                d(TAG, "onPurchasesUpdated: User canceled the purchase")
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                setSkuBuyProcess(SkuBuyProcess.SKU_BUY_FAIL)
                d(
                    TAG,
                    "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys."
                )
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                //如果商品曾经购买过，
                setSkuBuyProcess(SkuBuyProcess.SKU_BUY_ALREADY_OWNED)
                d(TAG, "onPurchasesUpdated: The user already owns this item")
            }
            else -> {
                setSkuBuyProcess(SkuBuyProcess.SKU_BUY_FAIL)
                d(TAG, "onPurchasesUpdated: unknown error ")
            }

        }
        // Overwrites the outcome just set; a StateFlow keeps only its latest value, so a collector
        // that does not run in between sees only SKU_BUY_COMPLETE.
        setSkuBuyProcess(SkuBuyProcess.SKU_BUY_COMPLETE)
        scope.launch {
            // Rebuilds SKU states from queryPurchasesAsync after a cancel, error, null-list or
            // already-owned result.
            refreshPurchases()
        }

    }

    /**
     * 核心方法四：加载订阅配置结果
     */
    internal fun onSkuDetailsResponse(result: BillingResult, skuDetailsList: ArrayList<ProductDetails>) {
        d(TAG, "onSkuDetailsResponse: responseCode = ${result.responseCode} , debugMessage = ${result.debugMessage}")
        d(TAG, "onSkuDetailsResponse: skuDetailsList = $skuDetailsList")
        // A non-OK response changes no details flow; it only resets lastSkuDetailsResponseTime.
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (skuDetailsList.isEmpty()) {
                    d(
                        TAG,
                        "onSkuDetailsResponse: Found null or empty SkuDetails. Check to see if the SKUs you requested are correctly published in the Google Play Console."
                    )
                } else {
                    for (detail in skuDetailsList) {
                        val sku = detail.productId
                        val flow = skuDetailsFlows[sku]
                        if (flow != null) {
                            // compareAndSet(null, detail) fills a flow only while it still holds
                            // null, so later responses for the same sku do not replace details
                            // that are already set.
                            flow.compareAndSet(null, detail)
                            d(TAG, "skuDetails emit success : $sku")
                        } else {
                            d(TAG, "Unknown sku: $sku")
                        }
                    }
                }
            }
        }
        // An OK response records the current elapsedRealtime even when its list is empty.
        lastSkuDetailsResponseTime =
            if (result.responseCode == BillingClient.BillingResponseCode.OK) SystemClock.elapsedRealtime() else -1000L * 60 * 60 * 4

    }

    /**
     * 核心方法5：处理购买结果(处理成功购买的商品、包括恢复购买)
     */
    internal fun processPurchaseList(
        purchases: List<Purchase>?,
        skusToUpdate: ArrayList<String>?
    ) {
        d(TAG, "processPurchaseList: size = ${purchases?.size} purchases = $purchases, skusToUpdate = $skusToUpdate")
        // Collects the known SKUs that appear in any purchase, so the loop at the end knows which
        // of skusToUpdate to reset. A purchase whose signature fails still counts here, so its
        // SKUs keep their previous state instead of being reset.
        val updatedSkus = hashSetOf<String>()
        if (purchases == null) {
            d(TAG, "processPurchaseList: Empty purchase list.")
        } else {
            for (purchase in purchases) {
                d(TAG, "executeProcessChildPurchase: purchase = $purchase")
                d(TAG, "executeProcessChildPurchase: updatedSkus = $updatedSkus")
                for (sku in purchase.products) {
                    // If unknown sku, log error. Continue
                    if (!skuStateFlows.containsKey(sku)) {
                        d(
                            TAG,
                            "executeProcessChildPurchase() : Unknown SKU " +
                                    "$sku . Check to make " +
                                    "sure SKU matches SKUS in the Play developer console."
                        )
                        continue
                    }
                    updatedSkus.add(sku)
                }
                // Check if purchase state is PURCHASED
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Stays false unless the JSON, the signature and publicKey are all non-empty
                    // and verification succeeds; an exception in key parsing, Base64 decoding or
                    // verification also gives false.
                    var isSignatureValid = false
                    val originalJson = purchase.originalJson
                    val signature = purchase.signature
                    if (!TextUtils.isEmpty(originalJson) &&
                        !TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(signature)
                    ) {
                        isSignatureValid = try {
                            val key: PublicKey? = Security.generatePublicKey(publicKey)
                            val signatureBytes = Base64.decode(signature, Base64.DEFAULT)
                            // Verifies SHA1withRSA over the UTF-8 bytes of originalJson against
                            // the Base64-decoded signature, using the key from
                            // Security.generatePublicKey.
                            val sig = Signature.getInstance("SHA1withRSA")
                            sig.initVerify(key)
                            sig.update(originalJson.toByteArray(Charsets.UTF_8))
                            sig.verify(signatureBytes)
                        } catch (e: Exception) {
                            false
                        }
                    }
                    if (isSignatureValid) {
                        // The state is PURCHASED first and becomes PURCHASED_AND_ACKNOWLEDGED only
                        // once acknowledgePurchase reports OK; on any other result it stays
                        // PURCHASED. Auto-consumed SKUs are consumed instead.
                        setSkuStateFromPurchase(purchase)
                        // Each valid purchase gets its own coroutine and a fresh BooleanRef, so
                        // the follow-up work for several purchases runs independently.
                        scope.launch {
                            executeProcessChildPurchaseContinuation(purchase, this@BillingDataSource, Ref.BooleanRef())
                        }
                    } else {
                        // An invalid signature leaves the SKU state untouched; only this log
                        // records it.
                        d(TAG, "executeProcessChildPurchase() : Invalid signature. Check to make sure your public key is correct.")
                    }


                } else {
                    //记录购买状态
                    setSkuStateFromPurchase(purchase)
                }
            }
        }

        // Even if purchases are null, we still want to update the SkusStateFlow.
        skusToUpdate?.forEach {
            // For example, with skusToUpdate = [a, b] and a single purchase listing a, that
            // purchase decides a's state and b is set to un-purchased. With null purchases, every
            // listed SKU is reset.
            if (!updatedSkus.contains(it)) {
                // Flip sku state to Unpurchased since no updates exist for it
                setSkuState(it, SkuState.SKU_STATE_UN_PURCHASED)
            }
        }
    }

    /**
     * 刷新购买凭证
     */
    internal fun refreshPurchases() {
        d(TAG, "refreshPurchases: begin Refreshing purchases.")
        // Both queries run asynchronously, so the "finished" log prints before either result
        // arrives. The response code is only logged: each list is processed as it is, which resets
        // every SKU of that type that is missing from it. "inapp" and "subs" are the
        // BillingClient.ProductType values.
        getBillingClient().queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType("inapp").build()
        ) { result, list ->
            d(TAG, "queryPurchasesAsync INAPP: responseCode = ${result.responseCode} , debugMessage = ${result.debugMessage},query list = $list")
            processPurchaseList(list, inAppSkus)
        }
        getBillingClient().queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType("subs").build()
        ) { result, list ->
            d(TAG, "queryPurchasesAsync SUBS: $result $list")
            processPurchaseList(list, subsSkus)
        }
        d(TAG, "refreshPurchases: Refreshing purchases finished.")

    }

    internal fun addSkusEffects() = addSkusContinuation(this)

    internal fun recurringQueryPurchases() = resumeContinuation(this)

    /**
     * 作用是更新购买状态
     */
    internal fun setSkuBuyProcess(newBuyState: SkuBuyProcess) {

        //修改订阅状态
        val hasEmit = skuBuyProcessFlow.tryEmit(newBuyState)
        // tryEmit on a MutableStateFlow always succeeds, so hasEmit is true here; setting the same
        // value twice in a row does not notify collectors a second time.
        d(TAG, "setSkuBuyProcess: hasEmit = $hasEmit , newBuyState = $newBuyState")

    }

    /**
     * sku对应的购买状态
     */
    internal fun setSkuState(sku: String, newSkuState: SkuState) {

        //修改订阅状态
        val hasEmit = skuStateFlows[sku]?.tryEmit(newSkuState) ?: false
        // hasEmit is false only when sku has no flow in skuStateFlows, in which case the call
        // changes nothing.
        d(TAG, "setSkuState: hasEmit = $hasEmit , sku = $sku , newSkuState = $newSkuState")

    }

    /**
     * 根据购买信息更新 sku 状态
     */
    private fun setSkuStateFromPurchase(purchase: Purchase) {
        val purchaseState: Int = purchase.purchaseState
        d(TAG, "setSkuStateFromPurchase: purchase = $purchase")
        d(TAG, "setSkuStateFromPurchase: purchaseState: $purchaseState")
        for (purchasedSku in purchase.products) {
            // The literals are the Purchase.PurchaseState values: 1 for PURCHASED, 2 for PENDING
            // and 0 for UNSPECIFIED_STATE. Every product in the purchase gets the same state, and
            // a purchased one counts as acknowledged only when isAcknowledged is already true.
            when (purchaseState) {
                1 -> {
                    setSkuState(
                        purchasedSku,
                        if (purchase.isAcknowledged) {
                            SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
                        } else {
                            SkuState.SKU_STATE_PURCHASED
                        }
                    )

                }
                2 -> {
                    setSkuState(purchasedSku, SkuState.SKU_STATE_PENDING)
                }
                0 -> {
                    setSkuState(purchasedSku, SkuState.SKU_STATE_UN_PURCHASED)
                }
                else -> {
                    setSkuState(purchasedSku, SkuState.SKU_STATE_UN_PURCHASED)
                    d(TAG, "setSkuStateFromPurchase: Purchase in unknown state: $purchasedSku")
                }
            }
        }
    }

}

/**
 * A top-level forwarder that lets code in this module call the internal querySkuDetails, passing
 * the data source as an argument.
 */
internal fun querySkuDetails(dataSource: BillingDataSource) = dataSource.querySkuDetails()
