/*
 * Supplies a MovieViewPresenter with its image loader, taken from a provider the injector holds.
 */
package ru.quavotia.multtv.app.presenters.views;

import android.widget.ImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.image.IImageLoader;

public final class MovieViewPresenter_MembersInjector implements MembersInjector<MovieViewPresenter> {
  private final Provider<IImageLoader<ImageView>> imageLoaderProvider;

  public MovieViewPresenter_MembersInjector(Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<MovieViewPresenter> create(
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    return new MovieViewPresenter_MembersInjector(imageLoaderProvider);
  }

  /**
   * Requests a loader from the provider on every call, so a second injection swaps in the
   * provider's latest value.
   */
  @Override
  public void injectMembers(MovieViewPresenter instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Plain field assignment with no checks; a null instance throws a NullPointerException.
   */
  public static void injectImageLoader(
      MovieViewPresenter instance, IImageLoader<ImageView> imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
