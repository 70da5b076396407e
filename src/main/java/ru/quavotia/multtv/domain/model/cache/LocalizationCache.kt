/*
 * Holds a single I18N object under the "i18n" key of the "i18n" Paper book. Reads are deferred
 * through an Rx Single, and writes happen right away.
 */
package ru.quavotia.multtv.domain.model.cache

import io.paperdb.Paper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe
import ru.quavotia.multtv.domain.entity.I18N

class LocalizationCache {

    fun getLocalization(): Single<I18N> {
        return Single.create(SingleOnSubscribe { emitter ->
            if (Paper.book("i18n").contains("i18n")) {
                val i18n: I18N = Paper.book("i18n").read<I18N>("i18n")!!
                emitter.onSuccess(i18n)
            } else {
                // A missing entry is reported through onError rather than as an empty value.
                emitter.onError(RuntimeException("There is no localization in cache"))
            }
        })
    }

    fun putLocalization(i18n: I18N) {
        Paper.book("i18n").write("i18n", i18n)
    }

}
