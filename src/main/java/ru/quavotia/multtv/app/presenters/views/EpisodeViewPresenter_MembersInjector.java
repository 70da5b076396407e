/*
 * Sets two fields of an EpisodeViewPresenter, an image loader and a user session, from providers
 * captured once when the injector is built. Each injectMembers call reads both providers and
 * writes the results through the static setters. Those setters assign the fields directly, so the
 * fields must be visible from this package.
 */
package ru.quavotia.multtv.app.presenters.views;

import android.widget.ImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.image.IImageLoader;
import ru.quavotia.multtv.modules.user.UserSession;

public final class EpisodeViewPresenter_MembersInjector
    implements MembersInjector<EpisodeViewPresenter> {
  private final Provider<IImageLoader<ImageView>> imageLoaderProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Stores both providers as given; neither is asked for a value yet.
   */
  public EpisodeViewPresenter_MembersInjector(
      Provider<IImageLoader<ImageView>> imageLoaderProvider, Provider<UserSession> userSessionProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<EpisodeViewPresenter> create(
      Provider<IImageLoader<ImageView>> imageLoaderProvider, Provider<UserSession> userSessionProvider) {
    return new EpisodeViewPresenter_MembersInjector(imageLoaderProvider, userSessionProvider);
  }

  /**
   * The loader is fetched and set before the session. If the session provider throws, the
   * presenter is left with the new loader and its old session.
   */
  @Override
  public void injectMembers(EpisodeViewPresenter instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  /**
   * Overwrites the loader field with the given value, null included.
   */
  public static void injectImageLoader(
      EpisodeViewPresenter instance, IImageLoader<ImageView> imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Sets the session field directly; calling it again replaces the previous session.
   */
  public static void injectUserSession(
      EpisodeViewPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
