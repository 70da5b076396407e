/*
 * Models a request body that nests device, token, language and app details (Info) inside a single
 * data object for JSON serialization.
 */
package ru.quavotia.multtv.domain.model.api.request

import com.google.gson.annotations.Expose

data class TouchRequest(
    @Expose
    val data: Data
) {
    data class Data(
        @Expose
        val type: String,
        @Expose
        val isNotificationActive: String,
        @Expose
        val token: String,
        @Expose
        val deviceUid: String,
        @Expose
        val lang: String,
        @Expose
        val info: Info
    )

    data class Info(
        @Expose
        val version: String,
        @Expose
        val name: String,
        @Expose
        val app: String,
        @Expose
        val hardware: String
    )
}
