/*
 * Wraps the rubric list. When data is null, doMap throws a RuntimeException instead of returning
 * an empty list.
 */
package ru.quavotia.multtv.domain.model.api.response

import ru.quavotia.multtv.domain.entity.Rubric

class RubricsResponse : Response<List<Rubric>>() {
    fun doMap() : List<Rubric> {
        return data?:throw RuntimeException("No data in response")
    }
}
