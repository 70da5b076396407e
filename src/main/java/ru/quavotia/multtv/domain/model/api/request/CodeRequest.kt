/*
 * Request body that sends a phone number, nested in a data object.
 */
package ru.quavotia.multtv.domain.model.api.request

import com.google.gson.annotations.Expose

data class CodeRequest(
    @Expose
    val data: Data
) {
    data class Data(
        @Expose
        val phoneNumber: String
    )
}
