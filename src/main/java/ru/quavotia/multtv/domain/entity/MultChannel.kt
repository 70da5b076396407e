/*
 * Channel with mutable name and path, and a program list starting empty.
 */
package ru.quavotia.multtv.domain.entity

data class MultChannel(
    val id: Long,
    var name: String,
    var uriPath: String,
    val programs: MutableList<MultProgram> = mutableListOf()
)
