/*
 * Extracts profileId from the payload; callers get an empty string, not null, when data is
 * missing.
 */
package ru.quavotia.multtv.domain.model.api.response

import com.google.gson.annotations.Expose

class CodeConfirmResponse: Response<CodeConfirmResponse.Data>() {

    fun doMap(): String {
        return data?.profileId ?: ""
    }

    class Data(
        @Expose
        val profileId: String
    )
}
