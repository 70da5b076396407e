/*
 * Wraps SettingsCache so that reading and storing Settings are both subscribed on the RxJava io
 * scheduler. There is no network source, and SessionRepo reads the language from here when it
 * builds the touch request.
 */
package ru.quavotia.multtv.domain.repositories

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.quavotia.multtv.domain.entity.Settings
import ru.quavotia.multtv.domain.model.cache.SettingsCache

class SettingsRepo(private val cache: SettingsCache) {
    fun getSettings(): Single<Settings> {
        return cache.getSettings()
            .subscribeOn(Schedulers.io())
    }

    fun putSettings(settings: Settings): Completable {
        return cache.putSettings(settings)
            .subscribeOn(Schedulers.io())
    }
}
