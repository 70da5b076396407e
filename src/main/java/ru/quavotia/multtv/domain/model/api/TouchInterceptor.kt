package ru.quavotia.multtv.domain.model.api

import io.reactivex.rxjava3.subjects.CompletableSubject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.quavotia.multtv.modules.user.UserSession
import timber.log.Timber

/**
 * Holds back outgoing requests until device touch has completed once.
 */
class TouchInterceptor : Interceptor {

    /**
     * While this is null, touch cannot be sent from here and requests proceed without it.
     */
    var userSession: UserSession? = null

    private var touchCalled = false
    private var inProgressSubject: CompletableSubject? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val newRequest = request.newBuilder()
        val url = chain.request().url.toUrl().toString()

        // This is a substring test, so any URL containing "touch" anywhere takes this branch.
        if (url.contains("touch")) {
            inProgressSubject = CompletableSubject.create()
            val result = chain.proceed(newRequest.build())
            touchCalled = true
            inProgressSubject?.onComplete()
            inProgressSubject = null
            return result
        }

        // Every request except localization waits until touch has been sent once
        if (!touchCalled && !url.contains("i18n")) {
            Timber.d("Touch has not been called yet")
            if (inProgressSubject != null) {
                Timber.d("Touch is in progress.Waiting..")
                // Blocks this OkHttp thread until the touch already in flight completes.
                inProgressSubject?.blockingAwait()
            } else {
                Timber.d("Calling touch...")
                inProgressSubject = CompletableSubject.create()
                if (userSession != null) {
                    // Blocks the current request until the touch call returns.
                    userSession!!.sendTouch().blockingGet()
                    touchCalled = true
                    inProgressSubject?.onComplete()
                    inProgressSubject = null
                    Timber.d("Touch called. Proceeding...")
                } else {
                    Timber.d("UserSession has not been initialized. Can not call touch")
                }
            }
        }
        return chain.proceed(newRequest.build())
    }
}
