/*
 * Models a page banner read through Gson and turns its raw string fields into enums. getAction
 * maps actionString, read from the JSON key "action", through Action.byId. getPageType maps page
 * through PageType.byId. Both fall back to UNKNOWN, and Params carries a target and url.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PageBanner(

    @Expose var id: Long? = null,

    @SerializedName("action")
    @Expose var actionString: String? = null,

    @Expose var imageUrl: String? = null,

    @Expose var alternativeImageUrl: String? = null,

    @Expose var title: String? = null,

    @Expose var type: String? = null,

    @Expose var params: Params? = null,

    @Expose var backgroundColor: String? = null,

    @Expose var page: String? = null

) : Serializable {

    enum class Action(val id: String) {
        UNKNOWN("unknown"),
        MAIN("main"),
        MOVIE("movie"),
        THEME("theme"),
        /**
         * The wire id "material" maps to EPISODE, so constant names and ids differ here.
         */
        EPISODE("material"),
        CHANNEL("channel"),
        NEWS("news"),
        SUBSCRIPTION("content_package"),
        EXTERNAL("external"),
        FAQ("faq");

        companion object {
            /**
             * Linear search comparing each id; a null or unmatched id such as "promo" yields
             * UNKNOWN instead of throwing as valueOf would.
             */
            fun byId(id: String?): Action {
                return values()
                    .firstOrNull { it.id == id }
                    ?: UNKNOWN
            }
        }
    }

    fun getAction() = Action.byId(actionString)

    enum class PageType(private val id: String) {
        MY("my"),
        PLAY_FINISHED("play_finished"),
        EXTENSION_BANNER("extension_banner"),
        PROMOCODE_THANKS("promocode_thanks"),
        PURCHASE_THANKS("purchase_thanks"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Accepts only non-null ids, so null handling is left to getPageType.
             */
            fun byId(id: String) = values().find { it.id == id } ?: UNKNOWN
        }
    }

    /**
     * A null page skips the lookup and gives UNKNOWN, as does any unmatched string.
     */
    fun getPageType() = page?.let { PageType.byId(it) } ?: PageType.UNKNOWN

    inner class Params(
        @Expose var target: String? = null,
        @Expose var url: String? = null
    ) : Serializable
}
