/*
 * Merges a server subscription record with an optional store purchase into one view for display
 * and purchase logic. Most properties are getters that read one side on each access. A missing
 * provider purchase gives false, 0 or null, and missing server strings give "". Only the isActive
 * setter writes back, into serverPurchase.
 */
package ru.quavotia.multtv.domain.entity

import java.io.Serializable
import java.text.DecimalFormat
import org.joda.time.DateTime
import org.joda.time.Period
import ru.quavotia.multtv.domain.model.billing.ProviderPurchase

data class Purchase(
    val serverPurchase: ServerPurchase,
    val providerPurchase: ProviderPurchase? = null
) : Serializable {

    val skuId: String? = serverPurchase.externalUid
    val id: String? = serverPurchase.id
    /**
     * Like the three properties around it, this is evaluated once at construction, not on each
     * read like the getters below.
     */
    val introductoryPriceAvailable: Boolean = !wasPurchasedEver && introductoryPrice != null
    val realPeriodString: String = serverPurchase.period ?: ""

    var isActive: Boolean
        get() = serverPurchase.is_active == 1
        set(value) {
            // Stores the flag as 1 or 0 so the getter reads it back through the same field.
            serverPurchase.is_active = if (value) 1 else 0
        }
    val isPurchased: Boolean get() = providerPurchase?.isPurchased == true
    val wasPurchasedEver: Boolean get() = providerPurchase?.wasPurchasedEver == true
    val trialAvailable: Boolean get() = !wasPurchasedEver && providerPurchase?.providerSkuInfo?.hasTrial == true
    val trialPeriod: Period? get() = providerPurchase?.providerSkuInfo?.trialPeriod
    val purchaseDate: DateTime? get() = providerPurchase?.purchasedData?.purchaseDate
    val isDiscount: Boolean get() = serverPurchase.is_discount == 1
    val isArchived: Boolean get() = serverPurchase.is_archived == 1
    val receipt: String? get() = providerPurchase?.purchasedData?.rawReceipt
    val currencyCode: String? get() = providerPurchase?.providerSkuInfo?.currency
    /**
     * Only "RUB" is replaced by the ruble sign; other codes are returned unchanged, and null stays
     * null.
     */
    val currencySign: String? get() = if (currencyCode == "RUB") "₽" else currencyCode
    val price: Float get() = providerPurchase?.providerSkuInfo?.price ?: 0f
    /**
     * A zero or negative store price counts as no introductory price.
     */
    val introductoryPrice: Float? get() = providerPurchase?.providerSkuInfo?.introductoryPrice?.takeIf { it > 0f }

    /**
     * For RUB, 199.99 rounds to "200"; otherwise "#.##" gives "199.99", and 5.0 gives "5".
     */
    val priceString: String
        get() = if (currencyCode == "RUB") DecimalFormat("#").format(price) else DecimalFormat("#.##").format(price)
    val title: String get() = serverPurchase.title ?: ""

    fun isVisibleForVendor(vendorName: String): Boolean {
        return serverPurchase.is_visible == 1 && serverPurchase.vendor == vendorName
    }


    /**
     * These trial values come from the server record and do not depend on the store-based
     * trialAvailable and trialPeriod.
     */
    val hasTrial: Boolean get() = !serverPurchase.trialPeriod.isNullOrEmpty()
    val hasFreeTrial: Boolean get() = serverPurchase.hasFreeTrial == 1
    val trialPrice: Double get() = serverPurchase.trialPrice?.toDouble() ?: 1.0
    val trialPeriodString: String get() = serverPurchase.trialPeriod ?: ""

    /**
     * Сформировать подпись на лейбле пробного периода
     */
    fun getTrialLabelText(periodString: String, byString: String) =
        if (hasFreeTrial) "$periodString $byString 0 ₽" else
            "$periodString $byString ${priceToString(trialPrice)}₽"

    val realPrice: Double get() = serverPurchase.price?.toDouble() ?: 0.0
    val realPriceLabelText: String get() = "${priceToString(realPrice)} ₽"
    /**
     * Expects "<count> <unit>": "1 month" gives 1 here and "month" below, any other number of
     * parts gives 0 or "", and a non-numeric count makes toInt throw.
     */
    val realPeriodPart: Int get() {val list = realPeriodString.split(" "); return if (list.size != 2) 0 else list[0].toInt()}
    val realUnitPart: String get() {val list = realPeriodString.split(" "); return if (list.size != 2) "" else list[1]}


    private fun priceToString(priceDouble: Double): String {
        val i = priceDouble.toInt()
        // Keeps the fraction only when there is one: 99.0 gives "99" and 99.5 gives "99.5".
        return if (priceDouble - i > 0.0) priceDouble.toString() else i.toString()
    }
}
