/*
 * Picks, on each call, between the remote data source and the local music cache, based on whether
 * the network reports itself online. When online, music page, album and track reads go to the API,
 * and their mapped results are written into the cache. When offline, the same reads come from the
 * cache, and searches return empty lists. Playlists and bookmarks only touch the cache. Most
 * chains subscribe on the IO scheduler.
 */
package ru.quavotia.multtv.domain.repositories

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.MusicPage
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.domain.model.api.IDataSource
import ru.quavotia.multtv.domain.model.cache.MusicCache
import ru.quavotia.multtv.utils.extensions.addOrReplaceBy
import ru.quavotia.multtv.utils.network.INetworkStatus

class MusicRepo(
    val networkStatus: INetworkStatus,
    val api: IDataSource,
    val cache: MusicCache
) {

    fun getMusicPage(): Single<MusicPage> =
        networkStatus.isOnline().flatMap { online ->
            if (online) {
                // The cache write here is started with a bare subscribe(). The page is emitted
                // without waiting for it, and a failed write never reaches the caller.
                api.getMusicPage().map { page ->
                    page.doMap().apply { cache.putMusicPage(this).subscribe() }
                }
            } else {
                cache.getMusicPage()
            }
        }
        .subscribeOn(Schedulers.io())

    fun getTracks(album: Album): Single<Album> =
        networkStatus.isOnline().flatMap { online ->
            if (online) {
                // If the album has no tracks link, the lookup falls back to the cached album. The
                // same happens offline, where a null album id becomes "0".
                album.links?.tracks?.let { tracksUrl ->
                    api.getTracks(tracksUrl, album.currentPage, album.pageSize).map { tracks ->
                        if (album.currentPage <= 1) {
                            // A current page of 1 or less is treated as a fresh load, so earlier
                            // tracks are dropped. For example, page 2 keeps page 1's tracks and
                            // merges the new ones in.
                            album.tracks.clear()
                        }
                        // Tracks are merged using each track's id as the key.
                        album.tracks.addOrReplaceBy(tracks.doMap()) { it.id }
                        // The album passed in is changed in place and returned, so the caller's
                        // instance sees the new tracks too.
                        cache.putAlbum(album).subscribe()
                        return@map album
                    }
                } ?: cache.getAlbum(album.id ?: "0")
            } else {
                cache.getAlbum(album.id ?: "0")
            }
        }
            .subscribeOn(Schedulers.io())

    fun getTrack(id: String): Single<Track> =
        networkStatus.isOnline().flatMap { online ->
            if (online) {
                api.getTrack(id).flatMap { response ->
                    val track = response.doMap()
                    // Unlike getMusicPage, the track is emitted only after the cache write
                    // completes, so a cache error fails this Single.
                    cache.putTrack(track)
                        .andThen(Single.just(track))
                }
            } else {
                cache.getTrack(id)
            }
        }
            .subscribeOn(Schedulers.io())

    fun searchTracks(query: String): Single<List<Track>> =
        networkStatus.isOnline().flatMap { online ->
            if (online) {
                api.searchTracks(query).map { it.doMap() }
            } else {
                // Offline searches do not query the cache.
                Single.just(listOf())
            }
        }
        .subscribeOn(Schedulers.io())

    fun getAlbum(id: String): Single<Album> =
        networkStatus.isOnline().flatMap { online ->
            if (online) {
                api.getAlbum(id).flatMap { response ->
                    val album = response.doMap()
                    cache.putAlbum(album)
                        .andThen(Single.just(album))
                }
            } else {
                cache.getAlbum(id)
            }
        }
        .subscribeOn(Schedulers.io())

    fun searchAlbums(query: String): Single<List<Album>> =
        networkStatus.isOnline().flatMap { online ->
            if (online) {
                api.searchAlbums(query).map { it.doMap() }
            } else {
                Single.just(listOf())
            }
        }
        .subscribeOn(Schedulers.io())

    /**
     * No scheduler is set here for the playlist calls.
     */
    fun savePlaylists(playlists: List<Playlist<Track>>): Completable =
        cache.savePlaylists(playlists)

    fun getPlaylists(): Single<List<Playlist<Track>>> =
        cache.getPlaylists()

    fun removePlaylists(playlists: List<Playlist<Track>>): Completable =
        cache.removePlaylists(playlists)

    fun addBookmarks(albums: List<Album>): Completable {
        // The flag is set on the caller's objects before the cache write, so it stays set even if
        // that write fails.
        albums.forEach { it.isBookmarked = true }
        return cache.addAlbumBookmarks(albums)
            .subscribeOn(Schedulers.io())
    }

    fun getBookmarks(): Single<List<Album>> =
        cache.getAlbumBookmarks()
            .subscribeOn(Schedulers.io())

    fun removeBookmarks(albums: List<Album>): Completable =
        cache.removeAlbumBookmarks(albums)
            .subscribeOn(Schedulers.io())
}
