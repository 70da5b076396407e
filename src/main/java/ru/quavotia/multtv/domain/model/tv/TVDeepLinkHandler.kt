/*
 * Turns a deep link's action and target strings into navigation on a Cicerone router.
 * DeepLink.getBy classifies the pair, and handle acts on the result. Channel, catalog and promo
 * links navigate straight away, and a plain purchase goes through NavigationHelper. Movie, theme
 * and album links first load the entity from their repository on the io scheduler, then navigate
 * on the caller's uiScheduler once it arrives.
 */
package ru.quavotia.multtv.domain.model.tv

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

import ru.quavotia.multtv.app.navigation.NavigationHelper
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.domain.repositories.MusicRepo
import ru.quavotia.multtv.domain.repositories.ThemesRepo
import ru.terrakok.cicerone.Router

class TVDeepLinkHandler(
    val router: Router,
    val moviesRepo: MoviesRepo,
    val themesRepo: ThemesRepo,
    val musicRepo: MusicRepo,
    val navigationHelper: NavigationHelper
) {

    /**
     * Router calls for loaded entities are delivered on uiScheduler, so callers pass the scheduler
     * the router may be used from. The error consumers are empty, so a failed lookup results in no
     * navigation at all. UNKNOWN links are ignored.
     */
    fun handle(uiScheduler: Scheduler, action: String?, target: String?) {
        when (DeepLink.getBy(action, target)) {
            DeepLink.CHANNELS -> {
                router.navigateTo(Screens.Streams())
            }
            DeepLink.CATALOG -> {
                router.navigateTo(Screens.Catalog())
            }
            DeepLink.PURCHASE -> {
                navigationHelper.showSubscriptionOrLogin()
            }
            DeepLink.PURCHASE_PROMO -> {
                router.navigateTo(Screens.Subscriptions())
            }
            DeepLink.MOVIE -> {
                // getBy returns MOVIE only for a target that parses as a positive Int, so target
                // is non-null here; the elvis return narrows the type for the compiler.
                target ?: return
                moviesRepo.getMovie(target)
                    .subscribeOn(Schedulers.io())
                    .observeOn(uiScheduler)
                    .subscribe({
                        router.navigateTo(Screens.MovieDetail(it))
                    }, {})
            }
            DeepLink.THEME -> {
                target ?: return
                themesRepo.getTheme(target)
                    .subscribeOn(Schedulers.io())
                    .observeOn(uiScheduler)
                    .subscribe({
                        router.navigateTo(Screens.ThemeDetail(it))
                    }, {})
            }
            DeepLink.ALBUM -> {
                target ?: return
                musicRepo.getAlbum(target)
                    .subscribeOn(Schedulers.io())
                    .observeOn(uiScheduler)
                    .subscribe({
                        router.navigateTo(Screens.AlbumDetail(it))
                    }, {})
            }
            else -> {}
        }
    }


    private enum class DeepLink {
        UNKNOWN,
        MOVIE,
        THEME,
        ALBUM,
        CHANNELS,
        PURCHASE,
        PURCHASE_PROMO,
        CATALOG;

        companion object {
            /**
             * A null action gives UNKNOWN. Entity actions accept singular or plural forms and need
             * a target that parses as a positive Int. For example, ("movie","42") gives MOVIE,
             * while ("movie","0"), ("movie","abc") or ("movie",null) give UNKNOWN.
             */
            fun getBy(action: String?, target: String?): DeepLink {
                action ?: return UNKNOWN
                return when (action) {
                    "movies", "movie" -> {
                        return if ((target?.toIntOrNull() ?: 0) > 0) MOVIE else UNKNOWN
                    }
                    "themes", "theme" -> {
                        return if ((target?.toIntOrNull() ?: 0) > 0) THEME else UNKNOWN
                    }
                    "albums", "album" -> {
                        return if ((target?.toIntOrNull() ?: 0) > 0) ALBUM else UNKNOWN
                    }
                    "channels" -> CHANNELS
                    "purchase" -> {
                        // Only the exact target "promo" selects PURCHASE_PROMO; any other target,
                        // including null, gives PURCHASE.
                        when (target) {
                            "promo" -> PURCHASE_PROMO
                            else -> PURCHASE
                        }
                    }
                    "catalog" -> CATALOG
                    else -> UNKNOWN
                }
            }
        }
    }
}
