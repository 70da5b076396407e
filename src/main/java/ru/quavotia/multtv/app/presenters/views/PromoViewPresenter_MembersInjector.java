/*
 * Hands a PromoViewPresenter its image loader from a provider stored for the injector's life.
 */
package ru.quavotia.multtv.app.presenters.views;

import android.widget.ImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.image.IImageLoader;

public final class PromoViewPresenter_MembersInjector implements MembersInjector<PromoViewPresenter> {
  private final Provider<IImageLoader<ImageView>> imageLoaderProvider;

  public PromoViewPresenter_MembersInjector(Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<PromoViewPresenter> create(
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    return new PromoViewPresenter_MembersInjector(imageLoaderProvider);
  }

  /**
   * Each injection asks the provider anew and overwrites the presenter's current loader.
   */
  @Override
  public void injectMembers(PromoViewPresenter instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Accepts any loader, null included; a null presenter throws a NullPointerException.
   */
  public static void injectImageLoader(
      PromoViewPresenter instance, IImageLoader<ImageView> imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
