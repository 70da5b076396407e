/*
 * Wraps the deserialized langs map directly into I18N; unlike the other responses here, it does
 * not extend Response.
 */
package ru.quavotia.multtv.domain.model.api.response

import com.google.gson.annotations.Expose

import ru.quavotia.multtv.domain.entity.I18N

data class LocalizationResponse(
    @Expose
    val langs: Map<String, Map<String, String>>
) {

    fun doMap(): I18N {
        return I18N(langs)
    }
}
