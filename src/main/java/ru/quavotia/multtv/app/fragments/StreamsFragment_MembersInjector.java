/*
 * Gives a StreamsFragment its image loader for ImageView targets, taking it from the single stored
 * provider each time injectMembers runs; the static injectImageLoader sets the same field from a
 * loader the caller already holds.
 */
package ru.quavotia.multtv.app.fragments;

import android.widget.ImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.image.IImageLoader;

public final class StreamsFragment_MembersInjector implements MembersInjector<StreamsFragment> {
  /**
   * Held as IImageLoader<ImageView>, a type the assignment in injectImageLoader requires to fit
   * the fragment's field.
   */
  private final Provider<IImageLoader<ImageView>> imageLoaderProvider;

  public StreamsFragment_MembersInjector(
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<StreamsFragment> create(
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    return new StreamsFragment_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(StreamsFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(StreamsFragment instance,
      IImageLoader<ImageView> imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
