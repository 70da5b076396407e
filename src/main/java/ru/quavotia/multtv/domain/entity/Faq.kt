/*
 * Holds one question with its answer and id, all nullable and exposed to Gson.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

data class Faq(
        @Expose
        var id: String? = null,
        @Expose
        var question: String? = null,
        @Expose
        var answer: String? = null
) : Serializable
