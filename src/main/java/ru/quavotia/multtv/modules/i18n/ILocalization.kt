/*
 * Defines how callers get localized strings: as a stream of StringHolder values, through callbacks
 * on the UI, or by an explicit refresh, along with the selected Language.
 */
package ru.quavotia.multtv.modules.i18n

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import org.joda.time.DateTime

interface ILocalization {
    var lastUpdated: DateTime

    val langObservable: Observable<StringHolder>

    val langCodes: List<String>

    val currentLang: Language

    fun ui(f: (StringHolder) -> Unit): Disposable

    fun uiSingle(f: (StringHolder) -> Unit): Disposable

    fun refresh(): Single<StringHolder>

    enum class Language(val code: String) {
        RUSSIAN("rus"),
        SPANISH("spa"),
        ENGLISH("eng");

        companion object {
            /**
             * Null or unknown codes fall back to RUSSIAN, so "eng" gives ENGLISH and "fra" gives
             * RUSSIAN.
             */
            fun byCode(code: String?) = values().find { it.code == code } ?: RUSSIAN
        }
    }
}
