/*
 * Sets a TrackViewPresenter's image loader and user session from two providers captured when the
 * injector is built. Each injectMembers call fetches both values and assigns them through the
 * static setters. The setters can also be called directly to set one field.
 */
package ru.quavotia.multtv.app.presenters.views;

import android.widget.ImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.image.IImageLoader;
import ru.quavotia.multtv.modules.user.UserSession;

public final class TrackViewPresenter_MembersInjector implements MembersInjector<TrackViewPresenter> {
  private final Provider<IImageLoader<ImageView>> imageLoaderProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Keeps both providers without validating them; no value is requested here.
   */
  public TrackViewPresenter_MembersInjector(
      Provider<IImageLoader<ImageView>> imageLoaderProvider, Provider<UserSession> userSessionProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<TrackViewPresenter> create(
      Provider<IImageLoader<ImageView>> imageLoaderProvider, Provider<UserSession> userSessionProvider) {
    return new TrackViewPresenter_MembersInjector(imageLoaderProvider, userSessionProvider);
  }

  /**
   * Order matters when a provider fails: the loader is written before the session, so a throw from
   * the session provider leaves a half-updated presenter.
   */
  @Override
  public void injectMembers(TrackViewPresenter instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectImageLoader(
      TrackViewPresenter instance, IImageLoader<ImageView> imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Writes the session field as given; null is stored, and a null presenter throws a
   * NullPointerException.
   */
  public static void injectUserSession(TrackViewPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
