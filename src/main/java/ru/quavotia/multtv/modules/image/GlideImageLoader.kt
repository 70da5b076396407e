/*
 * Loads a remote image into an ImageView as a Glide bitmap, optionally rewriting the URL first to
 * ask for a width-specific variant. Placeholder and error drawables come from one resource id. The
 * request is bound to the application context. A listener reports success through onLoaded and
 * logs failures, while Glide still handles the display. A null URL skips the request and shows the
 * placeholder directly.
 */
package ru.quavotia.multtv.modules.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import java.util.Locale
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.utils.extensions.isAvailable
import ru.quavotia.multtv.utils.network.INetworkStatus
import timber.log.Timber

class GlideImageLoader(
    val networkStatus: INetworkStatus,
    private val context: Context
) : IImageLoader<ImageView> {

    override fun loadInto(url: String?, container: ImageView?, placeholderResId: Int, width: Int, onLoaded: () -> Unit) {
        if (container == null) {
            return
        }

        var finalUrl = url
        var target: ViewTarget<ImageView, Bitmap>? = null

        url?.let { resUrl ->
            width.takeIf { it > 0 }?.let {
                val ext = if (resUrl.endsWith(".jpg")) ".jpg" else ".png"
                // With a positive width, the width is inserted before the extension, so
                // "cover.jpg" with width 300 becomes "cover.300xp.jpg". A URL not ending in .jpg
                // is treated as .png, and one with no ".png" in it stays unchanged.
                finalUrl = resUrl.replace(ext, String.format(Locale.US, ".%dxp%s", it, ext))
            }
        }

        finalUrl?.let {
            var options = RequestOptions()
            if (placeholderResId != -1) {
                options = options.placeholder(placeholderResId).error(placeholderResId)
            }

            // Returns without loading or setting a placeholder when the view's context is a
            // destroyed or finishing activity.
            if (!container.context.isAvailable()) {
                return
            }

            target = Glide.with(context.applicationContext)
                .asBitmap()
                .apply(options)
                .dontAnimate()
                .load(finalUrl)
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
                                                 dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        onLoaded()
                        // Returning false lets Glide go on to set the bitmap on the view itself.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?,
                                              isFirstResource: Boolean): Boolean {
                        e?.let {
                            if (Timber.treeCount() > 0) {
                                Timber.e(e, "Image load failed")
                            }
                        }
                        return false
                    }
                })
                .into(container)
        }

        // nothing to load: show the placeholder
        if (target == null) {
            // Reached with target still null only when the URL was null, because an unavailable
            // context has already returned.
            container.setImageResource(placeholderResId)
        }
    }
}
