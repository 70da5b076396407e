/*
 * Fetches PackageInfo on any API level, using the PackageInfoFlags overload from Android 13
 * (TIRAMISU) onward and the int-flags call before it.
 */
package ru.quavotia.multtv.utils.extensions

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
} else {
    getPackageInfo(packageName, flags)
}
