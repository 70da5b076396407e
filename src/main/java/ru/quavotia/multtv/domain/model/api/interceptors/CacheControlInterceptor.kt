/*
 * Rewrites caching headers on every GET response so an HTTP cache may reuse it; other methods pass
 * through unchanged.
 */
package ru.quavotia.multtv.domain.model.api.interceptors

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return if (request.method != "GET") {
            chain.proceed(request)
        } else {
            val response = chain.proceed(request)
            val cache = CacheControl.Builder()
                .maxAge(30, TimeUnit.MINUTES)
                .minFresh(15, TimeUnit.MINUTES)
                .build()
            response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", cache.toString())
                .build()
        }
    }
}
