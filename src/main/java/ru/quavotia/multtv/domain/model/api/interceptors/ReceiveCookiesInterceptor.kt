/*
 * Records cookies from responses. When any Set-Cookie header is present, the set is cleared and
 * refilled with the full header values, so only the latest such response's cookies remain;
 * responses without one leave the set unchanged.
 */
package ru.quavotia.multtv.domain.model.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class ReceiveCookiesInterceptor(private val hashSet: MutableSet<String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.headers("Set-Cookie").isNotEmpty()) {
            hashSet.clear()
            response.headers("Set-Cookie").forEach {
                hashSet.add(it)
            }
        }

        return response
    }
}
