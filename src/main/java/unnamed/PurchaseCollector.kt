/*
 * Handles each emitted purchase product by product: a SKU found in ProductSkus.gemSkus credits
 * gems when the purchase state is PURCHASED, and any SKU whose billing details carry a one-time
 * offer has its price logged, whatever the purchase state.
 */
package unnamed

import analytics.AnalyticsLogger
import android.os.Bundle
import com.android.billingclient.api.Purchase
import com.xm.play.billing.BillingManager
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.flow.FlowCollector
import products.ProductSkus
import repository.GemsRepositoryImpl
import viewmodel.GemsPurchaseViewModel

object PurchaseCollector : FlowCollector<Purchase> {
    override suspend fun emit(purchase: Purchase) {
        purchase.products.forEach { sku ->
            val productIndex = ProductSkus.gemSkus.indexOf(sku)
            // indexOf returns -1 for a SKU not in the gem list, which skips the credit.
            if (productIndex >= 0 && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // The credit is quantity times the gems for that index, e.g. 2 × 100 = 200.
                val gems = GemsPurchaseViewModel.getGemsGot(productIndex)
                (GemsRepositoryImpl.getInstance() as GemsRepositoryImpl).addGems(purchase.quantity * gems)
            }

            val skuDetails = BillingManager.getInstance().getSkuDetailsForValue(sku)
            val skuDetail = skuDetails?.oneTimePurchaseOfferDetails
            if (skuDetails != null && skuDetail != null) {
                val price = skuDetail.priceCurrencyCode
                // Converts micros to currency units: 1,990,000 micros gives 1.99.
                val money = (skuDetail.priceAmountMicros.toDouble() / 1000.0) / 1000.0

                AnalyticsLogger.logger?.logPurchase(
                    BigDecimal(money),
                    Currency.getInstance(price),
                    Bundle().apply {
                        putDouble("iap_price", money)
                    }
                )
            }
        }

    }

}
