/*
 * Stands between a presenter and its main-screen views. Each IMainView call is wrapped in a tagged
 * command and handed to the command queue. It is then forwarded to every attached view and
 * reported back to the queue. The queue keeps or drops commands by each one's strategy, so a view
 * that attaches later replays the current state in queue order.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Promoblock
import ru.quavotia.multtv.domain.entity.Theme
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * Implements IMainView itself, so a presenter calls it exactly like a view; views and viewCommands
 * come from MvpViewState.
 */
class `IMainView$$State` : MvpViewState<IMainView>(), IMainView {

    /**
     * The tag string identifies the command in the queue; AddToEndSingle removes an earlier
     * command with the same tag, so a second init replaces the first rather than stacking.
     */
    inner class InitCommand(val stringHolder: StringHolder) : ViewCommand<IMainView>("init", AddToEndSingleStrategy::class.java) {
        /**
         * Replay path: when a view attaches, the queue calls apply on each kept command in order,
         * re-invoking the matching view method with the stored argument.
         */
        override fun apply(view: IMainView) = view.init(stringHolder)
    }

    /**
     * Each row has its own tag, so updating one row never removes another row's list. For example,
     * updatePromoList then updateThemesList keeps both, and a later updatePromoList drops only the
     * first promo command and appends the new one.
     */
    inner class UpdatePromoListCommand(val promo: List<Promoblock>) : ViewCommand<IMainView>("updatePromoList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.updatePromoList(promo)
    }

    inner class UpdateHistoryListCommand(val episodes: List<Episode>) : ViewCommand<IMainView>("updateHistoryList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.updateHistoryList(episodes)
    }

    inner class UpdateRecommendedMoviesListCommand(val movies: List<Movie>) : ViewCommand<IMainView>("updateRecommendedMoviesList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.updateRecommendedMoviesList(movies)
    }

    inner class UpdateThemesListCommand(val themes: List<Theme>) : ViewCommand<IMainView>("updateThemesList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.updateThemesList(themes)
    }

    inner class UpdateNewMoviesListCommand(val movies: List<Movie>) : ViewCommand<IMainView>("updateNewMoviesList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.updateNewMoviesList(movies)
    }

    inner class UpdateEnglishMoviesListCommand(val movies: List<Movie>) : ViewCommand<IMainView>("updateEnglishMoviesList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.updateEnglishMoviesList(movies)
    }

    inner class UpdateEducationalListCommand(val movies: List<Movie>) : ViewCommand<IMainView>("updateEducationalList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.updateEducationalList(movies)
    }

    inner class UpdateSpanishMoviesListCommand(val movies: List<Movie>) : ViewCommand<IMainView>("updateSpanishMoviesList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.updateSpanishMoviesList(movies)
    }

    inner class UpdateAudioAlbumListCommand(val albums: List<Album>) : ViewCommand<IMainView>("updateAudioAlbumList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.updateAudioAlbumList(albums)
    }

    /**
     * The three numbered rows have distinct tags, so each is kept separately like the named rows.
     */
    inner class UpdateRow7MoviesListCommand(val movies: List<Movie>) : ViewCommand<IMainView>("updateRow7MoviesList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.updateRow7MoviesList(movies)
    }

    inner class UpdateRow8MoviesListCommand(val movies: List<Movie>) : ViewCommand<IMainView>("updateRow8MoviesList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.updateRow8MoviesList(movies)
    }

    inner class UpdateRow9MoviesListCommand(val movies: List<Movie>) : ViewCommand<IMainView>("updateRow9MoviesList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.updateRow9MoviesList(movies)
    }

