/*
 * Gives any Context access to the app's Dagger component, falling back to applicationContext when
 * the context is not App.
 */
package ru.quavotia.multtv.app

import android.content.Context

import ru.quavotia.multtv.di.AppComponent

val Context.appComponent: AppComponent get() = when (this) {
    is App -> appComponent
    else -> applicationContext.appComponent
}

/**
 * The JvmName annotations give Java callers distinct names for these two accessors.
 */
@JvmName("appComponentOf")
fun Context.getAppComponent(): AppComponent = appComponent

@JvmName("appComponentFor")
fun getAppComponent(context: Context): AppComponent = context.appComponent
