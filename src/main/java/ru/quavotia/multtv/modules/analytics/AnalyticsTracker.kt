/*
 * Sends each analytics event to every registered Analytics backend. Backends are added first, and
 * setup then initialises each of them once. After that, report passes each Event's name and
 * parameters to all of them in the order they were added. Event turns hyphens and whitespace into
 * underscores in its name and parameters. Its companion has one factory per tracked user action,
 * where the first argument becomes the event name and the rest become parameters.
 */
package ru.quavotia.multtv.modules.analytics

import timber.log.Timber

class AnalyticsTracker {
    /**
     * Backends are kept in insertion order, and report calls them in that order. Duplicates are
     * kept, so adding the same backend twice reports each event to it twice.
     */
    private val analytics = mutableListOf<Analytics>()
    /**
     * Becomes true once setup has run and is never reset, so setup runs the backends at most once
     * per tracker.
     */
    private var inited = false

    /**
     * Call this before setup for the backend to be initialised. A backend added after setup is
     * never passed to setup by this class, though report still sends events to it.
     */
    fun addAnalytics(analytics: Analytics) {
        this.analytics.add(analytics)
    }

    fun setup() {
        // This guard makes repeated setup calls do nothing.
        if (!inited) {
            analytics.forEach { it.setup() }
            inited = true
        }
    }

    fun report(event: Event) {
        // Reporting before setup only logs an error with a RuntimeException, then carries on and
        // forwards the event anyway.
        if (!inited) {
            Timber.e(RuntimeException("Analytics not initialized"))
        }

        Timber.v("Reporting event $event")

        // With no backends registered this loop does nothing, and the event goes no further than
        // the verbose log.
        analytics.forEach {
            it.report(event.name, event.params)
        }
    }

    /**
     * Holds one event's name and its ordered parameters. The vararg allows any count of
     * parameters, including none.
     */
    class Event(name: String, vararg params: String) {
        /**
         * Each hyphen and each whitespace character is replaced by its own underscore, so runs are
         * not merged. For example, "My new show-2" becomes "My_new_show_2", and two spaces become
         * two underscores.
         */
        val name = name.replace("[-\\s]".toRegex(),"_")
        /**
         * Parameters get the same replacement and keep their order. An episode number passed as "1
         * - 2" becomes "1___2".
         */
        val params = params.map { it.replace("[-\\s]".toRegex(),"_") }

