/*
 * Supplies a fixed vendor string, and every read returns the same literal.
 */
package ru.quavotia.multtv.utils

class Vendor() {
    val value: String
        get() = "sber"
}
