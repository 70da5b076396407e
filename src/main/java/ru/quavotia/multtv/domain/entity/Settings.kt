/*
 * Holds playback and download preferences as a Serializable value whose fields are marked @Expose
 * for Gson.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Settings(
    @Expose var wifiOnly: Boolean = false,
    @Expose var viewQuality: Quality = Quality.AUTO,
    @Expose var downloadQuality: Quality = Quality.Q480,
    @Expose var language: String? = null
) : Serializable {
    enum class Quality(val id: String) {
        AUTO("auto"),
        Q360("360"),
        Q480("480"),
        Q720("720"),
        Q1080("1080");

        /**
         * Appends "p" to the id, so Q720 gives "720p".
         */
        val string: String
            get() = "${id}p"

        companion object {
            /**
             * Unknown ids fall back to AUTO instead of null, so byId("240") returns AUTO.
             */
            fun byId(id: String) = values().firstOrNull { it.id == id } ?: AUTO
        }

    }
}
