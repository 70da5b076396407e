/*
 * Wraps one Track; doMap throws a RuntimeException when data is null.
 */
package ru.quavotia.multtv.domain.model.api.response

import ru.quavotia.multtv.domain.entity.Track

class TrackResponse : Response<Track>() {
    fun doMap() = data ?: throw RuntimeException("No data in response")
}
