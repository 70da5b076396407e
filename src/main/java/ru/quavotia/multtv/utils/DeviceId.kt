/*
 * Each read returns the Android ID if there is one. Otherwise it returns the UUID stored in Paper
 * book "device" under "id", creating and storing a new one when none is found.
 */
package ru.quavotia.multtv.utils

import android.content.Context
import android.provider.Settings
import io.paperdb.Paper
import java.util.UUID

class DeviceId(
    val context: Context
) {
    val string: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: Paper.book("device").read("id", null)
        ?: UUID.randomUUID().toString().apply { Paper.book("device").write("id", this) }
}
