package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * The offer promo (promo block on the main page) that the server's promo_screen gives.
 */
data class OfferPromo(
    @Expose var id: Long? = null,
    @Expose var title: String? = null,
    @Expose var text: String? = null,
    @Expose var imageUrl: String? = null
) : Serializable
