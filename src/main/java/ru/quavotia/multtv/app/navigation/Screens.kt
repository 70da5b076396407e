/*
 * Describes each navigation destination as a Cicerone screen object that a router can be given.
 * Each nested class extends SupportAppScreen and stores the arguments its destination needs. Its
 * getFragment writes a Timber debug line, then passes those arguments to the matching fragment's
 * newInstance factory. The first group takes no data or only a number, while the later group
 * carries domain entities or lists of episodes and tracks. Nothing is cached here, so every
 * getFragment call goes back to the factory with the values captured at construction.
 */
package ru.quavotia.multtv.app.navigation

import androidx.fragment.app.Fragment
import ru.quavotia.multtv.app.fragments.AlbumFragment
import ru.quavotia.multtv.app.fragments.AudioFragment
import ru.quavotia.multtv.app.fragments.AudioPlayerFragment
import ru.quavotia.multtv.app.fragments.BookmarksFragment
import ru.quavotia.multtv.app.fragments.CatalogFragment
import ru.quavotia.multtv.app.fragments.FeedbackFragment
import ru.quavotia.multtv.app.fragments.InfoViewFragment
import ru.quavotia.multtv.app.fragments.LoginFragment
import ru.quavotia.multtv.app.fragments.MainFragment
import ru.quavotia.multtv.app.fragments.MovieFragment
import ru.quavotia.multtv.app.fragments.PlayerFragment
import ru.quavotia.multtv.app.fragments.PlaylistEpisodesFragment
import ru.quavotia.multtv.app.fragments.PlaylistTracksFragment
import ru.quavotia.multtv.app.fragments.ProfileDetailsFragment
import ru.quavotia.multtv.app.fragments.SearchFragment
import ru.quavotia.multtv.app.fragments.SettingsFragment
import ru.quavotia.multtv.app.fragments.StreamPlayerFragment
import ru.quavotia.multtv.app.fragments.StreamsFragment
import ru.quavotia.multtv.app.fragments.SubscriptionFragment
import ru.quavotia.multtv.app.fragments.ThemeFragment
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Stream
import ru.quavotia.multtv.domain.entity.Theme
import ru.quavotia.multtv.domain.entity.Track
import ru.terrakok.cicerone.android.support.SupportAppScreen
import timber.log.Timber

/**
 * Список всех наших основных
 * фрагментов
 */

object Screens {

    class Bookmarks : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("Bookmarks -> newInstance()")
            return BookmarksFragment.newInstance()
        }
    }

    /**
     * rubricId defaults to 0 when the caller gives none and is passed unchanged to
     * CatalogFragment.newInstance; this class does not check its range.
     */
    class Catalog(
        private val rubricId: Int = 0
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("Catalog -> newInstance($rubricId)")
            return CatalogFragment.newInstance(rubricId)
        }
    }

    class Feedback : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("Feedback -> newInstance()")
            return FeedbackFragment.newInstance()
        }
    }

    /**
     * onSuccessVariant defaults to 0 and goes to LoginFragment.newInstance; the debug line does
     * not print it, so the logs alone do not show which variant was requested.
     */
    class Login(
        private val onSuccessVariant: Int = 0
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("Login -> newInstance()")
            return LoginFragment.newInstance(onSuccessVariant)
        }
    }

    /**
     * Main, like the other argument-free screens here, holds no state, so any two instances build
     * their fragment the same way.
     */
    class Main : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("Main -> newInstance()")
            return MainFragment.newInstance()
        }
    }

    class ProfileDetails : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("ProfileDetails -> newInstance()")
            return ProfileDetailsFragment.newInstance()
        }
    }

    class Search : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("Search -> newInstance()")
            return SearchFragment.newInstance()
        }
    }

    class Settings : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("Settings -> newInstance()")
            return SettingsFragment.newInstance()
        }
    }

    class Subscriptions : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("Subscriptions -> newInstance()")
            return SubscriptionFragment.newInstance()
        }
    }

    class Streams : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("Streams -> newInstance()")
            return StreamsFragment.newInstance()
        }
    }

    class Audio : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("Audio -> newInstance()")
            return AudioFragment.newInstance()
        }
    }

    /**
     * Специальные "одноразовые" фрагменты
     */

    class MovieDetail(
        val movie: Movie
    ) : SupportAppScreen() {
        /**
         * The title is read only for the log line, and the whole Movie object goes to the factory;
         * movie is public, so code holding this screen can read it back.
         */
        override fun getFragment(): Fragment {
            Timber.d("MovieDetail -> newInstance(${movie.title})")
            return MovieFragment.newInstance(movie)
        }
    }

    class AlbumDetail(
        val album: Album
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("AlbumDetail -> newInstance(${album.title})")
            return AlbumFragment.newInstance(album)
        }
    }

    /**
     * Takes a Playlist typed to Track, so a playlist of episodes cannot be passed here;
     * EpisodesPlaylist below does the same for Episode.
     */
    class TracksPlaylist(
        private val playlist: Playlist<Track>
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("PlaylistItems : Tracks -> newInstance(${playlist.title})")
            return PlaylistTracksFragment.newInstance(playlist)
        }
    }

    class ThemeDetail(
        val theme: Theme
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("ThemeDetail -> newInstance(${theme.title})")
            return ThemeFragment.newInstance(theme)
        }
    }

    class EpisodesPlaylist(
        private val playlist: Playlist<Episode>
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("PlaylistItems : Episodes -> newInstance(${playlist.title})")
            return PlaylistEpisodesFragment.newInstance(playlist)
        }
    }

    /**
     * episodes is public while startIndex and restoreLastPosition stay private;
     * restoreLastPosition defaults to false, so Player(list, 2) asks the fragment to open index 2
     * without restoring a saved position.
     */
    class Player(
        val episodes: List<Episode>,
        private val startIndex: Int,
        private val restoreLastPosition: Boolean = false
    ) : SupportAppScreen() {
        /**
         * Only the list size is logged, not its contents; for three episodes starting at index 1
         * the line reads "Player (episodes) -> newInstance(3 : 1, false)". startIndex is not
         * checked against the list here.
         */
        override fun getFragment(): Fragment {
            Timber.d("Player (episodes) -> newInstance(${episodes.size} : $startIndex, $restoreLastPosition)")
            return PlayerFragment.newInstance(episodes, startIndex, restoreLastPosition)
        }
    }

    /**
     * Same shape as Player but for audio tracks and with no restore flag; startIndex is handed to
     * AudioPlayerFragment unchecked.
     */
    class AudioPlayer(
        val tracks: List<Track>,
        private val startIndex: Int
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("Player (tracks) -> newInstance(${tracks.size} : $startIndex)")
            return AudioPlayerFragment.newInstance(tracks, startIndex)
        }
    }

    class StreamPlayer(
        val stream: Stream
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("StreamPlayer -> newInstance(${stream.title})")
            return StreamPlayerFragment.newInstance(stream)
        }
    }

    /**
     * info is a plain string passed whole to InfoViewFragment; unlike the entity screens, the log
     * line leaves it out, so the text never appears in the debug log.
     */
    class Info(
        val info: String
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            Timber.d("Info -> newInstance()")
            return InfoViewFragment.newInstance(info)
        }
    }

}
