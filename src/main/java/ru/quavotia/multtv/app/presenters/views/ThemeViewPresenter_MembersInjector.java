/*
 * Gives a ThemeViewPresenter its image loader from a provider the injector keeps.
 */
package ru.quavotia.multtv.app.presenters.views;

import android.widget.ImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.image.IImageLoader;

public final class ThemeViewPresenter_MembersInjector implements MembersInjector<ThemeViewPresenter> {
  private final Provider<IImageLoader<ImageView>> imageLoaderProvider;

  public ThemeViewPresenter_MembersInjector(Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<ThemeViewPresenter> create(
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    return new ThemeViewPresenter_MembersInjector(imageLoaderProvider);
  }

  /**
   * Pulls one value from the provider per call and replaces whatever loader the presenter held.
   */
  @Override
  public void injectMembers(ThemeViewPresenter instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Direct assignment with no checks, so the target field must be visible from this package.
   */
  public static void injectImageLoader(
      ThemeViewPresenter instance, IImageLoader<ImageView> imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
