/*
 * Unwraps the Faq list; null data yields an empty list rather than null.
 */
package ru.quavotia.multtv.domain.model.api.response

import ru.quavotia.multtv.domain.entity.Faq

class FaqResponse: Response<List<Faq>>() {

    fun doMap(): List<Faq> {
        return data ?: emptyList()
    }
}
