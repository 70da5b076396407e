/*
 * Stores episode and track playlists through their repositories and broadcasts the full playlist
 * list after each change. Each save or remove runs the repository write on the io scheduler and
 * switches to computation. It then re-reads every playlist from the same repository and pushes
 * that list into the matching subject before completing. The subjects are private, so status
 * observers hear only about changes made through this class. Plain reads go straight to the
 * repository, and clear empties both repositories in turn.
 */
package ru.quavotia.multtv.domain.model.player

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.domain.repositories.EpisodesRepo
import ru.quavotia.multtv.domain.repositories.MusicRepo

class PlaylistsManager(
    val episodesRepo: EpisodesRepo,
    val musicRepo: MusicRepo
) {

    /**
     * PublishSubject has no replay, so a late subscriber sees only later changes and must call
     * episodesPlaylists for the current state.
     */
    private val episodesStatusSubject = PublishSubject.create<List<Playlist<Episode>>>()
    /**
     * Track counterpart of the episodes subject, with the same no-replay behaviour.
     */
    private val tracksStatusSubject = PublishSubject.create<List<Playlist<Track>>>()

    /**
     * If the save fails, andThen never runs, so nothing is emitted and the error reaches the
     * caller. If the re-read fails, its error also fails the returned Completable and the subject
     * keeps its last value.
     */
    fun saveEpisodesPlaylists(playlistsToSave: List<Playlist<Episode>>) : Completable {
        return episodesRepo.savePlaylists(playlistsToSave)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .andThen(
                // Publish the updated playlists, then complete
                CompletableSource {
                    // Subscribed from the computation thread chosen by observeOn above, so subject
                    // observers run there unless the repository's Single switches threads itself.
                    episodesRepo.getPlaylists().subscribe({ playlists ->
                        episodesStatusSubject.onNext(playlists)
                        // Completion comes after onNext, so a caller that waits for completion
                        // knows observers have already received the new list.
                        it.onComplete()
                    }, { e -> it.onError(e) })
                }
            )
    }

    /**
     * Same write, re-read and emit flow as saving, but the write removes playlists.
     */
    fun removeEpisodesPlaylists(episodesPlaylists: List<Playlist<Episode>>) : Completable {
        return episodesRepo.removePlaylists(episodesPlaylists)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .andThen(
                CompletableSource {
                    episodesRepo.getPlaylists().subscribe({ playlists ->
                        episodesStatusSubject.onNext(playlists)
                        it.onComplete()
                    }, { e -> it.onError(e) })
                }
            )
    }

    /**
     * Each access returns a fresh repository Single with no scheduler applied. It is the way to
     * get current state, since the status streams do not replay.
     */
    val episodesPlaylists: Single<List<Playlist<Episode>>> get() = episodesRepo.getPlaylists()

    /**
     * Exposed as Observable so callers can subscribe but cannot emit.
     */
    fun statusEpisodes(): Observable<List<Playlist<Episode>>> = episodesStatusSubject

    /**
     * Same flow as the episode methods, but against musicRepo and tracksStatusSubject.
     */
    fun saveTracksPlaylists(playlistsToSave: List<Playlist<Track>>) : Completable {
        return musicRepo.savePlaylists(playlistsToSave)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .andThen(
                CompletableSource {
                    musicRepo.getPlaylists().subscribe({ playlists ->
                        tracksStatusSubject.onNext(playlists)
                        it.onComplete()
                    }, { e -> it.onError(e) })
                }
            )
    }

    fun removeTracksPlaylists(playlists: List<Playlist<Track>>) : Completable {
        return musicRepo.removePlaylists(playlists)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .andThen(
                CompletableSource {
                    musicRepo.getPlaylists().subscribe({ playlists ->
                        tracksStatusSubject.onNext(playlists)
                        it.onComplete()
                    }, { e -> it.onError(e) })
                }
            )
    }

    val tracksPlaylists: Single<List<Playlist<Track>>> get() = musicRepo.getPlaylists()

    fun statusTracks(): Observable<List<Playlist<Track>>> = tracksStatusSubject

    /**
     * Runs in strict order: read episodes, remove them, emit an empty episode list, then the same
     * for tracks. A failure at any step stops the chain, so tracks stay untouched when the episode
     * part fails. No subscribeOn is applied here.
     */
    fun clear(): Completable{
        return episodesRepo.getPlaylists()
            .flatMapCompletable {
                episodesRepo.removePlaylists(it)
            }
            .andThen(
                CompletableSource {
                    // Emits a literal empty list instead of re-reading the repository.
                    episodesStatusSubject.onNext(emptyList())
                    it.onComplete()
                }
            )
            .andThen(musicRepo.getPlaylists())
            .flatMapCompletable {
                musicRepo.removePlaylists(it)
            }
            .andThen(CompletableSource {
                tracksStatusSubject.onNext(emptyList())
                it.onComplete()
            })
    }
}
