/*
 * Keeps paged theme lists and single themes in the same Paper book. List responses are keyed by
 * page and page size, and single themes by their id as text.
 */
package ru.quavotia.multtv.domain.model.cache

import io.paperdb.Paper
import io.reactivex.rxjava3.core.Single
import ru.quavotia.multtv.domain.entity.Theme
import ru.quavotia.multtv.domain.model.api.response.ThemesResponse

class ThemesCache {
    fun putThemesResponse(page: Int, pageSize: Int, response: ThemesResponse) {
        // For example, page 2 with page size 20 is stored under the key "2_20".
        Paper.book("themes").write("${page}_${pageSize}", response)
    }

    fun getThemesResponse(page: Int, pageSize: Int): Single<ThemesResponse> {
        // Unlike getTheme, the read happens at call time rather than on subscribe, and a missing
        // page gives a fresh ThemesResponse() instead of an error.
        return Single.just(
            Paper.book("themes").read("${page}_${pageSize}", ThemesResponse())!!
        )
    }

    fun putTheme(theme: Theme) {
        Paper.book("themes").write(theme.id.toString(), theme)
    }

    fun getTheme(id: String): Single<Theme> {
        return Single.create<Theme> { emitter ->
            if (Paper.book("themes").contains(id)) {
                val theme = Paper.book("themes").read<Theme>(id)!!
                emitter.onSuccess(theme)
            } else {
                // Any failure is delivered through the Single, so callers can fall back to another
                // source.
                emitter.onError(RuntimeException("cache does not contain theme with id $id"))
            }
        }
    }
}
