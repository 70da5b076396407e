/*
 * Feedback request body with a type, email, text and an optional kind, nested in a data object.
 */
package ru.quavotia.multtv.domain.model.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    @Expose
    val data: Data
) {
    data class Data(
        @Expose
        val type: String,
        @Expose
        val email: String,
        @Expose
        val text: String,
        @Expose
        val kind: Kind? = null
    )

    enum class Kind(value: String) {
        /**
         * Gson writes these constants as the lowercase strings given in SerializedName, not as the
         * enum names.
         */
        @SerializedName("problem")
        PROBLEM("problem"),

        @SerializedName("improvement")
        IMPROVEMENT("improvement")
    }
}
