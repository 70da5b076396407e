/*
 * Wraps an optional rubric with a mutable active flag, which defaults to false.
 */
package ru.quavotia.multtv.app.models

import ru.quavotia.multtv.domain.entity.Rubric

data class RubricMenuItem(val rubric: Rubric? = null, var active: Boolean = false)
