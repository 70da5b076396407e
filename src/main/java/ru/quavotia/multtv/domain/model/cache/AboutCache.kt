/*
 * Stores about text, license, privacy text and FAQ entries under separate keys in one Paper book
 * named "about". Each getter wraps its read in Single.fromCallable, so disk access happens only on
 * subscription, on the caller's scheduler.
 */
package ru.quavotia.multtv.domain.model.cache

import io.paperdb.Paper
import io.reactivex.rxjava3.core.Single
import ru.quavotia.multtv.domain.entity.Faq

class AboutCache {

    fun putAbout(about: String) {
        Paper.book("about").write("about", about)
    }

    fun getAbout(): Single<String> {
        return Single.fromCallable {
            // Because of the default, a missing key yields an empty string, and the !! only
            // satisfies Paper's nullable return type.
            Paper.book("about").read<String>("about", "")!!
        }
    }

    fun putLicense(license: String) {
        Paper.book("about").write("license", license)
    }

    fun getLicense(): Single<String> {
        return Single.fromCallable {
            Paper.book("about").read<String>("license", "")!!
        }
    }

    /**
     * The argument goes under the "privacy" key, which getPrivacy reads back.
     */
    fun putPrivacy(license: String) {
        Paper.book("about").write("privacy", license)
    }

    fun putFaq(faq: List<Faq>) {
        Paper.book("about").write("faq", faq)
    }

    fun getFaq(): Single<List<Faq>> {
        return Single.fromCallable {
            // An empty list is returned when no FAQ has been written yet.
            Paper.book("about").read<List<Faq>>("faq", listOf())!!
        }
    }

    fun getPrivacy(): Single<String> {
        return Single.fromCallable {
            Paper.book("about").read<String>("privacy", "")!!
        }
    }
}
