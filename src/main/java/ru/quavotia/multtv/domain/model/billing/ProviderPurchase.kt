/*
 * Pairs a SKU with its pricing details and, if it was ever bought, a purchase record with its
 * date, receipt and active flag.
 */
package ru.quavotia.multtv.domain.model.billing

import org.joda.time.DateTime
import java.io.Serializable

class ProviderPurchase(
    val sku: ProviderSku,
    val providerSkuInfo: ProviderSkuInfo,
    val purchasedData: PurchasedData? = null
) : Serializable {

    /**
     * True only when purchase data exists and is marked active.
     */
    val isPurchased: Boolean
        get() {
            return purchasedData?.isActive ?: false
        }

    val wasPurchasedEver: Boolean
        get() {
            return purchasedData != null
        }

    class PurchasedData(
        val purchaseDate: DateTime,
        val rawReceipt: String,
        val isActive: Boolean
    ) : Serializable
}
