/*
 * Declares the app's backend HTTP API as a Retrofit interface, where each method maps to one
 * endpoint and Retrofit generates the implementation that sends it against the configured base
 * URL. Every call returns an RxJava Single that emits the parsed body once, or a Completable where
 * only success or failure matters. Nothing is sent until the result is subscribed. Brace segments
 * are filled from @Path arguments, @Query arguments become query parameters, and @Body objects are
 * serialized by the Retrofit instance's converter.
 */
package ru.quavotia.multtv.domain.model.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import ru.quavotia.multtv.domain.model.api.request.CodeConfirmRequest
import ru.quavotia.multtv.domain.model.api.request.CodeRequest
import ru.quavotia.multtv.domain.model.api.request.FeedbackRequest
import ru.quavotia.multtv.domain.model.api.request.ProfileSaveRequest
import ru.quavotia.multtv.domain.model.api.request.PromocodeAddRequest
import ru.quavotia.multtv.domain.model.api.request.PurchaseCancelAnswerRequest
import ru.quavotia.multtv.domain.model.api.request.PurchasesAddRequest
import ru.quavotia.multtv.domain.model.api.request.TouchRequest
import ru.quavotia.multtv.domain.model.api.response.AboutResponse
import ru.quavotia.multtv.domain.model.api.response.AlbumResponse
import ru.quavotia.multtv.domain.model.api.response.AlbumsResponse
import ru.quavotia.multtv.domain.model.api.response.CodeConfirmResponse
import ru.quavotia.multtv.domain.model.api.response.CodeRequestResponse
import ru.quavotia.multtv.domain.model.api.response.EpisodeResponse
import ru.quavotia.multtv.domain.model.api.response.EpisodesResponse
import ru.quavotia.multtv.domain.model.api.response.FaqResponse
import ru.quavotia.multtv.domain.model.api.response.FeedbackResponse
import ru.quavotia.multtv.domain.model.api.response.LocalizationResponse
import ru.quavotia.multtv.domain.model.api.response.MainPageResponse
import ru.quavotia.multtv.domain.model.api.response.MovieResponse
import ru.quavotia.multtv.domain.model.api.response.MoviesResponse
import ru.quavotia.multtv.domain.model.api.response.MusicPageResponse
import ru.quavotia.multtv.domain.model.api.response.OfferPromoResponse
import ru.quavotia.multtv.domain.model.api.response.PageBannerResponse
import ru.quavotia.multtv.domain.model.api.response.PageBannersResponse
import ru.quavotia.multtv.domain.model.api.response.ProfileResponse
import ru.quavotia.multtv.domain.model.api.response.PromoblocksResponse
import ru.quavotia.multtv.domain.model.api.response.PromocodeAddResponse
import ru.quavotia.multtv.domain.model.api.response.PurchasesAddResponse
import ru.quavotia.multtv.domain.model.api.response.PurchasesResponse
import ru.quavotia.multtv.domain.model.api.response.RubricsResponse
import ru.quavotia.multtv.domain.model.api.response.StreamsResponse
import ru.quavotia.multtv.domain.model.api.response.ThemeResponse
import ru.quavotia.multtv.domain.model.api.response.ThemesResponse
import ru.quavotia.multtv.domain.model.api.response.TouchResponse
import ru.quavotia.multtv.domain.model.api.response.TrackResponse
import ru.quavotia.multtv.domain.model.api.response.TracksResponse

interface IDataSource {

    /**
     * The vendor string becomes a path segment, so one method serves every vendor's page;
     * getLicense, getPurchases and getLocalization take vendor the same way.
     */
    @GET("about_page/{vendor}")
    fun getAbout(@Path("vendor") vendor: String): Single<AboutResponse>

    @GET("faq")
    fun getFaq(): Single<FaqResponse>

    @GET("main_page")
    fun getMainPage(): Single<MainPageResponse>

    @GET("page_banners")
    fun getPageBanners(): Single<PageBannersResponse>

    @GET("about_personal_data")
    fun getPrivacy(): Single<AboutResponse>

    @GET("license_agreement/{vendor}")
    fun getLicense(@Path("vendor") vendor: String): Single<AboutResponse>

    @GET("promoblocks")
    fun getPromoblocks(): Single<PromoblocksResponse>

    @GET("promo_screen")
    fun getOfferPromo(): Single<OfferPromoResponse>

    @GET("promo_page/{id}")
    fun getPromoPage(@Path("id") id: String): Single<PageBannerResponse>

    @GET("rubrics")
    fun getRubrics(): Single<RubricsResponse>

    /**
     * Paged list: for example, getThemes(2, 20) requests themes?page=2&page_size=20.
     */
    @GET("themes")
    fun getThemes(@Query("page") page: Int,
                  @Query("page_size") pageSize: Int): Single<ThemesResponse>

