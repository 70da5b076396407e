/*
 * Wraps the theme list; doMap returns a new mutable copy, or an empty mutable list when data is
 * null.
 */
package ru.quavotia.multtv.domain.model.api.response

import ru.quavotia.multtv.domain.entity.Theme

class ThemesResponse : Response<List<Theme>>() {
    fun doMap() = data?.toMutableList() ?: mutableListOf()
}
