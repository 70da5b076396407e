/*
 * Builds a separate Dagger graph for MovieContentProvider from network, API, HTTP, push and
 * session modules, with the Context supplied directly by the builder rather than through an App.
 * Its @Singleton objects are distinct from those of any other component instance.
 */
package ru.quavotia.multtv.di

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.quavotia.multtv.app.providers.MovieContentProvider
import ru.quavotia.multtv.di.modules.ApiModule
import ru.quavotia.multtv.di.modules.ContentProviderModule
import ru.quavotia.multtv.di.modules.NetworkStatusModule
import ru.quavotia.multtv.di.modules.OkHttpClientModule
import ru.quavotia.multtv.di.modules.PushModule
import ru.quavotia.multtv.di.modules.UserSessionModule

@Singleton
@Component(modules = [
	NetworkStatusModule::class,
	ApiModule::class,
	OkHttpClientModule::class,
	ContentProviderModule::class,
	PushModule::class,
	UserSessionModule::class
])
interface ContentProviderComponent {
	@Component.Builder
	interface Builder {
		@BindsInstance
		fun context(context: Context): Builder

		fun build(): ContentProviderComponent
	}

	fun inject(movieContentProvider: MovieContentProvider)
}
