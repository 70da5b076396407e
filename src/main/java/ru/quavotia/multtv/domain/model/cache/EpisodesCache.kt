/*
 * Persists episode data in Paper key-value books and exposes reads and writes as RxJava Single or
 * Completable. Paged episode responses are keyed by movie, page and page size or by a SHA-512 of a
 * URL, and single episodes by id and quality. Bookmarks, downloads, the download queue and
 * playlists are whole lists under fixed keys in the "episodes" book, while watch history is one
 * list per language in the "history" book. Keyed lookups fail with an error when the key is
 * absent, whereas list reads fall back to an empty list. Every list update rewrites the full
 * stored list.
 */
package ru.quavotia.multtv.domain.model.cache

import io.paperdb.Paper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.model.api.response.EpisodesResponse
import ru.quavotia.multtv.utils.extensions.sha512
import java.security.NoSuchAlgorithmException

class EpisodesCache {

    fun putEpisodesResponse(movie: Movie, page: Int, pageSize: Int, response: EpisodesResponse) {
        // The key joins movie id, page and page size, so movie 7, page 2, size 20 becomes
        // "movie7_2_20"; getEpisodesResponse must build the identical string.
        Paper.book("episodes").write("movie${movie.id}_${page}_$pageSize", response)
    }

    fun getEpisodesResponse(movie: Movie, page: Int, pageSize: Int): Single<EpisodesResponse> {
        // Nothing is read until subscription, and a missing key ends in onError rather than an
        // empty response.
        return Single.create<EpisodesResponse> { emitter ->
            if (Paper.book("episodes").contains("movie${movie.id}_${page}_$pageSize")) {
                emitter.onSuccess(Paper.book("episodes").read<EpisodesResponse>("movie${movie.id}_${page}_$pageSize")!!)
            } else {
                emitter.onError(RuntimeException("No episodes for movie ${movie.id} page $page pageSize $pageSize"))
            }
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    fun putEpisodesResponse(url: String, response: EpisodesResponse) {
        // The key is the SHA-512 of the url, so the getter must hash the same url string to find
        // it.
        Paper.book("episodes").write(url.sha512(), response)
    }

    fun getEpisodesResponse(url: String): Single<EpisodesResponse> {
        return Single.create<EpisodesResponse> { emitter ->
            if (Paper.book("episodes").contains(url.sha512())) {
                emitter.onSuccess(Paper.book("episodes").read<EpisodesResponse>(url.sha512())!!)
            } else {
                emitter.onError(RuntimeException("No episodes for url $url"))
            }
        }
    }

    fun putEpisode(episode: Episode, quality: String) {
        // The id and quality are joined by an underscore, so each quality of one episode is a
        // separate entry.
        Paper.book("episodes").write("${episode.id}_$quality", episode)
    }

    fun getEpisode(id: String, quality: String): Single<Episode> {
        return Single.create<Episode> { emitter ->
            if (Paper.book("episodes").contains("${id}_$quality")) {
                emitter.onSuccess(Paper.book("episodes").read<Episode>("${id}_$quality")!!)
            } else {
                emitter.onError(RuntimeException("cache does not contain episode with id $id"))
            }
        }
    }

    /**
     * New episodes are appended before deduplication, and distinctBy keeps the first occurrence,
     * so an already bookmarked id keeps its stored copy.
     */
    fun addBookmarks(episodes: List<Episode>): Completable = Completable.create { emitter ->
        try {
            var array = Paper.book("episodes").read("bookmarks", mutableListOf<Episode>())!!
            array.addAll(episodes)
            Paper.book("episodes").write("bookmarks", array.distinctBy { it.id })
            emitter.onComplete()
        } catch (ex: Exception) {
            emitter.onError(ex)
        }
    }

    /**
     * A missing key yields an empty list rather than an error.
     */
    fun getBookmarks(): Single<List<Episode>> = Single.create { emitter ->
        emitter.onSuccess(Paper.book("episodes").read("bookmarks", emptyList<Episode>())!!)
    }

    fun removeBookmarks(episodes: List<Episode>): Completable = Completable.create { emitter ->
        try {
            var array = Paper.book("episodes").read("bookmarks", mutableListOf<Episode>())!!
            for (episode in episodes) {
                // Every stored bookmark whose id matches a given episode is removed, not only the
                // first.
                array.removeAll { it.id == episode.id }
            }
            Paper.book("episodes").write("bookmarks", array.distinctBy { it.id })
            emitter.onComplete()
        } catch (ex: Exception) {
            emitter.onError(ex)
        }
    }


    /**
     * Replaces the stored downloads list outright; nothing is merged.
     */
    fun saveDownloads(downloads: List<Episode>): Completable = Completable.fromAction {
        Paper.book("episodes").write("downloads", downloads)
    }

    fun getDownloads(): Single<List<Episode>> = Single.fromCallable {
       Paper.book("episodes").read("downloads", mutableListOf<Episode>())!!
    }

    fun addToHistory(episode: Episode, lang: String) {
        // This returns at once, and the caller gets no completion or error signal.
        Schedulers.io().scheduleDirect {
            // Locking on the instance keeps the read-modify-write steps of addToHistory and
            // removeFromHistory from interleaving.
            synchronized(this@EpisodesCache) {
                val mCHistory = Paper.book("history").read(lang, mutableListOf<Episode>())!!.toMutableList()
                // Removing then appending moves a rewatched episode to the end, so the list runs
                // from oldest to newest.
                mCHistory.removeAll { it.id == episode.id }
                // With 31 entries after the append, drop(1) discards index 0, the oldest.
                mCHistory.add(episode)
                // keep only the 30 most recent entries
                saveHistory(
                    if (mCHistory.size > 30) mCHistory.drop(mCHistory.size - 30).toMutableList()
                    else mCHistory,
                    lang
                )
            }
        }
    }

    fun removeFromHistory(episode: Episode, lang: String) {
        Schedulers.io().scheduleDirect {
            synchronized(this@EpisodesCache) {
                val mCHistory = Paper.book("history").read(lang, mutableListOf<Episode>())!!.toMutableList()
                mCHistory.removeAll { it.id == episode.id }
                saveHistory(mCHistory, lang)
            }
        }
    }

    /**
     * Writes directly, without the lock that addToHistory and removeFromHistory take.
     */
    fun saveHistory(history: List<Episode>, lang: String) {
        Paper.book("history").write(lang, history)
    }

    fun clearHistory() {
        // Destroys the whole history book, so the history for every language is cleared.
        Paper.book("history").destroy()
    }

    fun getHistory(lang: String): Single<List<Episode>> =
        Single.fromCallable<List<Episode>> { Paper.book("history").read(lang, mutableListOf<Episode>())!! }
            .subscribeOn(Schedulers.io())

    fun getDownloadQueue(): Single<List<Episode>> =
        Single.fromCallable<List<Episode>> { Paper.book("episodes").read("queue", mutableListOf<Episode>())!! }
            .subscribeOn(Schedulers.io())

    fun saveDownloadQueue(downloads: List<Episode>): Completable =
        Completable.fromAction { Paper.book("episodes").write("queue", downloads) }

    /**
     * Merges by title: a stored playlist with the same title has its items replaced in place, and
     * an unmatched playlist is appended. The merged list is then written back on the io scheduler.
     */
    fun savePlaylists(episodesPlaylists: List<Playlist<Episode>>): Completable =
        getPlaylists().subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { storedPlaylists ->
                val all = storedPlaylists.toMutableList()
                for (episodesPlaylist in episodesPlaylists) {
                    val storedPlaylist = all.firstOrNull { it.title == episodesPlaylist.title }
                    if (storedPlaylist != null) {
                        storedPlaylist.items = episodesPlaylist.items
                    } else {
                        all.add(episodesPlaylist)
                    }
                }

                return@map all
            }
            .observeOn(Schedulers.io())
            .map { newPlaylists ->
                return@map Paper.book("episodes").write("playlists", newPlaylists)
            }
            .ignoreElement()

    /**
     * Failed reads are retried three times before the fallback below runs.
     */
    fun getPlaylists(): Single<List<Playlist<Episode>>> =
        Single.fromCallable<List<Playlist<Episode>>> { Paper.book("episodes").read("playlists", mutableListOf<Playlist<Episode>>())!! }
            .retry(3)
            .onErrorResumeNext {
                // The unreadable playlists value is deleted, so later reads start from an empty
                // list.
                Paper.book("episodes").delete("playlists")
                return@onErrorResumeNext Single.just(emptyList())
            }
            .subscribeOn(Schedulers.io())

    fun removePlaylists(episodesPlaylists: List<Playlist<Episode>>): Completable =
        getPlaylists().subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { all ->
                val titles = episodesPlaylists.map { it.title }
                val actualPlaylists = all.toMutableList()
                // Every stored playlist whose title appears in the given list is dropped.
                actualPlaylists.removeAll { titles.contains(it.title) }
                Paper.book("episodes").write("playlists", actualPlaylists)
                return@map actualPlaylists
            }
            .ignoreElement()
}
