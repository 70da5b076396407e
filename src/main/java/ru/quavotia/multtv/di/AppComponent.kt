/*
 * Declares the application-wide Dagger graph. Dagger generates an implementation that builds
 * objects from the listed modules and, through the inject methods, writes them into the @Inject
 * members of the app, the root activity and each presenter. Building starts with the builder,
 * which takes the running App, and ContextModule then exposes that App as the Context other
 * providers ask for. Bindings marked @Singleton live as long as the one component instance, so
 * every target injected from that instance shares them. The component must be built before any of
 * these targets calls inject.
 */
package ru.quavotia.multtv.di

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.activities.RootActivity
import ru.quavotia.multtv.app.presenters.AlbumPresenter
import ru.quavotia.multtv.app.presenters.AudioPlayerPresenter
import ru.quavotia.multtv.app.presenters.AudioPresenter
import ru.quavotia.multtv.app.presenters.BookmarksPresenter
import ru.quavotia.multtv.app.presenters.CatalogPresenter
import ru.quavotia.multtv.app.presenters.FeedbackPresenter
import ru.quavotia.multtv.app.presenters.InfoViewPresenter
import ru.quavotia.multtv.app.presenters.LoginPresenter
import ru.quavotia.multtv.app.presenters.MainPresenter
import ru.quavotia.multtv.app.presenters.MoviePresenter
import ru.quavotia.multtv.app.presenters.PlayerPresenter
import ru.quavotia.multtv.app.presenters.PlaylistEpisodesPresenter
import ru.quavotia.multtv.app.presenters.PlaylistTracksPresenter
import ru.quavotia.multtv.app.presenters.ProfileDetailsPresenter
import ru.quavotia.multtv.app.presenters.SearchPresenter
import ru.quavotia.multtv.app.presenters.SettingsPresenter
import ru.quavotia.multtv.app.presenters.SplashPresenter
import ru.quavotia.multtv.app.presenters.StreamPlayerPresenter
import ru.quavotia.multtv.app.presenters.StreamsPresenter
import ru.quavotia.multtv.app.presenters.SubscriptionPresenter
import ru.quavotia.multtv.app.presenters.ThemePresenter
import ru.quavotia.multtv.app.presenters.views.AlbumInfoViewPresenter
import ru.quavotia.multtv.app.presenters.views.AlbumViewPresenter
import ru.quavotia.multtv.app.presenters.views.BackTitleViewPresenter
import ru.quavotia.multtv.app.presenters.views.BannerViewPresenter
import ru.quavotia.multtv.app.presenters.views.EpisodeViewPresenter
import ru.quavotia.multtv.app.presenters.views.MovieViewPresenter
import ru.quavotia.multtv.app.presenters.views.PlaylistViewPresenter
import ru.quavotia.multtv.app.presenters.views.PlaylistsMenuViewPresenter
import ru.quavotia.multtv.app.presenters.views.PromoViewPresenter
import ru.quavotia.multtv.app.presenters.views.RubricViewPresenter
import ru.quavotia.multtv.app.presenters.views.StreamViewPresenter
import ru.quavotia.multtv.app.presenters.views.SubscriptionViewPresenter
import ru.quavotia.multtv.app.presenters.views.ThemeViewPresenter
import ru.quavotia.multtv.app.presenters.views.TrackViewPresenter
import ru.quavotia.multtv.di.modules.AnalyticsModule
import ru.quavotia.multtv.di.modules.BookmarksModule
import ru.quavotia.multtv.di.modules.ContextModule
import ru.quavotia.multtv.di.modules.DeepLinkModule
import ru.quavotia.multtv.di.modules.ImageModule
import ru.quavotia.multtv.di.modules.LocalizationModule
import ru.quavotia.multtv.di.modules.MiscModule
import ru.quavotia.multtv.di.modules.OkHttpClientModule
import ru.quavotia.multtv.di.modules.RepoModule
import ru.quavotia.multtv.di.modules.TvChannelModule
import ru.quavotia.multtv.di.modules.UserSessionModule

@Singleton
@Component(modules = [
    ContextModule::class,
    MiscModule::class,
    LocalizationModule::class,
    RepoModule::class,
    OkHttpClientModule::class,
    UserSessionModule::class,
    TvChannelModule::class,
    ImageModule::class,
    BookmarksModule::class,
    AnalyticsModule::class,
    DeepLinkModule::class
])
interface AppComponent {
    /**
     * Dagger generates this builder, and its build() throws IllegalStateException if app() was not
     * called first, because the App instance is required.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun app(app: App): Builder

        fun build(): AppComponent
    }

    fun inject(app: App)
    fun inject(rootActivity: RootActivity)
    fun inject(albumPresenter: AlbumPresenter)
    fun inject(audioPlayerPresenter: AudioPlayerPresenter)
    fun inject(audioPresenter: AudioPresenter)
    fun inject(bookmarksPresenter: BookmarksPresenter)
    fun inject(catalogPresenter: CatalogPresenter)
    fun inject(feedbackPresenter: FeedbackPresenter)
    fun inject(infoViewPresenter: InfoViewPresenter)
    fun inject(loginPresenter: LoginPresenter)
    fun inject(mainPresenter: MainPresenter)
    fun inject(moviePresenter: MoviePresenter)
    fun inject(playerPresenter: PlayerPresenter)
    fun inject(playlistEpisodesPresenter: PlaylistEpisodesPresenter)
    fun inject(playlistTracksPresenter: PlaylistTracksPresenter)
    fun inject(profileDetailsPresenter: ProfileDetailsPresenter)
    fun inject(searchPresenter: SearchPresenter)
    fun inject(settingsPresenter: SettingsPresenter)
    fun inject(splashPresenter: SplashPresenter)
    fun inject(streamPlayerPresenter: StreamPlayerPresenter)
    fun inject(streamsPresenter: StreamsPresenter)
    fun inject(subscriptionPresenter: SubscriptionPresenter)
    fun inject(themePresenter: ThemePresenter)
    /**
     * View presenters follow the same rule: Dagger picks the overload by the argument's static
     * type, so each view presenter class has its own entry.
     */
    fun inject(albumInfoViewPresenter: AlbumInfoViewPresenter)
    fun inject(albumViewPresenter: AlbumViewPresenter)
    fun inject(backTitleViewPresenter: BackTitleViewPresenter)
    fun inject(bannerViewPresenter: BannerViewPresenter)
    fun inject(episodeViewPresenter: EpisodeViewPresenter)
    fun inject(movieViewPresenter: MovieViewPresenter)
    /**
     * The parameter name differs from its type, which does not matter to Dagger; only the type
     * chooses the overload.
     */
    fun inject(playlistsPresenter: PlaylistViewPresenter)
    fun inject(playlistsMenuViewPresenter: PlaylistsMenuViewPresenter)
    fun inject(promoViewPresenter: PromoViewPresenter)
    fun inject(rubricViewPresenter: RubricViewPresenter)
    fun inject(streamViewPresenter: StreamViewPresenter)
    fun inject(subscriptionViewPresenter: SubscriptionViewPresenter)
    fun inject(themeViewPresenter: ThemeViewPresenter)
    fun inject(trackViewPresenter: TrackViewPresenter)
}
