/*
 * Wraps a single PageBanner payload; doMap returns it unchanged, possibly null.
 */
package ru.quavotia.multtv.domain.model.api.response

import ru.quavotia.multtv.domain.entity.PageBanner

class PageBannerResponse : Response<PageBanner>() {
    fun doMap() = data
}
