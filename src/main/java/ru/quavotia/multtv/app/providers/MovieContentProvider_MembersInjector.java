/*
 * Fills the userSession and moviesRepo fields of a MovieContentProvider from two Dagger providers.
 * The constructor, or create, keeps the providers. injectMembers takes one value from each and
 * hands it to the static setters, which write the fields directly, so those fields cannot be
 * private. The setters can also be called on their own with values already in hand.
 */
package ru.quavotia.multtv.app.providers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.modules.user.UserSession;

public final class MovieContentProvider_MembersInjector implements MembersInjector<MovieContentProvider> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<MoviesRepo> moviesRepoProvider;

  public MovieContentProvider_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<MoviesRepo> moviesRepoProvider) {
    this.userSessionProvider = userSessionProvider;
    this.moviesRepoProvider = moviesRepoProvider;
  }

  public static MembersInjector<MovieContentProvider> create(
      Provider<UserSession> userSessionProvider, Provider<MoviesRepo> moviesRepoProvider) {
    return new MovieContentProvider_MembersInjector(userSessionProvider, moviesRepoProvider);
  }

  @Override
  public void injectMembers(MovieContentProvider instance) {
    // The session is set before the repository. Each get() builds or returns an instance, as that
    // provider's binding decides.
    injectUserSession(instance, userSessionProvider.get());
    injectMoviesRepo(instance, moviesRepoProvider.get());
  }

  public static void injectUserSession(MovieContentProvider instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectMoviesRepo(MovieContentProvider instance, MoviesRepo moviesRepo) {
    instance.moviesRepo = moviesRepo;
  }
}
