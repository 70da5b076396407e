/*
 * Holds the reply to adding a promo code. It carries an id, optional integer isChecked and
 * isVerified flags, and an optional attached OfferPromo.
 */
package ru.quavotia.multtv.domain.model.api.response

import com.google.gson.annotations.Expose
import ru.quavotia.multtv.domain.entity.OfferPromo

class PromocodeAddResponse : Response<PromocodeAddResponse.Data>() {
    data class Data(
            @Expose
            val id: String,
            @Expose
            val isChecked: Int? = null,
            @Expose
            val isVerified: Int? = null,
            @Expose
            val promoblock: OfferPromo? = null
    )
}
