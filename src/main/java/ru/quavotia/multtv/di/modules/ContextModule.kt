package ru.quavotia.multtv.di.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import ru.quavotia.multtv.app.App

@Module
class ContextModule {
	/**
	 * This binding is unscoped but always returns the single bound App. Every injected Context is
	 * therefore the application, never an Activity.
	 */
	@Provides
	fun context(app: App): Context {          // app comes from @BindsInstance in AppComponent.Builder
		return app
	}
}
