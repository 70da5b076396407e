/*
 * Unwraps one Episode and throws RuntimeException on null data instead of returning a default.
 */
package ru.quavotia.multtv.domain.model.api.response

import ru.quavotia.multtv.domain.entity.Episode

class EpisodeResponse: Response<Episode>() {

    fun doMap(): Episode {
        return data ?: throw RuntimeException("No data in response")
    }
}
