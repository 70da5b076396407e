/*
 * Get and set contract for a playlist row item's title and image URL.
 */
package ru.quavotia.multtv.app.presenters.views

interface IPlaylistRowItem {
    fun getItemTitle(): String
    fun setItemTitle(value: String)
    fun getItemImageUrl(): String
    fun setItemImageUrl(value: String)
}
