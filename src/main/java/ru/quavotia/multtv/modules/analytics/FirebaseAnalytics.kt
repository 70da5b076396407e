/*
 * Firebase backend: setup gets the Firebase Analytics instance for the application context, turns
 * data collection on and keeps the instance, while report sends nothing.
 */
package ru.quavotia.multtv.modules.analytics

import android.content.Context

class FirebaseAnalytics(val context: Context): Analytics{
    private lateinit var firebaseAnalytics: com.google.firebase.analytics.FirebaseAnalytics

    override fun setup() {
        firebaseAnalytics = with(com.google.firebase.analytics.FirebaseAnalytics.getInstance(context.applicationContext)) {
            setAnalyticsCollectionEnabled(true)
            return@with this
        }
    }

    override fun report(eventName: String, params: List<String>) {
        // Events are not forwarded to Firebase
    }
}
