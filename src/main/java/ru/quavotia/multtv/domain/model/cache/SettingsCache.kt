/*
 * Persists a single Settings object in its own Paper book, exposing the write as a Completable and
 * the read as a Single; both run only when subscribed.
 */
package ru.quavotia.multtv.domain.model.cache

import io.paperdb.Paper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.quavotia.multtv.domain.entity.Settings

class SettingsCache {

    fun putSettings(settings: Settings): Completable {
        return Completable.create { emitter ->
            Paper.book("settings")
                .write("settings", settings)
            emitter.onComplete()
        }
    }

    fun getSettings(): Single<Settings> {
        return Single.create<Settings> { emitter ->
            val settings = Paper.book("settings")
                .read<Settings>("settings")
            // An empty store yields a default Settings rather than an error.
            emitter.onSuccess(settings ?: Settings())
        }
    }
}
