/*
 * Writes the image loader into a PlaylistViewPresenter, using a provider captured when the
 * injector is created.
 */
package ru.quavotia.multtv.app.presenters.views;

import android.widget.ImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.image.IImageLoader;

public final class PlaylistViewPresenter_MembersInjector
    implements MembersInjector<PlaylistViewPresenter> {
  private final Provider<IImageLoader<ImageView>> imageLoaderProvider;

  public PlaylistViewPresenter_MembersInjector(
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<PlaylistViewPresenter> create(
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    return new PlaylistViewPresenter_MembersInjector(imageLoaderProvider);
  }

  /**
   * Calls get once per injection; repeating it on one presenter replaces the loader it already
   * had.
   */
  @Override
  public void injectMembers(PlaylistViewPresenter instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Sets the field directly, so it must be visible here; a null loader is stored without
   * complaint.
   */
  public static void injectImageLoader(
      PlaylistViewPresenter instance, IImageLoader<ImageView> imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
