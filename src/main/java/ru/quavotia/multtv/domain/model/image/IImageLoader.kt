/*
 * Loads an image from a possibly null URL into a container of type T.
 */
package ru.quavotia.multtv.domain.model.image

interface IImageLoader<T> {
    fun loadInto(url: String?, container: T? = null,
                 placeholderResId: Int = -1, width: Int = -1, onLoaded: () -> Unit = {})
}
