/*
 * Gets, deletes and receives Firebase Cloud Messaging tokens as RxJava types. Query and delete
 * wrap Firebase Task listeners in Single and Completable. A separate path lets a pushed token
 * finish a pending wait through the shared tokenSubject.
 */
package ru.quavotia.multtv.data.implementations

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.SingleSubject
import java.util.concurrent.TimeUnit
import ru.quavotia.multtv.domain.model.push.PushTokenSource

class PushTokenSourceImpl(
    val context: Context
) : PushTokenSource {

    /**
     * Stays null until awaitTokenRefresh creates a subject, so earlier notifications go nowhere.
     */
    private var tokenSubject: SingleSubject<String>? = null

    /**
     * No scheduler is set, so the Firebase call starts on whatever thread subscribes.
     */
    override fun queryPushToken(): Single<String> {
        return Single.create { emitter: SingleEmitter<String> ->
            val firebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.token
                .addOnSuccessListener { token -> emitter.onSuccess(token) }
                .addOnFailureListener { exception -> emitter.onError(exception) }
        }
    }

    override fun invalidatePushToken(): Completable {
        // The Task returned by deleteToken is awaited, and its failure, like a thrown error, is
        // turned into completion.
        return Completable.create { emitter ->
            FirebaseMessaging.getInstance().deleteToken()
                .addOnCompleteListener { emitter.onComplete() }
        }.onErrorComplete().subscribeOn(Schedulers.io())
    }

    /**
     * Only the latest subject from awaitTokenRefresh is completed. A SingleSubject ignores any
     * success after its first one.
     */
    override fun notifyTokenReceived(token: String) {
        tokenSubject?.onSuccess(token)
    }

    /**
     * Each call replaces the shared subject, which fails with a TimeoutException if no token
     * arrives within 5 seconds.
     */
    private fun awaitTokenRefresh(): Single<String> = SingleSubject
        .create<String>()
        .also { tokenSubject = it }
        .timeout(5, TimeUnit.SECONDS)
}
