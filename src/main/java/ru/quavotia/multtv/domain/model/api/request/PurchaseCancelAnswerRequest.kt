/*
 * Request body that pairs a cancellation question with the user's answer, nested under data.
 */
package ru.quavotia.multtv.domain.model.api.request

import com.google.gson.annotations.Expose

data class PurchaseCancelAnswerRequest(
    @Expose
    val data: Data
) {
    data class Data(
        @Expose
        val question: String,
        @Expose
        val answer: String
    )
}
