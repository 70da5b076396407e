/*
 * Unwraps the episode list, falling back to an empty list on null data.
 */
package ru.quavotia.multtv.domain.model.api.response

import ru.quavotia.multtv.domain.entity.Episode

class EpisodesResponse: Response<List<Episode>>() {

    fun doMap(): List<Episode> {
        return data ?: emptyList()
    }
}
