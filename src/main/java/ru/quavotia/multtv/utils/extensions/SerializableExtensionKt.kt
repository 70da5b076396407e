package ru.quavotia.multtv.utils.extensions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

// we need to suppress warnings because of wrapping actual generic version
@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    // The typed overload from API 33 checks the class itself.
    getSerializable(key, T::class.java)
} else {
    // On older APIs, as? returns null on a type mismatch rather than throwing.
    getSerializable(key) as? T
}

// we need to suppress warnings because of wrapping actual generic version
@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Intent.serializable(key: String): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getSerializableExtra(key, T::class.java)
} else {
    // A missing key or a value of another type gives null.
    getSerializableExtra(key) as? T
}
