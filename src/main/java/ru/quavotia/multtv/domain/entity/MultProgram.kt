/*
 * Immutable program record with id, name, path and poster location.
 */
package ru.quavotia.multtv.domain.entity

data class MultProgram(
    val id: Long,
    val name: String,
    val uriPath: String,
    val posterUri: String
)
