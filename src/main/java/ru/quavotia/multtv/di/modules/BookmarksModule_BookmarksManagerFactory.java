/*
 * Supplies the PlaylistsManager binding by passing an EpisodesRepo and a MusicRepo, taken from
 * their providers, to the module's bookmarksManager method. get() resolves both repositories on
 * each call, and the static method rejects a null result, so the same check holds whether the
 * factory object or the static method is used.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.player.PlaylistsManager;
import ru.quavotia.multtv.domain.repositories.EpisodesRepo;
import ru.quavotia.multtv.domain.repositories.MusicRepo;

public final class BookmarksModule_BookmarksManagerFactory implements Factory<PlaylistsManager> {
  private final BookmarksModule module;

  private final Provider<EpisodesRepo> episodesRepoProvider;

  private final Provider<MusicRepo> musicRepoProvider;

  public BookmarksModule_BookmarksManagerFactory(BookmarksModule module,
      Provider<EpisodesRepo> episodesRepoProvider, Provider<MusicRepo> musicRepoProvider) {
    this.module = module;
    this.episodesRepoProvider = episodesRepoProvider;
    this.musicRepoProvider = musicRepoProvider;
  }

  @Override
  public PlaylistsManager get() {
    // The episodes repository is resolved before the music repository, matching the parameter
    // order of bookmarksManager.
    return bookmarksManager(module, episodesRepoProvider.get(), musicRepoProvider.get());
  }

  public static BookmarksModule_BookmarksManagerFactory create(BookmarksModule module,
      Provider<EpisodesRepo> episodesRepoProvider, Provider<MusicRepo> musicRepoProvider) {
    return new BookmarksModule_BookmarksManagerFactory(module, episodesRepoProvider, musicRepoProvider);
  }

  public static PlaylistsManager bookmarksManager(BookmarksModule instance,
      EpisodesRepo episodesRepo, MusicRepo musicRepo) {
    // A null from bookmarksManager raises an exception instead of being injected as a
    // PlaylistsManager.
    return Preconditions.checkNotNullFromProvides(instance.bookmarksManager(episodesRepo, musicRepo));
  }
}
