/*
 * Provides the streams page from the API when online and stores each fetched page in
 * StreamsPageCache. When offline it reads from that cache, so the last fetched page stays
 * available without network.
 */
package ru.quavotia.multtv.domain.repositories

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.quavotia.multtv.domain.entity.StreamsPage
import ru.quavotia.multtv.domain.model.api.IDataSource
import ru.quavotia.multtv.domain.model.cache.StreamsPageCache
import ru.quavotia.multtv.utils.network.INetworkStatus

class StreamsPageRepo(
    val networkStatus: INetworkStatus,
    val api:           IDataSource,
    val cache:         StreamsPageCache)
{
    fun getStreamsPage(): Single<StreamsPage> {
        return networkStatus.isOnline()
            .flatMap {
                if(it) {
                    api.getStreams()
                        .map {
                            // doMap is called once, so the same object is both cached and emitted.
                            val streamsPage = it.doMap()
                            cache.putStreamsPage(streamsPage)
                            streamsPage
                        }
                        .subscribeOn(Schedulers.io())
                }
                else
                    cache.getStreamsPage()
            }
    }
}
