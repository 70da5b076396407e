/*
 * Declares the calls a search presenter makes on its screen: one-time setup with a string holder,
 * four separate result lists by entity kind, hiding the empty-results text, and showing or hiding
 * a loading indicator.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ISearchView : MvpView {
    fun init(stringHolder: StringHolder)
    fun hideInfoEmptyText()
    fun updateMoviesResults(movies: List<Movie>)
    fun updateEpisodesResults(episodes: List<Episode>)
    fun updateAlbumsResults(albums: List<Album>)
    fun updateTracksResults(tracks: List<Track>)
    fun showLoading()
    fun hideLoading()
}
