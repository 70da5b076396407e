/*
 * Pairs a title and an image resource id with a LICENSE or POLICY kind.
 */
package ru.quavotia.multtv.app.models

class InfoItem(val type: Type, val title: String, val imageResId: Int) {
    enum class Type {
        LICENSE,
        POLICY
    }
}
