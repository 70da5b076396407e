/*
 * Promo block model filled by Gson; only fields marked with @Expose are mapped, and the JSON key
 * "action" lands in actionString. The raw string is kept as received and turned into an Action
 * value on each read of action, so unknown server values never break parsing. Params carries the
 * block's optional target and url.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Promoblock(
    @Expose var id: Long? = null,
    @Expose @SerializedName("action")
    var actionString: String? = null,
    @Expose var imageUrl: String? = null,
    @Expose var title: String? = null,
    @Expose var type: String? = null,
    @Expose var params: Params? = null
) : Serializable {

    inner class Params(
        @Expose var target: String? = null,
        @Expose var url: String? = null
    ) : Serializable

    enum class Action(val id: String) : Serializable {
        UNKNOWN("unknown"),
        MOVIE("movie"),
        THEME("theme"),
        EPISODE("material"),
        CHANNEL("channel"),
        NEWS("news"),
        SUBSCRIPTION("content_package"),
        PROMO_SCREEN("promo_screen"),
        PROMO_PAGE("promo_page"),
        MUSIC("music"),
        ALBUM("album"),
        TRACK("track"),
        EXTERNAL("external");

        companion object {
            /**
             * Linear scan over all constants comparing their id strings, so "material" gives
             * EPISODE; null or any unmatched string falls back to UNKNOWN.
             */
            fun byId(id: String?): Action {
                for (action in values()) {
                    if (action.id == id) {
                        return action
                    }
                }
                return UNKNOWN
            }
        }
    }

    /**
     * Recomputed on every access, so a later change to actionString shows up in the next read.
     */
    val action get() = Action.byId(actionString)
}
