/*
 * Stores music data in a Paper book and wraps each read and write in an RxJava Single or
 * Completable, so storage is touched only on subscription. The music page, the playlist list and
 * the album bookmark list each sit under one fixed key, while albums and tracks get one key each,
 * built from a prefix plus their id. Playlist and bookmark updates read the whole stored list,
 * change it in memory and write the whole list back. Every chain retries up to three times on
 * error.
 */
package ru.quavotia.multtv.domain.model.cache

import io.paperdb.Book
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.MusicPage
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Track

/**
 * Music cache model
 */
class MusicCache(val book: Book) {

    companion object {

        private const val MUSIC_PAGE_KEY: String = "musicPage"

        private const val PLAYLISTS_KEY: String = "playlists"

        private const val ALBUM_KEY: String = "album"

        private const val TRACK_KEY: String = "track"

        private const val ALBUM_BOOKMARKS_KEY: String = "albumBookmarks"
    }

    /**
     * Get music page from cache
     *
     * @return Single with MusicPage or RuntimeException if there is no music page in cache
     */
    fun getMusicPage(): Single<MusicPage> {
        // An absent key emits an error rather than a null; retry(3) resubscribes, so the key is
        // checked four times before the error reaches the subscriber.
        return Single.create<MusicPage> {
            if (book.contains(MUSIC_PAGE_KEY)) {
                it.onSuccess(book.read(MUSIC_PAGE_KEY)!!)
            } else {
                it.onError(RuntimeException("There is no main page in cache"))
            }
        }.retry(3)
    }

    /**
     * Put new music page to cache
     *
     * @param musicPage New MusicPage object
     *
     * @return Completable
     */
    fun putMusicPage(musicPage: MusicPage): Completable {
        return Completable.fromAction {
            book.write(MUSIC_PAGE_KEY, musicPage)
        }.retry(3)
    }

    /**
     * Merges by title: a stored playlist whose title matches an incoming one takes the incoming
     * items, and unmatched incoming playlists are appended. For example, stored [A, B] plus
     * incoming [B', C] gives [A, B holding B' items, C]. The merge runs on the computation
     * scheduler and the write runs on io.
     */
    fun savePlaylists(episodesPlaylists: List<Playlist<Track>>): Completable {
        return getPlaylists()
            .observeOn(Schedulers.computation())
            .map { storedPlaylists ->
                val modifiablePlaylists = storedPlaylists.toMutableList()

                episodesPlaylists.forEach { playlist ->
                    val existingPlaylist = modifiablePlaylists.find { it.title == playlist.title }
                    if (existingPlaylist != null) {
                        // Only items is replaced; the stored playlist object keeps its other
                        // fields and its position.
                        existingPlaylist.items = playlist.items
                    } else {
                        modifiablePlaylists.add(playlist)
                    }
                }

                modifiablePlaylists
            }
            .observeOn(Schedulers.io())
            .map { modifiablePlaylists ->
                book.write(PLAYLISTS_KEY, modifiablePlaylists)
            }
            .retry(3)
            .ignoreElement()
    }

    fun getPlaylists(): Single<List<Playlist<Track>>> {
        return Single.fromCallable<List<Playlist<Track>>> {
            // Defaults to an empty list when nothing is stored, so a first save or read does not
            // fail.
            book.read(PLAYLISTS_KEY, mutableListOf<Playlist<Track>>())!!
        }
            .retry(3)
            .subscribeOn(Schedulers.io())
    }

    fun removePlaylists(playlists: List<Playlist<Track>>): Completable {
        return getPlaylists()
            .map { allPlaylists ->
                val titles = playlists.map { it.title }
                val modifiable = allPlaylists.toMutableList()
                // Drops every stored playlist whose title matches any given title, then writes
                // inside map on the io thread that getPlaylists emits on.
                modifiable.removeAll { playlist -> playlist.title in titles }
                book.write(PLAYLISTS_KEY, modifiable)
                modifiable
            }
            .retry(3)
            .ignoreElement()
    }

    fun putAlbum(album: Album): Completable {
        return Completable.fromAction {
            // The id is appended directly to the prefix: album id 42 is stored under album42.
            book.write("$ALBUM_KEY${album.id}", album)
        }.retry(3).subscribeOn(Schedulers.io())
    }

    fun getAlbum(id: String): Single<Album> {
        return Single.fromCallable {
            // A missing key makes read return null, and !! turns that into an exception that fails
            // the Single after the retries.
            book.read<Album>("$ALBUM_KEY$id")!!
        }.retry(3).subscribeOn(Schedulers.io())
    }

    fun putTrack(track: Track): Completable {
        return Completable.fromAction {
            book.write("$TRACK_KEY${track.id}", track)
        }.retry(3).subscribeOn(Schedulers.io())
    }

    fun getTrack(id: String): Single<Track> {
        return Single.fromCallable {
            book.read<Track>("$TRACK_KEY$id")!!
        }.retry(3).subscribeOn(Schedulers.io())
    }

    fun addAlbumBookmarks(albums: List<Album>): Completable {
        return Completable.fromAction {
            val addedAlbums = book.read(ALBUM_BOOKMARKS_KEY, mutableListOf<Album>())!!
            addedAlbums.addAll(albums)
            // Deduplicates by id and keeps the first occurrence, so an album that is already
            // bookmarked keeps its stored copy and its place.
            book.write(ALBUM_BOOKMARKS_KEY, addedAlbums.distinctBy { it.id })
        }.retry(3).subscribeOn(Schedulers.io())
    }

    fun getAlbumBookmarks(): Single<List<Album>> {
        return Single.fromCallable {
            book.read(ALBUM_BOOKMARKS_KEY, listOf<Album>())!!
        }.retry(3).subscribeOn(Schedulers.io())
    }

    fun removeAlbumBookmarks(movies: List<Album>): Completable {
        return Completable.fromAction {
            val addedMovies = book.read(ALBUM_BOOKMARKS_KEY, mutableListOf<Album>())!!
            // The id list of the given albums is rebuilt for each stored bookmark it checks.
            addedMovies.removeAll { movies.map { movie -> movie.id }.contains(it.id) }
            book.write(ALBUM_BOOKMARKS_KEY, addedMovies)
        }.retry(3).subscribeOn(Schedulers.io())
    }

}
