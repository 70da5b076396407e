/*
 * Request body that lists purchases under data; each item pairs a purchase ID with its receipt,
 * which Gson embeds as a raw JsonObject tree.
 */
package ru.quavotia.multtv.domain.model.api.request

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose

data class PurchasesAddRequest(
    @Expose
    val data: List<PurchaseAddDataItem>
) {
    data class PurchaseAddDataItem(
        @Expose
        val purchaseId: String,
        @Expose
        val receipt: JsonObject
    )
}
