/*
 * Builds the single TVDeepLinkHandler for the graph and wires it to the router, the movie, theme
 * and music repositories, and the navigation helper. Those repositories are singletons from
 * RepoModule, so the handler works through the same instances and caches as every other consumer
 * of those types.
 */
package ru.quavotia.multtv.di.modules

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.quavotia.multtv.app.navigation.NavigationHelper
import ru.quavotia.multtv.domain.model.tv.TVDeepLinkHandler
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.domain.repositories.MusicRepo
import ru.quavotia.multtv.domain.repositories.ThemesRepo
import ru.terrakok.cicerone.Router

@Module(includes = [RepoModule::class, CiceroneModule::class])
class DeepLinkModule {
    @Provides
    @Singleton
    fun deepLinkHandler(
        router: Router,
        moviesRepo: MoviesRepo,
        themesRepo: ThemesRepo,
        musicRepo: MusicRepo,
        navigationHelper: NavigationHelper
    ): TVDeepLinkHandler {
        return TVDeepLinkHandler(
            router,
            moviesRepo,
            themesRepo,
            musicRepo,
            navigationHelper
        )
    }
}
