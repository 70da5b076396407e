package ru.quavotia.multtv.domain.model.billing.cp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CPReceiptItem(
    @Expose
    var label: String? = null, // Название позиции
    @Expose
    var price: Double? = null, // Цена за единицу
    @Expose
    var quantity: Float? = null, // Количество
    @Expose
    var amount: Double? = null, // Сумма
    @Expose
    var vat: Int? = null, // Ставка НДС

    @Expose
    @SerializedName("method")
    var methodInt: Int? = null, // Признак способа расчета

    @Expose
    @SerializedName("object")
    var objectInt: Int? = null, // Признак предмета расчета
)
