/*
 * Fills a StreamViewPresenter's image loader and user session fields from two providers kept since
 * construction. injectMembers reads the providers in a fixed order and writes each value through
 * its static setter. Because the setters assign fields directly, the fields must be reachable from
 * this package, and either setter can be used alone.
 */
package ru.quavotia.multtv.app.presenters.views;

import android.widget.ImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.image.IImageLoader;
import ru.quavotia.multtv.modules.user.UserSession;

public final class StreamViewPresenter_MembersInjector implements MembersInjector<StreamViewPresenter> {
  private final Provider<IImageLoader<ImageView>> imageLoaderProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Both providers are stored unchecked; a null one fails only at injection time.
   */
  public StreamViewPresenter_MembersInjector(
      Provider<IImageLoader<ImageView>> imageLoaderProvider, Provider<UserSession> userSessionProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<StreamViewPresenter> create(
      Provider<IImageLoader<ImageView>> imageLoaderProvider, Provider<UserSession> userSessionProvider) {
    return new StreamViewPresenter_MembersInjector(imageLoaderProvider, userSessionProvider);
  }

  /**
   * Sets the loader first, then the session. An exception from the session provider leaves the
   * loader already replaced.
   */
  @Override
  public void injectMembers(StreamViewPresenter instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectImageLoader(
      StreamViewPresenter instance, IImageLoader<ImageView> imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Replaces the presenter's session with the one passed in, without any null check.
   */
  public static void injectUserSession(
      StreamViewPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