    /**
     * Unlike every other command here, it uses OneExecutionStateStrategy, so it is not kept for
     * replay once it has run.
     */
    inner class GoToExternalCommand(val url: String) : ViewCommand<IMainView>("goToExternal", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IMainView) = view.goToExternal(url)
    }

    /**
     * Carries no argument; under AddToEndSingle the queue holds at most one, moved to the end on
     * each call.
     */
    inner class RestoreSelectedPositionCommand : ViewCommand<IMainView>("restoreSelectedPosition", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.restoreSelectedPosition()
    }

    /**
     * Show and hide use different tags, so both can sit in the queue and replay follows their
     * order. For example, showLoading then hideLoading restores a hidden indicator, while a later
     * showLoading moves show after hide and restores it visible.
     */
    inner class ShowLoadingCommand : ViewCommand<IMainView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.showLoading()
    }

    inner class HideLoadingCommand : ViewCommand<IMainView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.hideLoading()
    }

    /**
     * Only the latest message stays queued, so a view attaching later sees that text again and
     * none of the older ones.
     */
    inner class ShowMessageCommand(val text: String) : ViewCommand<IMainView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.showMessage(text)
    }

    /**
     * Kept like the other AddToEndSingle commands, so it is replayed to a view that attaches after
     * it was queued.
     */
    inner class ExitCommand : ViewCommand<IMainView>("exit", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMainView) = view.exit()
    }

    /**
     * Every method below follows these same four steps; only the command type and the view method
     * differ.
     */
    override fun init(stringHolder: StringHolder) {
        val command = InitCommand(stringHolder)
        // Comes first because the strategy updates the queue even when no view is attached, which
        // is how calls made while detached still reach the next view.
        viewCommands.beforeApply(command)
        // With no view attached the call stops here, leaving the command queued and skipping
        // afterApply. For goToExternal this means the url is held until a view attaches and is
        // then delivered once.
        if (hasNotView()) return
        // Passes the original argument straight to each view rather than going through
        // command.apply; the view sees the same call either way.
        views.forEach { it.init(stringHolder) }
        // Lets the strategy act after delivery: AddToEndSingle leaves the command queued, while
        // OneExecution removes it here.
        viewCommands.afterApply(command)
    }

    override fun updatePromoList(promo: List<Promoblock>) {
        val command = UpdatePromoListCommand(promo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updatePromoList(promo) }
        viewCommands.afterApply(command)
    }

    override fun updateHistoryList(episodes: List<Episode>) {
        val command = UpdateHistoryListCommand(episodes)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateHistoryList(episodes) }
        viewCommands.afterApply(command)
    }

    override fun updateRecommendedMoviesList(movies: List<Movie>) {
        val command = UpdateRecommendedMoviesListCommand(movies)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateRecommendedMoviesList(movies) }
        viewCommands.afterApply(command)
    }

    override fun updateThemesList(themes: List<Theme>) {
        val command = UpdateThemesListCommand(themes)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateThemesList(themes) }
        viewCommands.afterApply(command)
    }

    override fun updateNewMoviesList(movies: List<Movie>) {
        val command = UpdateNewMoviesListCommand(movies)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateNewMoviesList(movies) }
        viewCommands.afterApply(command)
    }

    override fun updateEnglishMoviesList(movies: List<Movie>) {
        val command = UpdateEnglishMoviesListCommand(movies)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateEnglishMoviesList(movies) }
        viewCommands.afterApply(command)
    }

    override fun updateEducationalList(movies: List<Movie>) {
        val command = UpdateEducationalListCommand(movies)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateEducationalList(movies) }
        viewCommands.afterApply(command)
    }

    override fun updateSpanishMoviesList(movies: List<Movie>) {
        val command = UpdateSpanishMoviesListCommand(movies)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateSpanishMoviesList(movies) }
        viewCommands.afterApply(command)
    }

    /**
     * The album row gets its own command type because it carries List<Album> rather than
     * List<Movie>; the steps are otherwise identical.
     */
    override fun updateAudioAlbumList(albums: List<Album>) {
        val command = UpdateAudioAlbumListCommand(albums)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateAudioAlbumList(albums) }
        viewCommands.afterApply(command)
    }

    override fun updateRow7MoviesList(movies: List<Movie>) {
        val command = UpdateRow7MoviesListCommand(movies)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateRow7MoviesList(movies) }
        viewCommands.afterApply(command)
    }

    override fun updateRow8MoviesList(movies: List<Movie>) {
        val command = UpdateRow8MoviesListCommand(movies)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateRow8MoviesList(movies) }
        viewCommands.afterApply(command)
    }

    override fun updateRow9MoviesList(movies: List<Movie>) {
        val command = UpdateRow9MoviesListCommand(movies)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateRow9MoviesList(movies) }
        viewCommands.afterApply(command)
    }

    /**
     * Here afterApply removes the command, so two calls with a view attached deliver both urls and
     * leave nothing queued.
     */
    override fun goToExternal(url: String) {
        val command = GoToExternalCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goToExternal(url) }
        viewCommands.afterApply(command)
    }

    override fun restoreSelectedPosition() {
        val command = RestoreSelectedPositionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.restoreSelectedPosition() }
        viewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoading() }
        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideLoading() }
        viewCommands.afterApply(command)
    }

    override fun showMessage(text: String) {
        val command = ShowMessageCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(text) }
        viewCommands.afterApply(command)
    }

    /**
     * Delivered to every attached view in turn; the command stays in the queue afterwards.
     */
    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.exit() }
        viewCommands.afterApply(command)
    }
}