    @GET("themes/{id}")
    fun getTheme(@Path("id") id: String): Single<ThemeResponse>

    // Music
    @GET("albums")
    fun searchAlbums(@Query("query") query: String): Single<AlbumsResponse>

    @GET("albums/{id}")
    fun getAlbum(@Path("id") id: String): Single<AlbumResponse>

    @GET("music_page")
    fun getMusicPage(): Single<MusicPageResponse>

    @GET("tracks")
    fun searchTracks(@Query("query") query: String): Single<TracksResponse>

    /**
     * There is no fixed path. The url argument is the request target, either absolute or relative
     * to the base URL, and Retrofit appends page and page_size to it, so any tracks URL the caller
     * holds can be paged.
     */
    @GET
    fun getTracks(@Url url: String,
                  @Query("page") page: Int,
                  @Query("page_size") pageSize: Int): Single<TracksResponse>

    @GET("tracks/{id}")
    fun getTrack(@Path("id") id: String): Single<TrackResponse>

    // Streams
    @GET("stream_channels")
    fun getStreams(): Single<StreamsResponse>

    // Movies
    @GET("movies")
    fun searchMovies(@Query("query") query: String): Single<MoviesResponse>

    @GET("movies/{id}")
    fun getMovie(@Path("id") id: String): Single<MovieResponse>

    /**
     * This overload has no paging: it loads movies from a URL supplied by the caller, resolved
     * against the base URL when relative.
     */
    @GET
    fun getMovies(@Url url: String): Single<MoviesResponse>

    /**
     * sort becomes the last path segment. The three filters default to null, and Retrofit omits
     * null query values, so getMovies(sort, 1, 20) sends only page and page_size.
     */
    @GET("movies/{sort}")
    fun getMovies(@Path("sort") sort: String,
                  @Query("page") page: Int,
                  @Query("page_size") pageSize: Int,
                  @Query("made_in_russia") madeInRussia: Boolean? = null,
                  @Query("order_by") orderBy: String? = null,
                  @Query("order_direction") orderDirection: String? = null): Single<MoviesResponse>


    // Episodes
    @GET("materials")
    fun searchEpisodes(@Query("query") query: String): Single<EpisodesResponse>

    /**
     * quality defaults to an empty string rather than null, so Retrofit still adds the quality
     * parameter, just without a value.
     */
    @GET("materials/{id}")
    fun getEpisode(@Path("id") id: String, @Query("quality") quality: String = ""): Single<EpisodeResponse>

    /**
     * Like getMovies(url), this loads episodes from a caller-supplied URL instead of a fixed path.
     */
    @GET
    fun getEpisodes(@Url url: String): Single<EpisodesResponse>

    // Profile
    @GET("profile/me")
    fun getProfile(): Single<ProfileResponse>

    @POST("profile")
    fun saveProfile(@Body body: ProfileSaveRequest): Single<ProfileResponse>

    /**
     * Returns Completable, so the response body is discarded and only success or failure reaches
     * the caller.
     */
    @POST("profile/logout")
    fun logout(): Completable

    /**
     * Uses PUT, unlike the other write calls here, which use POST.
     */
    @PUT("feedback")
    fun sendFeedback(@Body body: FeedbackRequest): Single<FeedbackResponse>

    @POST("profile/confirm_code")
    fun confirmCode(@Body body: CodeConfirmRequest): Single<CodeConfirmResponse>

    @POST("profile/get_code")
    fun requestCode(@Body body: CodeRequest): Single<CodeRequestResponse>

    @POST("device/purchases/add")
    fun addPurchases(@Body body: PurchasesAddRequest): Single<PurchasesAddResponse>

    @POST("android_offer/pool")
    fun sendPurchaseCancelAnswer(@Body request: PurchaseCancelAnswerRequest):  Completable

    /**
     * Sends the file as a single multipart part. The path starts with a slash, so Retrofit
     * resolves it against the host root and drops any path in the base URL; the body is expected
     * back as a String.
     */
    @Multipart
    @POST("/api/v1/feedback_attach/{feedbackId}")
    fun attachLogToFeedback(@Path("feedbackId") feedbackId: String,
                            @Part file: MultipartBody.Part): Single<String>

    @GET("purchases/{vendor}")
    fun getPurchases(@Path("vendor") vendor: String): Single<PurchasesResponse>

    @GET("i18n/{vendor}")
    fun getLocalization(@Path("vendor") vendor: String): Single<LocalizationResponse>

    @POST("device/purchase_codes/add")
    fun addPromocode(@Body body: PromocodeAddRequest): Single<PromocodeAddResponse>

    /**
     * The URL of this call contains "touch", which is how TouchInterceptor recognizes it and holds
     * other requests back until it succeeds.
     */
    @POST("device/touch")
    fun touch(@Body body: TouchRequest): Single<TouchResponse>

}
