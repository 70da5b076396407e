package ru.quavotia.multtv.app.presenters.views

/**
 * Title and image URL of a playlist row item; both are non-null and settable.
 */
interface IPlaylistRowItem {
    var itemTitle: String
    var itemImageUrl: String
}
