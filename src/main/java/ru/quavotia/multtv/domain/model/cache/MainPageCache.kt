/*
 * Keeps one MainPage under the "mainPage" key of its own Paper book. The read is wrapped in a
 * Single and runs only on subscription; a missing page fails with onError, and putMainPage
 * replaces any earlier copy at once.
 */
package ru.quavotia.multtv.domain.model.cache

import io.paperdb.Paper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe
import ru.quavotia.multtv.domain.entity.MainPage

class MainPageCache {

    fun getMainPage(): Single<MainPage> {
        return Single.create(SingleOnSubscribe { emitter ->
            if (Paper.book("mainPage").contains("mainPage")) {
                val mainPage: MainPage = Paper.book("mainPage").read<MainPage>("mainPage")!!
                emitter.onSuccess(mainPage)
            } else {
                emitter.onError(RuntimeException("There is no main page in cache"))
            }
        })
    }

    fun putMainPage(mainPage: MainPage) {
        Paper.book("mainPage").write("mainPage", mainPage)
    }

}
