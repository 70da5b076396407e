/*
 * Provides one PlaylistsManager per component, built from the episodes and music repositories.
 * Including RepoModule installs its bindings wherever this module is installed.
 */
package ru.quavotia.multtv.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.quavotia.multtv.domain.model.player.PlaylistsManager
import ru.quavotia.multtv.domain.repositories.EpisodesRepo
import ru.quavotia.multtv.domain.repositories.MusicRepo

@Module(includes = [RepoModule::class])
class BookmarksModule {
	@Provides
	@Singleton
	fun bookmarksManager(
			episodesRepo: EpisodesRepo,
			musicRepo: MusicRepo
	): PlaylistsManager {
		return PlaylistsManager(episodesRepo, musicRepo)
	}
}
