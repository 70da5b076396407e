/*
 * Common envelope that every response class here extends, made of a status string, a typed data
 * payload, optional paging Info and an optional Error.
 */
package ru.quavotia.multtv.domain.model.api.response

import com.google.gson.annotations.Expose

abstract class Response<D> {
    @Expose
    val status : String = ""
    @Expose
    var data : D? = null
    @Expose
    var info : Info? = null
        /**
         * Outside code can read info and error but cannot assign them, because their setters are
         * private.
         */
        private set
    @Expose
    var error : Error? = null
        private set

    class Error(
            @Expose
            val code: Int,
            @Expose
            val message: String
    )

    class Info(
            @Expose
            val serverTime: Long,
            @Expose
            val page: Int,
            @Expose
            val pageSize: Int,
            @Expose
            val pagesCount: Int
    )
}
