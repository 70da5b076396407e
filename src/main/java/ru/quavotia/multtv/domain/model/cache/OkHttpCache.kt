/*
 * Clears the network cache by evicting every entry of the wrapped OkHttp cache.
 */
package ru.quavotia.multtv.domain.model.cache

import java.io.IOException
import okhttp3.Cache

class OkHttpCache(val cache: Cache) : INetworkCache {

    @Throws(IOException::class)
    override fun flush() {
        cache.evictAll()
    }
}
