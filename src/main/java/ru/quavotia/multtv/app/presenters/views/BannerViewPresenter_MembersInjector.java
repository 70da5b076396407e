/*
 * Gives a BannerViewPresenter its image loader, drawn from a provider stored at construction.
 */
package ru.quavotia.multtv.app.presenters.views;

import android.widget.ImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.image.IImageLoader;

public final class BannerViewPresenter_MembersInjector
    implements MembersInjector<BannerViewPresenter> {
  private final Provider<IImageLoader<ImageView>> imageLoaderProvider;

  /**
   * The provider is kept unchecked; a null one fails only when injectMembers calls get.
   */
  public BannerViewPresenter_MembersInjector(Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<BannerViewPresenter> create(
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    return new BannerViewPresenter_MembersInjector(imageLoaderProvider);
  }

  /**
   * One provider lookup per call; repeated calls replace the presenter's loader.
   */
  @Override
  public void injectMembers(BannerViewPresenter instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Usable alone to set the loader by hand, with no validation of either argument.
   */
  public static void injectImageLoader(
      BannerViewPresenter instance, IImageLoader<ImageView> imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
