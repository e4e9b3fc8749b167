/*
 * Collects the billing manager's consumed-purchase flow into PurchaseCollector, suspending until
 * that flow completes.
 */
package unnamed

import com.xm.play.billing.BillingManager

internal suspend fun collectGemsPurchased() {
    BillingManager.getInstance().consumedPurchases()
        .collect(PurchaseCollector)

}
