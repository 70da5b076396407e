/*
 * Sets the image loader field of an AlbumInfoViewPresenter from the one provider this injector
 * holds.
 */
package ru.quavotia.multtv.app.presenters.views;

import android.widget.ImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.image.IImageLoader;

public final class AlbumInfoViewPresenter_MembersInjector
    implements MembersInjector<AlbumInfoViewPresenter> {
  private final Provider<IImageLoader<ImageView>> imageLoaderProvider;

  public AlbumInfoViewPresenter_MembersInjector(
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<AlbumInfoViewPresenter> create(
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    return new AlbumInfoViewPresenter_MembersInjector(imageLoaderProvider);
  }

  /**
   * Asks the provider for a loader on every call, so injecting the same presenter twice replaces
   * its loader with the provider's next result.
   */
  @Override
  public void injectMembers(AlbumInfoViewPresenter instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Assigns the field directly without a null check, so the presenter's field must be reachable
   * from this package.
   */
  public static void injectImageLoader(
      AlbumInfoViewPresenter instance, IImageLoader<ImageView> imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
