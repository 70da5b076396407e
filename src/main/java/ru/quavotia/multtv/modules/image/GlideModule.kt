/*
 * Declares the application's Glide module, with default settings, for Glide's annotation
 * processing.
 */
package ru.quavotia.multtv.modules.image

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule()
