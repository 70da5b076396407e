/*
 * Wraps a single OfferPromo payload; doMap returns it unchanged, possibly null.
 */
package ru.quavotia.multtv.domain.model.api.response

import ru.quavotia.multtv.domain.entity.OfferPromo

class OfferPromoResponse : Response<OfferPromo>() {
    fun doMap() = data
}
