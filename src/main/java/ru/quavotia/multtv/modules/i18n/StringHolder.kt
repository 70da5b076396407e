/*
 * Loads one language's UI strings from an I18N object into this serializable holder, filling every
 * lateinit var by reflection from the map entry whose key equals the property name. If the
 * requested language has no map, it falls back first to the default language and then to the first
 * map in langs. Empty values become "%name", absent keys become "?name", and with no map at all
 * every field gets "?name". periodToString builds subscription-period text from the count-form
 * fields, and refreshEmpty gives a "?name" placeholder to any field left unset.
 */
package ru.quavotia.multtv.modules.i18n

import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import kotlin.UninitializedPropertyAccessException
import kotlin.reflect.KMutableProperty
import kotlin.reflect.full.memberProperties
import ru.quavotia.multtv.domain.entity.I18N
import timber.log.Timber

/**
 * lang selects the string map inside i18n, and the code of defaultLang is the first fallback when
 * lang has none; only lang is public, and isLangRus tests it.
 */
class StringHolder(
    private val defaultLang: ILocalization.Language,
    val lang: String,
    private val i18n: I18N
) : Serializable {

    /**
     * Each lateinit var is filled by name: its property name must equal a key in the chosen
     * language map, so renaming a property changes which key it reads, and an unmatched name ends
     * up holding "?name".
     */
    lateinit var added_to_playlist_format: String
    lateinit var authorization: String
    lateinit var default_order: String
    lateinit var new_first: String
    lateinit var delete: String
    lateinit var main_double_back_hint: String
    lateinit var main_row7_label: String
    lateinit var main_row8_label: String
    lateinit var main_row9_label: String
    lateinit var main_history_label: String
    lateinit var main_screen_label: String
    lateinit var main_audio_label: String
    lateinit var main_editorial_label: String
    lateinit var main_hispanic_label: String
    lateinit var add_to_bookmarks: String
    lateinit var about_app: String
    lateinit var audio: String
    lateinit var bookmarks: String
    lateinit var cancel: String
    lateinit var delete_from_bookmarks: String
    lateinit var episodes_count: String
    lateinit var language: String
    lateinit var license_agreement: String
    lateinit var movies: String
    lateinit var mult: String
    lateinit var nav_my_label: String
    lateinit var nav_settings_label: String
    lateinit var new_movies: String
    lateinit var no_episodes_found: String
    lateinit var no_movies_found: String
    lateinit var no_tracks_found: String
    lateinit var no_network: String
    lateinit var ok: String
    lateinit var play_all: String
    lateinit var purchase_failed: String
    lateinit var privacy_policy_title: String
    /**
     * periodToString uses these suffixed fields: _1 for a count of exactly 1, _2_4 for 2 through
     * 4, and _5_n for every other count, including 0, negative counts and counts like 21.
     */
    lateinit var week_1: String
    lateinit var week_2_4: String
    lateinit var week_5_n: String
    lateinit var day_1: String
    lateinit var day_2_4: String
    lateinit var day_5_n: String
    lateinit var month_1: String
    lateinit var month_2_4: String
    lateinit var month_5_n: String
    lateinit var year_1: String
    lateinit var year_2_4: String
    lateinit var year_5_n: String
    lateinit var recommended: String
    lateinit var you_already_have_subscription: String
    lateinit var subscription_promo1: String
    lateinit var subscription_promo2: String
    lateinit var subscription_promo3: String
    lateinit var subscription_promo4: String
    lateinit var subscription_prices_text: String
    lateinit var thanks: String

    lateinit var tv_profile_reg_phone_error: String
    lateinit var tv_profile_reg_code_error: String
    lateinit var tv_profile_enter_phone_label: String
    lateinit var tv_profile_enter_code_label: String
    lateinit var tv_profile_login: String
    lateinit var tv_profile_logout: String
    lateinit var tv_profile_login_ok: String
    lateinit var tv_profile_login_cancel: String
    lateinit var tv_profile_login_bottom_text: String
    lateinit var tv_profile_login_success: String
    lateinit var tv_subscription_cancel_in_play: String
    lateinit var tv_subscription_cancel_in_play_already_use_trial: String
    lateinit var tv_subscription_after: String
    lateinit var tv_subscription_free_trial: String
    lateinit var tv_subscription_active: String

    lateinit var themes: String
    lateinit var tv_channel_themes: String
    lateinit var tv_channel_recommended: String
    lateinit var tv_channel_new: String
    lateinit var tv_channel_favorites: String

    lateinit var search: String
    lateinit var search_input_text_hint: String
    lateinit var enter_correct_email: String
    lateinit var fill_all_fields: String
    lateinit var update_required: String
    lateinit var select_all: String
    lateinit var playlist_need_select_elements_info: String

    lateinit var audio_section_1: String
    lateinit var audio_section_2: String
    lateinit var audio_section_3: String
    lateinit var audio_section_4: String
    lateinit var audio_section_5: String
    lateinit var view_quality: String
    lateinit var playlists: String
    lateinit var track_playlists: String
    lateinit var my_albums_empty_caption: String
    lateinit var my_movies_empty_caption: String
    lateinit var my_episodes_empty_caption: String
    lateinit var my_track_playlists_empty_caption: String
    lateinit var no_albums_found: String
    lateinit var update: String
    lateinit var error: String
    lateinit var failed_to_send_feedback: String
    lateinit var feedback_send_success: String
    lateinit var feedback_title: String
    lateinit var feedback_email_title: String
    lateinit var feedback_message_title: String
    lateinit var type_playlist_name: String
    lateinit var missing_file_url: String
    lateinit var splash_purchases_restored: String
    lateinit var streams: String

    lateinit var profile_button: String
    lateinit var profile_no_subscription_caption: String
    lateinit var profile_restore_subscription: String
    lateinit var profile_subscription_restore_complete: String
    lateinit var profile_subscription_restore_error: String

    lateinit var subscription: String
    lateinit var subscription_about: String
    lateinit var subscription_active: String
    lateinit var subscription_banner_subtitle: String
    lateinit var subscription_banner_title: String
    lateinit var subscription_title: String
    lateinit var subscription_trial_by: String
    lateinit var subscription_text: String
    lateinit var you_bought_subscription: String
    lateinit var best_foreign_movies: String

    init {
        // The map is chosen in this order: the requested lang, then defaultLang.code, then the
        // first entry when iterating langs; strings stays null only when langs is empty.
        var strings = i18n.langs[lang]

        if (strings == null) {
            Timber.w("Lang error [NOT FOUND]: $lang")
            strings = i18n.langs[defaultLang.code]
            if (strings == null) {
                Timber.e("Lang error [NO DEFAULT FOUND]: $defaultLang")
                // Which map is picked here depends on the iteration order of the langs map.
                strings = i18n.langs.entries.toList().let { if (it.isNotEmpty()) it[0].value else null }
            }
        }

        strings?.apply {
            // memberProperties also lists the constructor properties, but those are read-only, so
            // the KMutableProperty check limits filling to the lateinit vars; each property does a
            // linear search over the map's entries.
            this@StringHolder::class.memberProperties.forEach {
                if (it is KMutableProperty<*>) {
                    val value = this.entries.find { entry -> entry.key == it.name }
                    // apply runs only when the key exists; otherwise the elvis branch builds a
                    // lambda and invokes it at once, storing "?name" and logging the field as
                    // missing.
                    value?.apply {
                        // An empty translation is stored as "%name", a marker distinct from the
                        // "?name" used for a missing key.
                        if (value.value.length == 0) {
                            Timber.w("Field error for lang ${this@StringHolder.lang} [EMPTY]: ${it.name}");
                            (it as KMutableProperty<*>).setter.call(this@StringHolder, "%${it.name}");
                        } else {
                            (it as KMutableProperty<*>).setter.call(this@StringHolder, value.value);
                        }
                    } ?: {
                        (it as KMutableProperty<*>).setter.call(this@StringHolder, "?${it.name}");
                        Timber.w("Field error [MISSING]: ${it.name}")
                    }()
                }
            }
        } ?: run {
            // With no map at all, every lateinit var still receives "?name", so later reads do not
            // hit an uninitialized property.
            Timber.e("Lang error [LANGS EMPTY]")
            this@StringHolder::class.memberProperties.forEach {
                if (it is KMutableProperty<*>) {
                    it.setter.call(this@StringHolder, "?${it.name}");
                }
            }
        }
    }

    /**
     * True only for the exact lowercase code "rus".
     */
    fun isLangRus() = lang == "rus"

    /**
     * Expects "<count> <unit>" separated by single spaces; input with fewer parts is returned
     * unchanged, extra parts after the unit are ignored, and a count that is not an integer makes
     * toInt throw NumberFormatException.
     */
    fun periodToString(period: String): String {
        val parts = period.split(" ")
        if (parts.size < 2) {
            return period;
        }
        // Reparsing the count drops leading zeros, e.g. "007 week" gives "7 " + week_5_n.
        var res = parts[0].toInt().toString() + " "

        // Lowercasing makes the unit match case-insensitively, so "2 Month" works like "2 month".
        val periodName = parts[1].lowercase()
        // 30 and 60 days are shown as 1 and 2 months, and the number set here must match the month
        // label picked in the day branch: "30 day" gives "1 " + month_1 and "60 day" gives "2 " +
        // month_2_4.
        if (periodName == "day" && parts[0].toInt() == 30) res = "1 "
        else if (periodName == "day" && parts[0].toInt() == 60) res = "2 "

        // An unknown unit adds an empty label, so "5 hour" yields "5 " with a trailing space.
        res += when (periodName) {
            "day" -> {
                when {
                    parts[0].toInt() == 1 -> day_1
                    2 <= parts[0].toInt() && parts[0].toInt() < 5 -> day_2_4
                    // Only exactly 30 and 60 switch to month labels; other counts stay in days,
                    // e.g. "90 day" gives "90 " + day_5_n.
                    parts[0].toInt() == 30 -> month_1
                    parts[0].toInt() == 60 -> month_2_4
                    else -> day_5_n
                }
            }

            "week" -> {
                when {
                    parts[0].toInt() == 1 -> week_1
                    2 <= parts[0].toInt() && parts[0].toInt() < 5 -> week_2_4
                    else -> week_5_n
                }
            }

            "year" -> {
                when {
                    parts[0].toInt() == 1 -> year_1
                    2 <= parts[0].toInt() && parts[0].toInt() < 5 -> year_2_4
                    else -> year_5_n
                }
            }

            "month" -> {
                when {
                    parts[0].toInt() == 1 -> month_1
                    2 <= parts[0].toInt() && parts[0].toInt() < 5 -> month_2_4
                    else -> month_5_n
                }
            }

            else -> {
                ""
            }
        }
        return res
    }

    // Fills fields that are still uninitialized with a "?name" placeholder
    fun refreshEmpty() {
        // Java deserialization of this Serializable class does not run the init block, so any
        // property missing from the stored data stays unset; this pass gives each such property
        // the same "?name" placeholder that init uses for a missing key.
        this@StringHolder::class.memberProperties.forEach {
            try {
                if (it is KMutableProperty<*>) {
                    // Reading an unset lateinit throws UninitializedPropertyAccessException; the
                    // code expects the reflective call to wrap it in InvocationTargetException,
                    // and it catches only that wrapper.
                    it.getter.call(this@StringHolder)
                }
            } catch (e: InvocationTargetException) {
                // A wrapper holding any other cause is swallowed and the field is left as it is;
                // exceptions of other types escape refreshEmpty.
                if (e.targetException is UninitializedPropertyAccessException) {
                    Timber.d("New string field detected")
                    (it as KMutableProperty<*>).setter.call(this@StringHolder, "?${it.name}");
                }
            }
        }
    }
}
