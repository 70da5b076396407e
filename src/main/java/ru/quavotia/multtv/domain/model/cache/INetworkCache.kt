/*
 * Declares one flush operation for a network cache, which may throw IOException.
 */
package ru.quavotia.multtv.domain.model.cache

import java.io.IOException

interface INetworkCache {

    @Throws(IOException::class)
    fun flush()
}
