/*
 * Adds each stored string as its own Cookie header on every request. The set is read per request,
 * so later changes to the underlying set show up.
 */
package ru.quavotia.multtv.domain.model.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class AddCookiesInterceptor(val set: Set<String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        set.forEach {
            builder.addHeader("Cookie", it)
            Timber.v("Adding cookie")
        }
        return chain.proceed(builder.build())
    }
}
