package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * The class-level strategy covers every method here: only the newest call of each method is kept
 * for replay. Calls of different methods do not displace each other.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface IBookmarksView : MvpView {
  // Инициализация значений (локализация и т.п.)
  fun init(stringHolder: StringHolder)

  // Показать блоки в зависимости от наличия добавленных
  fun showBookmarks(moviesExists: Boolean, playlistsExists: Boolean, albumsExists: Boolean, trackPlaylistsExists: Boolean)

  // Обновить список избранных фильмов
  fun updateMoviesList(movies: List<Movie>)

  // Обновить список добавленных плейлистов
  fun updatePlaylistsList(playlists: List<Playlist<Episode>>)

  // Обновить список добавленных альбомов
  fun updateAlbumsList(albums: List<Album>)

  // Обновить список добавленных плейлистов с аудиотреками
  fun updateTrackPlaylistsList(playlists: List<Playlist<Track>>)

  // Показать индикатор загрузки
  fun showLoading()

  // Скрыть индикатор загрузки
  fun hideLoading()

  // Выйти из фрагмента
  fun exit()
}
