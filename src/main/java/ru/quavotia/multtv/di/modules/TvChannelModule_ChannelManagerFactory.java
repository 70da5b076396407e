/*
 * Supplies an IChannelManager for injection by calling TvChannelModule.channelManager with an
 * Android Context, an ILocalization and three repositories: MainPageRepo, MoviesRepo and
 * ThemesRepo. MoviesRepo and ThemesRepo are the same types that RepoModule_MoviesRepoFactory and
 * RepoModule_ThemesRepoFactory produce, so this factory sits downstream of repository
 * construction. The providers are stored at construction. get() resolves all five in order and
 * forwards them through the static channelManager helper, which rejects a null result.
 */
package ru.quavotia.multtv.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.tv.IChannelManager;
import ru.quavotia.multtv.domain.repositories.MainPageRepo;
import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.domain.repositories.ThemesRepo;
import ru.quavotia.multtv.modules.i18n.ILocalization;

public final class TvChannelModule_ChannelManagerFactory implements Factory<IChannelManager> {
  private final TvChannelModule module;

  /**
   * Resolved to an Android Context on each get(). Which Context it is, application or otherwise,
   * is decided by the binding behind this provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ILocalization> localizationProvider;

  private final Provider<MainPageRepo> mainPageRepoProvider;

  private final Provider<MoviesRepo> moviesRepoProvider;

  private final Provider<ThemesRepo> themesRepoProvider;

  public TvChannelModule_ChannelManagerFactory(TvChannelModule module,
      Provider<Context> contextProvider, Provider<ILocalization> localizationProvider,
      Provider<MainPageRepo> mainPageRepoProvider, Provider<MoviesRepo> moviesRepoProvider,
      Provider<ThemesRepo> themesRepoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localizationProvider = localizationProvider;
    this.mainPageRepoProvider = mainPageRepoProvider;
    this.moviesRepoProvider = moviesRepoProvider;
    this.themesRepoProvider = themesRepoProvider;
  }

  /**
   * Resolving the three repository providers here can trigger their own construction. Any
   * exception they raise propagates out before channelManager is called. Nothing is cached, so
   * each call yields whatever the module method returns for a fresh set of arguments.
   */
  @Override
  public IChannelManager get() {
    return channelManager(module, contextProvider.get(), localizationProvider.get(), mainPageRepoProvider.get(), moviesRepoProvider.get(), themesRepoProvider.get());
  }

  public static TvChannelModule_ChannelManagerFactory create(TvChannelModule module,
      Provider<Context> contextProvider, Provider<ILocalization> localizationProvider,
      Provider<MainPageRepo> mainPageRepoProvider, Provider<MoviesRepo> moviesRepoProvider,
      Provider<ThemesRepo> themesRepoProvider) {
    return new TvChannelModule_ChannelManagerFactory(module, contextProvider, localizationProvider, mainPageRepoProvider, moviesRepoProvider, themesRepoProvider);
  }

  /**
   * Static entry point taking concrete arguments in the module's order. checkNotNullFromProvides
   * throws NullPointerException when the module returns null.
   */
  public static IChannelManager channelManager(TvChannelModule instance, Context context,
      ILocalization localization, MainPageRepo mainPageRepo, MoviesRepo moviesRepo,
      ThemesRepo themesRepo) {
    return Preconditions.checkNotNullFromProvides(instance.channelManager(context, localization, mainPageRepo, moviesRepo, themesRepo));
  }
}
