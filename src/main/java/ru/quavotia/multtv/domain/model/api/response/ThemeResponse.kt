/*
 * Wraps one Theme; doMap throws a RuntimeException when data is null.
 */
package ru.quavotia.multtv.domain.model.api.response

import ru.quavotia.multtv.domain.entity.Theme

class ThemeResponse : Response<Theme>() {
    fun doMap() = data?:throw RuntimeException("No data in response")
}
