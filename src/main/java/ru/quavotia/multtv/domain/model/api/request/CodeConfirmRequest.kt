/*
 * Request body that wraps the SMS confirmation code in a data object.
 */
package ru.quavotia.multtv.domain.model.api.request

import com.google.gson.annotations.Expose

data class CodeConfirmRequest(
    @Expose
    val data: Data
) {
    data class Data(
        @Expose
        val smsCode: String
    )
}
