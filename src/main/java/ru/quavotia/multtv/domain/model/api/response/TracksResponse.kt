/*
 * Wraps the track list; doMap yields an empty list when data is missing.
 */
package ru.quavotia.multtv.domain.model.api.response

import ru.quavotia.multtv.domain.entity.Track

class TracksResponse : Response<List<Track>>() {
    fun doMap() = data ?: emptyList()
}
