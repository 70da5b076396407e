/*
 * Stores one StreamsPage under a fixed key in its own Paper book. The write happens immediately,
 * while the read is deferred into a Single that fails when nothing has been stored.
 */
package ru.quavotia.multtv.domain.model.cache

import io.paperdb.Paper
import io.reactivex.rxjava3.core.Single
import ru.quavotia.multtv.domain.entity.StreamsPage

class StreamsPageCache {

    fun getStreamsPage(): Single<StreamsPage> {
        return Single.create<StreamsPage> { emitter ->
            if (Paper.book("streamsPage").contains("streamsPage")) {
                val page = Paper.book("streamsPage")
                    .read<StreamsPage>("streamsPage")!!
                emitter.onSuccess(page)
            } else {
                // Until putStreamsPage has run at least once, each subscription ends in this
                // error.
                emitter.onError(RuntimeException("There is no main page in cache"))
            }
        }
    }

    fun putStreamsPage(streamsPage: StreamsPage) {
        Paper.book("streamsPage")
            .write("streamsPage", streamsPage)
    }
}
