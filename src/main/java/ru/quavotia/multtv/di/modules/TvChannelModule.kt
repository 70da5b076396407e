/*
 * Builds the single IChannelManager as a TvChannelManagerImpl. It combines the context, the
 * localization, and the main page, movies and themes repositories. The repositories are the
 * RepoModule singletons, so the channel manager shares them with every other consumer of those
 * types.
 */
package ru.quavotia.multtv.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.quavotia.multtv.domain.model.tv.IChannelManager
import ru.quavotia.multtv.domain.model.tv.TvChannelManagerImpl
import ru.quavotia.multtv.domain.repositories.MainPageRepo
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.domain.repositories.ThemesRepo
import ru.quavotia.multtv.modules.i18n.ILocalization

@Module(includes = [RepoModule::class])
class TvChannelModule {
    @Provides
    @Singleton
    fun channelManager(
        context: Context,
        localization: ILocalization,
        mainPageRepo: MainPageRepo,
        moviesRepo: MoviesRepo,
        themesRepo: ThemesRepo
    ): IChannelManager {
        return TvChannelManagerImpl(
            context,
            localization,
            mainPageRepo,
            moviesRepo,
            themesRepo
        )
    }
}
