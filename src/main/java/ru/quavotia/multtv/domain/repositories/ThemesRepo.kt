/*
 * Returns paged theme lists and single themes from the remote IDataSource when INetworkStatus
 * reports online, and from ThemesCache otherwise. Online results are stored in the cache before
 * they are emitted. Offline calls therefore read back what earlier online calls wrote for the same
 * page and pageSize, or for the same id.
 */
package ru.quavotia.multtv.domain.repositories

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.quavotia.multtv.domain.entity.Theme
import ru.quavotia.multtv.domain.model.api.IDataSource
import ru.quavotia.multtv.domain.model.api.response.ThemesResponse
import ru.quavotia.multtv.domain.model.cache.ThemesCache
import ru.quavotia.multtv.utils.network.INetworkStatus

class ThemesRepo(val networkStatus: INetworkStatus, val api: IDataSource, val cache: ThemesCache) {
    fun getThemes(page: Int, pageSize: Int): Single<ThemesResponse> {
        return networkStatus
            .isOnline()
            .flatMap { isOnline ->
                if (isOnline) {
                    // Filtering and the cache write run on the computation scheduler.
                    api.getThemes(page, pageSize)
                        .observeOn(Schedulers.computation())
                        .map { response ->
                            response.data = response.data?.mapNotNull {
                                // Themes titled popular, newest or episodes are dropped, and a
                                // null list stays null. The response is changed in place, so the
                                // cache holds the filtered list too.
                                if (it.title == "popular" || it.title == "newest" || it.title == "episodes") {
                                    null
                                } else {
                                    it
                                }
                            }
                            cache.putThemesResponse(page, pageSize, response)
                            return@map response
                        }
                } else {
                    cache.getThemesResponse(page, pageSize)
                }
            }
    }

    fun getTheme(id: String): Single<Theme> {
        return networkStatus
            .isOnline()
            .flatMap { isOnline ->
                if (isOnline) {
                    api.getTheme(id)
                        .observeOn(Schedulers.computation())
                        .map {
                            val theme = it.doMap()
                            // The cache stores the mapped Theme, not the API model.
                            cache.putTheme(theme)
                            return@map it.doMap()
                        }
                } else {
                    cache.getTheme(id)
                }
            }
    }
}
