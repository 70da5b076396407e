/*
 * Sits between a bookmarks presenter and its views. Each call is wrapped in an inner command,
 * recorded through viewCommands.beforeApply and sent to every view in views. It is closed with
 * afterApply when at least one view is attached. The AddToEndSingleStrategy on each command keeps
 * only the newest call of each kind, moved to the end of the queue, and a newly attached view is
 * replayed from that queue. Block visibility and the four content lists are separate kinds, so
 * each keeps its own latest value.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

class `IBookmarksView$$State`: MvpViewState<IBookmarksView>(), IBookmarksView {

  inner class InitCommand(val arg0: StringHolder) : ViewCommand<IBookmarksView>(
      "init", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IBookmarksView) {
      view.init(arg0)
    }
  }

  override fun init(stringHolder: StringHolder) {
    val command = InitCommand(stringHolder)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.init(stringHolder)
    }

    viewCommands.afterApply(command)
  }


  /**
   * Stores the four flags by position, and apply passes them back in the same order (movies,
   * episode playlists, albums, track playlists), so arg0 to arg3 must stay aligned with the
   * interface parameters.
   */
  inner class ShowBookmarksCommand(val arg0: Boolean, val arg1: Boolean, val arg2: Boolean, val arg3: Boolean) : ViewCommand<IBookmarksView>(
      "showBookmarks", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IBookmarksView) {
      view.showBookmarks(arg0, arg1, arg2, arg3)
    }
  }

  /**
   * A later call replaces the earlier flags as a whole: showBookmarks(true, false, false, false)
   * then showBookmarks(true, true, false, false) leaves only the second set for replay.
   */
  override fun showBookmarks(moviesExists: Boolean, playlistsExists: Boolean, albumsExists: Boolean, trackPlaylistsExists: Boolean) {
    val command = ShowBookmarksCommand(moviesExists, playlistsExists, albumsExists, trackPlaylistsExists)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.showBookmarks(moviesExists, playlistsExists, albumsExists, trackPlaylistsExists)
    }

    viewCommands.afterApply(command)
  }


  /**
   * Keeps the list reference the presenter passed, and replay hands that same list object to the
   * view.
   */
  inner class UpdateMoviesListCommand(val arg0: List<Movie>) : ViewCommand<IBookmarksView>(
      "updateMoviesList", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IBookmarksView) {
      view.updateMoviesList(arg0)
    }
  }

  override fun updateMoviesList(movies: List<Movie>) {
    val command = UpdateMoviesListCommand(movies)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.updateMoviesList(movies)
    }

    viewCommands.afterApply(command)
  }



  /**
   * Episode playlists and track playlists use two command classes, so updating one never removes
   * the other's queued list even though both carry Playlist values.
   */
  inner class UpdatePlaylistsListCommand(val arg0: List<Playlist<Episode>>) : ViewCommand<IBookmarksView>(
      "updatePlaylistsList", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IBookmarksView) {
      view.updatePlaylistsList(arg0)
    }
  }

  override fun updatePlaylistsList(playlists: List<Playlist<Episode>>) {
    val command = UpdatePlaylistsListCommand(playlists)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.updatePlaylistsList(playlists)
    }

    viewCommands.afterApply(command)
  }



  inner class UpdateAlbumsListCommand(val arg0: List<Album>) : ViewCommand<IBookmarksView>(
      "updateAlbumsList", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IBookmarksView) {
      view.updateAlbumsList(arg0)
    }
  }

  override fun updateAlbumsList(albums: List<Album>) {
    val command = UpdateAlbumsListCommand(albums)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.updateAlbumsList(albums)
    }

    viewCommands.afterApply(command)
  }


  inner class UpdateTrackPlaylistsListCommand(val arg0: List<Playlist<Track>>) : ViewCommand<IBookmarksView>(
      "updateTrackPlaylistsList", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IBookmarksView) {
      view.updateTrackPlaylistsList(arg0)
    }
  }

  override fun updateTrackPlaylistsList(playlists: List<Playlist<Track>>) {
    val command = UpdateTrackPlaylistsListCommand(playlists)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.updateTrackPlaylistsList(playlists)
    }

    viewCommands.afterApply(command)
  }


  inner class ShowLoadingCommand : ViewCommand<IBookmarksView>(
      "showLoading", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IBookmarksView) {
      view.showLoading()
    }
  }

  /**
   * showLoading and hideLoading are distinct kinds, so the one called last sits later in the
   * queue: hideLoading then showLoading replays as hide followed by show, leaving the indicator
   * visible.
   */
  override fun showLoading() {
    val command = ShowLoadingCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.showLoading()
    }

    viewCommands.afterApply(command)
  }


  inner class HideLoadingCommand : ViewCommand<IBookmarksView>(
      "hideLoading", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IBookmarksView) {
      view.hideLoading()
    }
  }

  override fun hideLoading() {
    val command = HideLoadingCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.hideLoading()
    }

    viewCommands.afterApply(command)
  }


  inner class ExitCommand : ViewCommand<IBookmarksView>(
      "exit", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IBookmarksView) {
      view.exit()
    }
  }

  /**
   * Recorded before the view check, so exit also reaches, through replay, a view that attaches
   * after the call.
   */
  override fun exit() {
    val command = ExitCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.exit()
    }

    viewCommands.afterApply(command)
  }


}
