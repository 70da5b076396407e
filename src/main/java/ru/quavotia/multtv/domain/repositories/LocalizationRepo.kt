/*
 * Gets the UI translations for this app's vendor, keeps only three languages and caches the
 * trimmed result, falling back to the cache when offline.
 */
package ru.quavotia.multtv.domain.repositories

import io.reactivex.rxjava3.core.Single
import ru.quavotia.multtv.domain.entity.I18N
import ru.quavotia.multtv.domain.model.api.IDataSource
import ru.quavotia.multtv.domain.model.cache.LocalizationCache
import ru.quavotia.multtv.utils.Vendor
import ru.quavotia.multtv.utils.network.INetworkStatus

class LocalizationRepo(
    val networkStatus: INetworkStatus,
    val api: IDataSource,
    val cache: LocalizationCache,
    val vendor: Vendor
) {
    fun getLocalization(): Single<I18N> {
        return networkStatus.isOnline().flatMap { isOnline ->
            if (isOnline) {
                // doMap() turns the response into a map from language code to its string table.
                api.getLocalization(vendor.value).map {
                        val langs = it.doMap().langs
                        // Keep only the supported languages, in a fixed order
                        I18N(with(mutableMapOf<String, Map<String, String>>()) {
                            if (langs.containsKey("rus")) {
                                put("rus", langs["rus"]!!)
                            }
                            if (langs.containsKey("eng")) {
                                put("eng", langs["eng"]!!)
                            }
                            if (langs.containsKey("spa")) {
                                put("spa", langs["spa"]!!)
                            }
                            this
                        }).apply { cache.putLocalization(this) }
                    }
            } else {
                cache.getLocalization()
            }
        }
    }
}
