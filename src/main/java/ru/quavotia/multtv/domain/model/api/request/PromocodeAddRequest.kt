/*
 * Request body that carries a promo code token, nested in a data object.
 */
package ru.quavotia.multtv.domain.model.api.request

import com.google.gson.annotations.Expose

data class PromocodeAddRequest(
    @Expose
    val data: Data
) {
    data class Data(
        @Expose
        val token: String
    )
}
