/*
 * Abstracts a push token provider: query the token asynchronously, invalidate it, report a
 * received token.
 */
package ru.quavotia.multtv.domain.model.push

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface PushTokenSource {

    fun queryPushToken(): Single<String>

    fun invalidatePushToken(): Completable

    fun notifyTokenReceived(token: String)

}
