/*
 * Gets the main page from the API when online and from MainPageCache when offline, with the
 * network check and both branches subscribed on the IO scheduler. A fresh page is cached, and its
 * movie sections also go to MoviesCache.
 */
package ru.quavotia.multtv.domain.repositories

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.quavotia.multtv.domain.entity.MainPage
import ru.quavotia.multtv.domain.model.api.IDataSource
import ru.quavotia.multtv.domain.model.cache.MainPageCache
import ru.quavotia.multtv.domain.model.cache.MoviesCache
import ru.quavotia.multtv.utils.network.INetworkStatus

class MainPageRepo(
    val networkStatus: INetworkStatus,
    val api: IDataSource,
    val cache: MainPageCache,
    val moviesCache: MoviesCache
) {
    fun getMainPage(): Single<MainPage> {
        return networkStatus.isOnline().flatMap { isOnline ->
            if (isOnline) {
                api.getMainPage().map {
                    it.doMap().apply {
                        cache.putMainPage(this)
                        // Each write is subscribed fire-and-forget and not awaited, so the page is
                        // emitted even if the write has not finished or has failed. A null section
                        // is skipped.
                        newMovies?.let { moviesCache.putEpisodesCountForNew(it).subscribe() }
                        foreignMovies?.let { moviesCache.putEpisodesCountForNew(it).subscribe() }
                        recommendedMovies?.let { moviesCache.putEpisodesCountForNew(it).subscribe() }
                    }
                }
            } else {
               cache.getMainPage()
            }
        }.subscribeOn(Schedulers.io())
    }
}
