/*
 * Supplies an IImageLoader typed to ImageView, built by ImageModule.imageLoader from network
 * status and a Context. get() fetches both through providers, network status first, and then calls
 * the module. A null loader ends in NullPointerException.
 */
package ru.quavotia.multtv.di.modules;

import android.content.Context;
import android.widget.ImageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.image.IImageLoader;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class ImageModule_ImageLoaderFactory implements Factory<IImageLoader<ImageView>> {
  private final ImageModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<Context> contextProvider;

  public ImageModule_ImageLoaderFactory(ImageModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IImageLoader<ImageView> get() {
    // Both values are fetched on every call, so the loader gets whatever network status and
    // Context the providers return at that moment.
    return imageLoader(module, networkStatusProvider.get(), contextProvider.get());
  }

  public static ImageModule_ImageLoaderFactory create(ImageModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<Context> contextProvider) {
    return new ImageModule_ImageLoaderFactory(module, networkStatusProvider, contextProvider);
  }

  public static IImageLoader<ImageView> imageLoader(ImageModule instance,
      INetworkStatus networkStatus, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.imageLoader(networkStatus, context));
  }
}
