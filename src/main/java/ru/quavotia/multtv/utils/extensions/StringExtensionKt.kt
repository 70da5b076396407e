package ru.quavotia.multtv.utils.extensions

import java.security.MessageDigest
import java.util.Locale

/**
 * Lower-case hex SHA-512 of the UTF-8 bytes; the caches use it as a Paper key for URLs.
 */
fun String.sha512(): String =
    MessageDigest.getInstance("SHA-512").digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }

/**
 * Upper-cases the first letter only, as the deprecated String.capitalize() did: "month" gives
 * "Month", "русский" gives "Русский".
 */
fun String.newCapitalize(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

/**
 * True when the text holds something that looks like an HTML tag, e.g. "<b>" or "<br/>".
 */
fun String.containsHtmlTags(): Boolean = Regex("<\\s*/?\\s*[a-zA-Z][^>]*>").containsMatchIn(this)

/**
 * The server sends line breaks as the two characters "\n"; these become real line breaks.
 */
fun splashNReplace(text: String): String = text.replace("\\n", "\n")
