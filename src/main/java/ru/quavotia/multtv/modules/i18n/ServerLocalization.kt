/*
 * Fetches every language's strings from LocalizationRepo and keeps the last set on disk in the
 * Paper book "i18n". refresh reads settings, builds one StringHolder per language code, settles
 * the chosen language and pushes its holder into langChangeSubject. langObservable and the ui
 * helpers read from that subject, and they call refresh first when no languages are held, so
 * callers need no setup call. lastUpdated is stamped after each successful refresh.
 */
package ru.quavotia.multtv.modules.i18n

import io.paperdb.Paper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Locale
import kotlin.reflect.KProperty
import org.joda.time.DateTime
import ru.quavotia.multtv.domain.repositories.LocalizationRepo
import ru.quavotia.multtv.domain.repositories.SettingsRepo
import ru.quavotia.multtv.modules.i18n.ILocalization.Language
import timber.log.Timber

class ServerLocalization(
        private val localizationRepo: LocalizationRepo,
        val uiScheduler: Scheduler,
        val settingsRepo: SettingsRepo,
        private val systemLocale: Locale
) : ILocalization {

    /**
     * On first read it loads lastUpdated from storage and caches it. If nothing is stored it uses
     * one month before now, so 10 May gives 10 April, and it does not write that default back.
     */
    class UpdatedDelegate {
        var value: DateTime? = null

        operator fun getValue(thisRef: Any?, property: KProperty<*>): DateTime {
            if (value == null) {
                value = Paper.book("i18n").read<DateTime>("lastUpdated")
                if (value == null) {
                    value = DateTime.now().minusMonths(1)
                }
            }
            return value!!
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: DateTime?) {
            this.value = value
            Paper.book("i18n").write("lastUpdated", value!!)
        }
    }

    class LangsMapDelegate {
        var value: LinkedHashMap<String, StringHolder> = LinkedHashMap()

        // An empty in-memory map falls back to the stored copy without caching it
        operator fun getValue(thisRef: Any?, property: KProperty<*>): LinkedHashMap<String, StringHolder> {
            if (value.isEmpty()) {
                val loaded: LinkedHashMap<String, StringHolder> =
                        Paper.book("i18n").read("langs", LinkedHashMap<String, StringHolder>())!!
                // Every holder read from storage gets refreshEmpty before it is returned, and this
                // repeats on each read while the in-memory map is empty.
                for (holder in loaded.values) {
                    holder.refreshEmpty()
                }
                return loaded
            }
            return value
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: LinkedHashMap<String, StringHolder>) {
            this.value = value
            // Each assignment rewrites the whole stored map, so later reads with an empty memory
            // still find it, even after a restart.
            Paper.book("i18n").write("langs", value)
        }
    }

    override var lastUpdated: DateTime by UpdatedDelegate()

    private var langsMap: LinkedHashMap<String, StringHolder> by LangsMapDelegate()

    /**
     * Stays null until refresh succeeds or langObservable reads settings. langObservable uses it
     * to tell whether the subject already holds the right language.
     */
    private var selectedLang: Language? = null

    override val currentLang
        get() = selectedLang ?: Language.RUSSIAN

    /**
     * Keys keep insertion order, which is the key order of the last fetched i18n.langs.
     */
    override val langCodes get() = langsMap.keys.toList()

    /**
     * Errors are only logged, and f keeps receiving holders until the returned Disposable is
     * disposed.
     */
    override fun ui(f: (StringHolder) -> Unit): Disposable = langObservable.observeOn(uiScheduler)
            .subscribe({ f(it) }, {
                Timber.e(it)
            })

    override fun uiSingle(f: (StringHolder) -> Unit): Disposable = langObservable.observeOn(uiScheduler)
            .firstOrError()
            .subscribe({ f(it) }, {
                Timber.e(it)
            })

    /**
     * Loads the languages from the server and emits the strings of the language chosen in settings.
     */
    override fun refresh(): Single<StringHolder> = Single.create { emitter ->
        settingsRepo.getSettings()
                .subscribe({ settings ->
                    localizationRepo.getLocalization()
                            .subscribeOn(Schedulers.io())
                            .subscribe({ i18n ->
                                val map = LinkedHashMap<String, StringHolder>()
                                for (s in i18n.langs.keys) {
                                    map[s] = StringHolder(Language.RUSSIAN, s, i18n)
                                }
                                langsMap = map
                                if (settings.language == null) {
                                    // With no saved choice, the system locale's three-letter code
                                    // is used only if the server sent it. A Spanish locale gives
                                    // "spa", and any code the server did not send gives "rus". The
                                    // choice is saved without waiting.
                                    val code = systemLocale.isO3Language
                                    settings.language = if (langsMap.containsKey(code)) code else Language.RUSSIAN.code
                                    settingsRepo.putSettings(settings)
                                            .subscribe()
                                }
                                val holder = langsMap[settings.language!!]
                                // A saved code the server no longer sends ends the Single with an
                                // error and leaves the selection and the subject unchanged.
                                if (holder == null) {
                                    emitter.tryOnError(IllegalStateException("No strings for language ${settings.language}"))
                                } else {
                                    // selectedLang is set before emitting, so later langObservable
                                    // calls return the subject directly instead of reading
                                    // settings again.
                                    selectedLang = Language.byCode(settings.language!!)
                                    langChangeSubject.onNext(holder)
                                    lastUpdated = DateTime.now()
                                    emitter.onSuccess(holder)
                                }
                            }, { t ->
                                if (Timber.treeCount() > 0) Timber.e(t, "Failed to get localization")
                                // When the subscriber is already gone, tryOnError drops the error
                                // instead of passing it to RxJava's global handler.
                                emitter.tryOnError(t)
                            })

                }, { t ->
                    if (Timber.treeCount() > 0) Timber.e(t, "Failed to get settings")
                    emitter.tryOnError(t)
                })
    }

    private val langChangeSubject: BehaviorSubject<StringHolder> = BehaviorSubject.create()

    override val langObservable: Observable<StringHolder>
        get() {
            // There are no languages in memory or in storage, so refresh runs first and the
            // subject already holds the chosen holder when it is subscribed.
            if (langsMap.isEmpty()) {
                return refresh()
                        .flatMapObservable {
                            langChangeSubject
                        }
            }
            // The BehaviorSubject replays its latest holder to each new subscriber.
            if (selectedLang != null) {
                return langChangeSubject
            }
            return settingsRepo.getSettings()
                    .flatMapObservable { settings ->
                        selectedLang = Language.byCode(settings.language)
                        langChangeSubject.onNext(langsMap[selectedLang!!.code]!!)
                        langChangeSubject
                    }
        }
}
