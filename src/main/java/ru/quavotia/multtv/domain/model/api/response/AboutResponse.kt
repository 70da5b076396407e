/*
 * Unwraps the payload's text and returns an empty string when data is null.
 */
package ru.quavotia.multtv.domain.model.api.response

import com.google.gson.annotations.Expose

class AboutResponse: Response<AboutResponse.Data>() {

    fun doMap(): String {
        return data?.text ?: ""
    }

    data class Data(
        @Expose
        val text: String
    )
}
