/*
 * Delays outgoing requests until a touch request has succeeded once. inProgressSubject marks a
 * touch in flight: its owner completes it, and other threads block on it. Until touchCalled is
 * set, each request other than touch or localization either waits for that touch or starts one
 * through userSession.
 */
package ru.quavotia.multtv.domain.model.api

import io.reactivex.rxjava3.subjects.CompletableSubject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.quavotia.multtv.modules.user.UserSession
import timber.log.Timber

class TouchInterceptor : Interceptor {

    /**
     * This is set after construction. While it is null, no touch can start and requests go out
     * without one.
     */
    var userSession: UserSession? = null

    @Volatile
    private var touchCalled = false
    @Volatile
    private var inProgressSubject: CompletableSubject? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val newRequest = request.newBuilder()
        val url = chain.request().url.toUrl().toString()

        // Any URL containing "touch" counts as the touch call. It reuses a subject already in
        // flight or publishes a new one, so concurrent requests wait for it.
        if (url.contains("touch")) {
            val subject = synchronized(this) {
                inProgressSubject ?: CompletableSubject.create().also { inProgressSubject = it }
            }
            try {
                val result = chain.proceed(newRequest.build())
                touchCalled = true
                return result
            } finally {
                release(subject)
            }
        }

        // Every request except localization waits until touch has been sent once
        if (!touchCalled && !url.contains("i18n")) {
            Timber.d("Touch has not been called yet")
            val session = userSession
            val created = CompletableSubject.create()
            val current = synchronized(this) {
                // created is published only when a session exists. With no session, current is
                // created and the request proceeds untouched. Otherwise the first thread to
                // publish sends touch.
                inProgressSubject ?: created.also { if (session != null) inProgressSubject = it }
            }
            if (current !== created) {
                Timber.d("Touch is in progress.Waiting..")
                // Subjects are only ever completed, never errored, so waiters resume even after a
                // failed touch; touchCalled then stays false and a later request retries.
                current.blockingAwait()
            } else {
                Timber.d("Calling touch...")
                if (session != null) {
                    try {
                        session.sendTouch().blockingGet()
                        touchCalled = true
                        Timber.d("Touch called. Proceeding...")
                    } finally {
                        release(created)
                    }
                } else {
                    Timber.d("UserSession has not been initialized. Can not call touch")
                }
            }
        }
        return chain.proceed(newRequest.build())
    }

    /** Lets the requests waiting on this touch go on, and clears it if it is still the one in flight. */
    private fun release(subject: CompletableSubject) = synchronized(this) {
        subject.onComplete()
        if (inProgressSubject === subject) inProgressSubject = null
    }
}
