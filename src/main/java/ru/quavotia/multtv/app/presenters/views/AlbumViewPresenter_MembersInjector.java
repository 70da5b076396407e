/*
 * Puts an image loader into an AlbumViewPresenter, taking it from a provider kept for the
 * injector's lifetime.
 */
package ru.quavotia.multtv.app.presenters.views;

import android.widget.ImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.image.IImageLoader;

public final class AlbumViewPresenter_MembersInjector implements MembersInjector<AlbumViewPresenter> {
  private final Provider<IImageLoader<ImageView>> imageLoaderProvider;

  public AlbumViewPresenter_MembersInjector(Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<AlbumViewPresenter> create(
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    return new AlbumViewPresenter_MembersInjector(imageLoaderProvider);
  }

  /**
   * Each call pulls a fresh value from the provider and overwrites whatever loader the presenter
   * held before.
   */
  @Override
  public void injectMembers(AlbumViewPresenter instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Direct field write that accepts null; a null presenter triggers a NullPointerException.
   */
  public static void injectImageLoader(
      AlbumViewPresenter instance, IImageLoader<ImageView> imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
