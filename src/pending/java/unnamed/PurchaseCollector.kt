package unnamed

import analytics.AnalyticsLogger
import android.os.Bundle
import com.android.billingclient.api.Purchase
import com.xm.play.billing.BillingManager
import java.math.BigDecimal
import java.util.Currency
import kotlin.reflect.z_2
import kotlinx.coroutines.flow.FlowCollector
import products.ProductSkus
import repository.GemsRepositoryImpl
import viewmodel.GemsPurchaseViewModel

object PurchaseCollector : FlowCollector<Purchase> {
    override suspend fun emit(purchase: Purchase) {
        purchase.products.forEach { sku ->
            val productIndex = ProductSkus.gemSkus.indexOf(sku)
            if (productIndex >= 0 && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val gems = GemsPurchaseViewModel.gemsForIndex(productIndex)
                (z_2.i() as GemsRepositoryImpl).addGems(purchase.quantity * gems)
            }

            val skuDetails = BillingManager.getRepository().getSkuDetailsForValue(sku)
            val skuDetail = skuDetails?.a()
            if (skuDetails != null && skuDetail != null) {
                val price = skuDetail.c
                val money = (skuDetail.b.toDouble() / 1000.0) / 1000.0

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
