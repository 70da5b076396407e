/*
 * Declares the commands a presenter sends to the main screen: one per content row to replace that
 * row's items, plus loading, message, navigation and exit calls. Every method inherits the
 * interface's strategy except goToExternal.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Promoblock
import ru.quavotia.multtv.domain.entity.Theme
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * Under this strategy a repeated call replaces the earlier queued call of the same method, so a
 * re-attached view gets each row's latest list once.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface IMainView : MvpView {

    fun init(stringHolder: StringHolder)

    fun updatePromoList(promo: List<Promoblock>)

    fun updateHistoryList(episodes: List<Episode>)

    fun updateRecommendedMoviesList(movies: List<Movie>)

    fun updateThemesList(themes: List<Theme>)

    fun updateNewMoviesList(movies: List<Movie>)

    fun updateEnglishMoviesList(movies: List<Movie>)

    fun updateEducationalList(movies: List<Movie>)

    fun updateSpanishMoviesList(movies: List<Movie>)

    fun updateAudioAlbumList(albums: List<Album>)

    fun updateRow7MoviesList(movies: List<Movie>)

    fun updateRow8MoviesList(movies: List<Movie>)

    fun updateRow9MoviesList(movies: List<Movie>)

    /**
     * Once delivered, this command is dropped, so the link is not sent again when a view
     * re-attaches.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToExternal(url: String)

    fun restoreSelectedPosition()

    fun showLoading()

    fun hideLoading()

    fun showMessage(text: String)

    fun exit()
}
