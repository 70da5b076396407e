/*
 * Describes the touch reply: minimum OS and major version strings, the server purchases, an i18n
 * build time as a Joda DateTime, the profile and optional marks.
 */
package ru.quavotia.multtv.domain.model.api.response

import com.google.gson.annotations.Expose
import org.joda.time.DateTime
import ru.quavotia.multtv.domain.entity.Profile
import ru.quavotia.multtv.domain.entity.ServerPurchase

class TouchResponse : Response<TouchResponse.Data>() {

    data class Data(
            @Expose
            val minOsVersion: String,
            @Expose
            val majorVersion: String,
            @Expose
            val purchases: List<ServerPurchase> = mutableListOf(),
            @Expose
            val i18nBuildedAt: DateTime,
            @Expose
            val profile: Profile,
            @Expose
            val marks: List<String>?
    )
}
