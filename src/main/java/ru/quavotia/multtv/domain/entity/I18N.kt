/*
 * Holds a two-level string map keyed first by language.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

data class I18N(
    @Expose
    val langs: Map<String, Map<String, String>>
) : Serializable
