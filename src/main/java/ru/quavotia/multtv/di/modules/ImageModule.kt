/*
 * Binds IImageLoader<ImageView> to one Glide-backed loader built from the shared network status
 * and the context, so every injection site gets that same loader.
 */
package ru.quavotia.multtv.di.modules

import android.content.Context
import android.widget.ImageView
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.modules.image.GlideImageLoader
import ru.quavotia.multtv.utils.network.INetworkStatus

@Module
class ImageModule {
    @Provides
    @Singleton
    fun imageLoader(
        networkStatus: INetworkStatus,
        context: Context
    ): IImageLoader<ImageView> = GlideImageLoader(networkStatus, context)
}