        /**
         * In the episode factories the movie title itself is the event name, so each title becomes
         * its own event name after the underscore replacement. Most other factories use a fixed
         * category such as tags, other or purchase as the name.
         */
        companion object {
            //Watching Video
            fun episodeFreeWatch(movieTitle: String, episodeNumber: String) = Event(movieTitle, "free", episodeNumber)
            /**
             * Episode progress events for one movie share its title as the name and differ only in
             * the second parameter. episodeFreeWatch puts the caller's episode number where the
             * milestone factories put start, quarter, half or end.
             */
            fun episodeFreeWatchStart(movieTitle: String) = Event(movieTitle, "free", "start")
            fun episodeFreeWatchQuarter(movieTitle: String) = Event(movieTitle, "free", "quarter")
            fun episodeFreeWatchHalf(movieTitle: String) = Event(movieTitle, "free", "half")
            fun episodeFreeEnd(movieTitle: String) = Event(movieTitle, "free", "end")
            fun episodePaidWatch(movieTitle: String, episodeNumber: String) = Event(movieTitle, "paid", episodeNumber)
            fun episodePaidWatchStart(movieTitle: String) = Event(movieTitle, "paid", "start")
            fun episodePaidWatchQuarter(movieTitle: String) = Event(movieTitle, "paid", "quarter")
            fun episodePaidWatchHalf(movieTitle: String) = Event(movieTitle, "paid", "half")
            fun episodePaidEnd(movieTitle: String) = Event(movieTitle, "paid", "end")

            //Popular
            fun rubricMovieClick(rubricTitle: String, movieTitle: String) = Event("tags", rubricTitle, movieTitle)
            fun rubricOpen(rubricTitle: String) = Event("tags", rubricTitle, "open")

            //Pusher
            fun pushStart() = Event("pushStart", "start")

            /**
             * Rating answers carry a single parameter, which YandexAnalytics sends as a plain
             * string rather than as JSON.
             */
            fun rateYes() = Event("rate", "yes")
            fun rateNo() = Event("rate", "no")

            //Search
            fun search(query: String) = Event("search", "search_value", query)

            //Settings
            fun languageChange(languageName: String) = Event("other", "languageChange", languageName)

            //Onboarding
            fun tutorialStart() = Event("other", "tutor", "start")
            fun tutorialFirstPass() = Event("other", "tutor", "first_pass")
            fun tutorialSecondPass() = Event("other", "tutor", "second_pass")
            fun tutorialThirdPass() = Event("other", "tutor", "third_pass")
            fun tutorialFinish() = Event("other", "tutor", "finish")
            fun tutorialOffer() = Event("other", "tutor", "offer")
            fun viewQuality360() = Event("other", "video_quality_change_watch", "360")
            fun viewQuality480() = Event("other", "video_quality_change_watch", "480")
            fun viewQuality720() = Event("other", "video_quality_change_watch", "720")
            fun viewQuality1080() = Event("other", "video_quality_change_watch", "1080")
            /**
             * downloadOne and downloadAll both send three parameters. downloadAll puts the literal
             * all where downloadOne puts the episode number.
             */
            fun downloadOne(movieTitle: String, episodeNumber: String) = Event("other", "download", movieTitle, episodeNumber)
            fun downloadAll(movieTitle: String) = Event("other", "download", movieTitle, "all")
            fun playerParentControl() = Event("other", "player", "control")
            fun playerTimer() = Event("other", "player", "timer")
            fun hideMovie(movieTitle: String) = Event("other", "hide", movieTitle)

            fun downloadWifi() = Event("other", "download", "wifi")
            fun downloadMy() = Event("other", "download", "wifi_save_there")
            fun tutorialSubscribe() = Event("other", "tutor", "subscribe")

            //Subscriptions
            fun trialMonthStart() = Event("purchase", "subsription", "trial_month")
            /**
             * The trial, paid, renewal and cancellation factories share the name purchase and the
             * same second parameter. They differ only in the last value.
             */
            fun trialYearStart() = Event("purchase", "subsription", "trial_year")
            fun trialOfferStart() = Event("purchase", "subsription", "trial_halfyear")

            fun paidMonthStart() = Event("purchase", "subsription", "month")
            fun paidYearStart() = Event("purchase", "subsription", "year")
            fun paidOfferStart() = Event("purchase", "subsription", "halfyear")

            fun renewMonth() = Event("purchase", "subsription", "month_continue")
            fun renewYear() = Event("purchase", "subsription", "year_continue")
            fun renewOffer() = Event("purchase", "subsription", "halfyear_continue")

            fun cancelMonth() = Event("purchase", "subsription", "month_cancel")
            fun cancelYear() = Event("purchase", "subsription", "year_cancel")
            fun cancelOffer() = Event("purchase", "subsription", "halfyear_cancel")

            fun purchaseLanguage(lang: String) = Event("purchase", "language", lang)

            fun thanksWatchClick() = Event("purchase", "thanks", "watch")
            fun thanksCloseClick() = Event("purchase", "thanks", "close")

            fun newsOpen(id: String) = Event("news", "open", id)

            //purchase theme
            fun purchaseFromSubscription() = Event("purchase", "where", "subscription")
            fun purchaseFromPromo() = Event("purchase", "where", "direct_promo")
            fun purchaseClickTypeMonth() = Event("purchase", "click_type", "month")
            fun purchaseClickTypeYear() = Event("purchase", "click_type", "year")

            //Collections
            fun recommendedClick() = Event("collections", "click_from_main", "recommended")
            fun editoralClick() = Event("collections", "click_from_main", "editoral")
            fun themesClick() = Event("collections", "click_from_main", "new_collections")
            fun newMoviesClick() = Event("collections", "click_from_main", "new_mults")
            fun sovietClick() = Event("collections", "click_from_main", "soviet")
            fun watchFromTheme(themeId: String) = Event("collections", "watch", themeId)
            fun playlistCreate() = Event("collections", "my_collections", "create_new")
            /**
             * playlistWatch passes the title and the episode after the fixed my_collections key.
             * That gives three parameters, where the other collections factories give two.
             */
            fun playlistWatch(movieTitle: String, episodeNumber: String) = Event("collections", "my_collections", movieTitle, episodeNumber)

            //Promo
            fun mainOfferClick() = Event("promo", "click_from_main", "offer")
            fun mainOfferSaleClick() = Event("promo", "click_from_main", "offer_sale")

            fun promoClick(name: String) = Event("promo", "promo_1", name)
            fun promoFullscreenShow(name: String) = Event("promo", "fullscr_show", name)
            fun promoFullscreenClick(name: String) = Event("promo", "fullscr_click", name)

            fun mainBannerClick() = Event("promo", "click_from_main", "promo_2")
            fun playerBannerShow() = Event("promo", "after_free", "show")
            fun playerBannerClick() = Event("promo", "after_free", "click")
            fun myBannerShow() = Event("promo", "page_my", "show_with_paid")
            fun myBannerClick() = Event("promo", "page_my", "click")

            fun lockedSubscribeClick(movieTitle: String) = Event("promo", "page_series_click", movieTitle)

            fun movieTrySubscriptionClick(movieTitle: String) = Event("promo", "top_series_click", movieTitle)
            fun movieTrySubscriptionSaleClick(movieTitle: String) = Event("promo", "top_series_click_sale", movieTitle)

            fun collapsingButtonRegularClick() = Event("promo", "button", "click")

            fun moviePaidFeatureTopOkClick(movieTitle: String) = Event("promo", "page_series_feature_top", movieTitle)
            fun moviePaidFeatureOkClick(movieTitle: String) = Event("promo", "page_series_feature", movieTitle)

            fun musicPromoClick() = Event("promo", "audio", "main")
            fun albumPromoClick() = Event("promo", "audio", "album")

            //Stream
            fun streamsOpen() = Event("stream", "open")
            /**
             * Unlike streamsOpen with its one parameter, the start events carry two.
             * YandexAnalytics therefore encodes them through mapify and JSON instead of sending a
             * plain string.
             */
            fun streamStart(id: String) = Event("stream", "start", id)
            fun streamStartNotSubscribed() = Event("stream", "start", "no_subscription")

            //Custom promo
            fun offerPurchaseClick() = Event("custom_promo", "click", "subscribe")
            fun offerCloseClick() = Event("custom_promo", "click", "close")

            //fullscreen push
            fun fullscreenPushClick() = Event("custom_promo", "fullscreen_push", "click")

            //Profile
            fun profilePhoneSubmit() = Event("account", "log_in", "enter_phone")
            fun profileLogin() = Event("account", "log_in", "login")
            fun profileSubscribeClick() = Event("account", "inside", "subscribe")
            fun profileLogout() = Event("account", "inside", "exit")

            //Cancel subscription
            fun subscriptionCancelAnswer(option: String) = Event("help", "subscription_cancel", option)

            //Return promo
            fun returnOfferPurchase() = Event("return_offer", "offer", "subscribe")
        }
    }
}
