/*
 * Loads episode lists, single episodes and search results from the API when the device reports it
 * is online, and from EpisodesCache when it is not. Each network read writes its result to the
 * cache, so a later offline read can find it. Bookmarks, downloads, history, the download queue
 * and playlists are only ever read and written through the cache. Every network-backed method
 * first waits for networkStatus.isOnline() and picks its branch from that single value.
 */
package ru.quavotia.multtv.domain.repositories

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.model.api.IDataSource
import ru.quavotia.multtv.domain.model.api.response.EpisodesResponse
import ru.quavotia.multtv.domain.model.cache.EpisodesCache
import ru.quavotia.multtv.utils.network.INetworkStatus
import timber.log.Timber

class EpisodesRepo(
    val networkStatus: INetworkStatus,
    val api: IDataSource,
    val cache: EpisodesCache
) {
    /**
     * Fetches one page of a movie's episodes. The cache is keyed by movie, page and pageSize, so
     * an offline read only hits if the same page and size were fetched online before.
     */
    fun getEpisodes(movie: Movie, page: Int, pageSize: Int): Single<EpisodesResponse> {
        return networkStatus.isOnline().flatMap { isOnline ->
            if (isOnline) {
                val link = movie.links?.episodes
                // With no episodes link there is no URL to request, so even when online the result
                // comes from the cache.
                if (link == null) {
                    // The error is logged only if a Timber tree is planted.
                    if (Timber.treeCount() > 0) {
                        Timber.e("Episodes link missing for movie ${movie.id}, returning from cache")
                    }
                    cache.getEpisodesResponse(movie, page, pageSize)
                } else {
                    // Page and page size are appended with "&", so the link must already carry a
                    // query string; for page 2 and size 20 the request ends
                    // "&page=2&page_size=20".
                    api.getEpisodes("${link}&page=$page&page_size=${pageSize}")
                        .observeOn(Schedulers.computation())
                        .map {
                            // Written under the same movie, page and pageSize key that the offline
                            // branches read.
                            cache.putEpisodesResponse(movie, page, pageSize, it)
                            it
                        }
                }
            } else {
                cache.getEpisodesResponse(movie, page, pageSize)
            }
        }
    }

    /**
     * Fetches an episode list by a full URL, for example a paging link, and uses that URL as the
     * cache key.
     */
    fun getEpisodes(url: String): Single<EpisodesResponse> {
        return networkStatus.isOnline().flatMap { isOnline ->
            if (isOnline) {
                api.getEpisodes(url)
                    .observeOn(Schedulers.computation())
                    .map {
                        cache.putEpisodesResponse(url, it)
                        it
                    }

            } else {
                // When offline, a cache miss or error becomes a response with an empty data list
                // rather than an error. The online branch and the movie-based overload have no
                // such fallback.
                cache.getEpisodesResponse(url).onErrorReturnItem(EpisodesResponse().apply{data = emptyList()})
            }
        }
    }

    /**
     * The cache key pairs id with quality, so a different quality is a separate cache entry; an
     * empty string is the default.
     */
    fun getEpisode(id: String, quality: String = ""): Single<Episode> {
        return networkStatus.isOnline().flatMap { isOnline ->
            if (isOnline) {
                api.getEpisode(id, quality)
                    .observeOn(Schedulers.computation())
                    .map { dto ->
                        cache.putEpisode(dto.doMap(), quality)
                        dto.doMap()
                    }.subscribeOn(Schedulers.io())
            } else {
                cache.getEpisode(id, quality)
                    .subscribeOn(Schedulers.io())
            }
        }
    }

    /**
     * Sets isBookmarked on the caller's own Episode objects before the cache call, so the flag
     * stays set even if saving fails.
     */
    fun addBookmarks(episodes: List<Episode>): Completable {
        return episodes.apply {
            forEach {
                it.isBookmarked = true
            }
        }.let { cache.addBookmarks(it) }
    }

    fun getBookmarks(): Single<List<Episode>> = cache.getBookmarks()

    fun removeBookmarks(episodes: List<Episode>): Completable = cache.removeBookmarks(episodes)

    /**
     * Offline search emits an empty list instead of failing. subscribeOn puts the network check
     * and the request on the IO scheduler.
     */
    fun search(query: String): Single<List<Episode>> = networkStatus.isOnline().flatMap { isOnLine ->
        if (isOnLine) {
            api.searchEpisodes(query).map { it.doMap() }
        } else {
            Single.just(emptyList())
        }
    }.subscribeOn(Schedulers.io())

    fun saveDownloads(downloads: List<Episode>): Completable = cache.saveDownloads(downloads)

    /**
     * History is kept per language, so the same lang must be passed when adding, removing and
     * reading.
     */
    fun addToHistory(episode: Episode, lang: String) = cache.addToHistory(episode, lang)

    fun removeFromHistory(episode: Episode, lang: String) = cache.removeFromHistory(episode, lang)

    fun getHistory(lang: String): Single<List<Episode>> = cache.getHistory(lang)

    fun clearHistory() = cache.clearHistory()

    fun saveDownloadQueue(queue: List<Episode>): Completable = cache.saveDownloadQueue(queue)

    fun getDownloadQueue(): Single<List<Episode>> = cache.getDownloadQueue()

    fun savePlaylists(episodesPlaylists: List<Playlist<Episode>>): Completable  = cache.savePlaylists(episodesPlaylists)

    fun getPlaylists(): Single<List<Playlist<Episode>>> = cache.getPlaylists()

    fun removePlaylists(episodesPlaylists: List<Playlist<Episode>>): Completable = cache.removePlaylists(episodesPlaylists)
}
