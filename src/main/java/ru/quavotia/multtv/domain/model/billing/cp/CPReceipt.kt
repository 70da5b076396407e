package ru.quavotia.multtv.domain.model.billing.cp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only "Items" is renamed; the other keys, such as "calculationPlace" and "isBso", are written
 * exactly as the property names.
 */
data class CPReceipt(
    @Expose
    @SerializedName("Items")
    var items: List<CPReceiptItem>? = null, // Чеки с конкретизацией номенклатуры товаров

    @Expose
    var calculationPlace: String? = null, // Место расчетов - сайт (для интернет-приема) или URL страницы

    @Expose
    var taxationSystem: Int? = null, // Система налогообложения

    @Expose
    var phone: String? = null,

    @Expose
    var isBso: Boolean? = null,

    @Expose
    var amounts: CPReceiptAmounts? = null,
) : Serializable
