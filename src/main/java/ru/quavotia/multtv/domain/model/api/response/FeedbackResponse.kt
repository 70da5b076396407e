package ru.quavotia.multtv.domain.model.api.response

import com.google.gson.annotations.Expose

class FeedbackResponse: Response<FeedbackResponse.Data>() {

    /**
     * The id of the new feedback, to which the log is attached; empty when absent.
     */
    fun doMap(): String {
        return data?.id ?: ""
    }

    class Data(
        @Expose
        val id: String
    )
}
