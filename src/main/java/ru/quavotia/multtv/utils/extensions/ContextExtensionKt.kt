/*
 * Context helpers that reach the App instance, convert between dp and pixels, read screen size
 * class, orientation and dimensions, and check whether a context can still host UI work. The
 * conversions read display metrics from the context's own resources, so results follow that
 * context's configuration.
 */
package ru.quavotia.multtv.utils.extensions

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import androidx.fragment.app.FragmentActivity
import kotlin.Pair
import ru.quavotia.multtv.app.App

val Context.app: App
    get() = applicationContext as App

/**
 * The application context as the Application type the caller names; throws ClassCastException if
 * it is not one.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Application> Context.getApp(): T = applicationContext as T

/**
 * Scales by densityDpi over the default 160, so at 320 dpi, 10 dp gives 20f.
 */
fun Context.dpToPx(dp: Int): Float = dp * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

/**
 * Rounds to nearest by adding 0.5 before truncating, so 25 px at density 2 gives 13.
 */
fun Context.pxToDp(px: Int) = (px / resources.displayMetrics.density + 0.5).toInt()

fun Context.isScreenLarge() = (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ||
        (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE

fun Context.isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Context.getScreenSizeDp(): Pair<Float, Float> {
    val metrics: DisplayMetrics = this.resources.displayMetrics
    return metrics.widthPixels / metrics.density to metrics.heightPixels / metrics.density
}

fun Context.getScreenSizePx(): Pair<Float, Float> {
    val metrics: DisplayMetrics = this.resources.displayMetrics
    // Converts through whole dp and back, so at 240 dpi a 1081-px width truncates to 720 dp and
    // returns 1080f.
    return dpToPx((metrics.widthPixels / metrics.density).toInt()) to dpToPx((metrics.heightPixels / metrics.density).toInt())
}

/**
 * False for null or for a destroyed or finishing activity; any other context counts as available.
 */
fun Context?.isAvailable(): Boolean {
    if (this == null) {
        return false
    }
    return if (this is Application) {
        true
    } else if (this is FragmentActivity) {
        !this.isDestroyed && !this.isFinishing
    } else if (this is Activity) {
        !this.isDestroyed && !this.isFinishing
    } else {
        true
    }
}
