/*
 * Holds a title and a subtitle, both fixed at construction.
 */
package ru.quavotia.multtv.app.models

class SubscribeBannerRowItem(
    val title: String,
    val subtitle: String
)
