/*
 * Serves about, license, privacy and FAQ content. When online it fetches from the API and stores
 * each result in AboutCache; when offline it reads from that cache. Each getter first asks
 * INetworkStatus, then flatMaps into either the network Single or the cache Single. Network
 * requests are subscribed on io, and responses are mapped on the computation scheduler. Feedback
 * is sent only when online, and a copy of the log file can be uploaded against a feedback id.
 */
package ru.quavotia.multtv.domain.repositories

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import ru.quavotia.multtv.domain.entity.Faq
import ru.quavotia.multtv.domain.model.api.IDataSource
import ru.quavotia.multtv.domain.model.api.request.FeedbackRequest
import ru.quavotia.multtv.domain.model.cache.AboutCache
import ru.quavotia.multtv.utils.Vendor
import ru.quavotia.multtv.utils.network.INetworkStatus

class AboutRepo(
    val networkStatus: INetworkStatus,
    val api: IDataSource,
    val cache: AboutCache,
    val logFilePath: String,
    val vendor: Vendor
) {

    /**
     * The online check runs once per subscription. The online branch overwrites the cached about
     * text on each successful fetch, which is what the offline branch later reads back.
     */
    fun getAbout(): Single<String> =
        networkStatus.isOnline()
            .flatMap { isOnline ->
                val observable = if (isOnline) {
                    api.getAbout(vendor.value)
                        .observeOn(Schedulers.computation())
                        .map {
                            it.doMap().also { cache.putAbout(it) }
                        }
                        .subscribeOn(Schedulers.io())
                } else {
                    cache.getAbout()
                        .subscribeOn(Schedulers.io())
                }
                return@flatMap observable
            }

    /**
     * As a getter, license builds a new Single each time it is read and follows the same
     * online-or-cache pattern as getAbout.
     */
    val license: Single<String> get() =
        networkStatus.isOnline()
            .flatMap { isOnline ->
                val observable = if (isOnline) {
                    api.getLicense(vendor.value)
                        .observeOn(Schedulers.computation())
                        .map {
                            it.doMap().also { cache.putLicense(it) }
                        }
                        .subscribeOn(Schedulers.io())
                } else {
                    cache.getLicense()
                        .subscribeOn(Schedulers.io())
                }
                return@flatMap observable
            }

    val privacy: Single<String> get() =
        networkStatus.isOnline()
            .flatMap { isOnline ->
                val observable = if (isOnline) {
                    // Unlike about and license, the privacy and FAQ requests are made without the
                    // vendor value.
                    api.getPrivacy()
                        .observeOn(Schedulers.computation())
                        .map {
                            it.doMap().also { cache.putPrivacy(it) }
                        }
                        .subscribeOn(Schedulers.io())
                } else {
                    cache.getPrivacy()
                        .subscribeOn(Schedulers.io())
                }
                return@flatMap observable
            }

    fun getFaq(): Single<List<Faq>> =
        networkStatus.isOnline()
            .flatMap { isOnline ->
                val observable = if (isOnline) {
                    api.getFaq()
                        .observeOn(Schedulers.computation())
                        .map {
                            // doMap runs twice here: one result goes to the cache and the other is
                            // emitted downstream.
                            cache.putFaq(it.doMap())
                            it.doMap()
                        }
                        .subscribeOn(Schedulers.io())
                } else {
                    cache.getFaq()
                        .subscribeOn(Schedulers.io())
                }
                return@flatMap observable
            }

    fun sendFeedbackProblem(email: String, message: String): Single<String> {
        return sendFeedback(email, message, FeedbackRequest.Kind.PROBLEM)
    }

    fun sendFeedbackImprovement(email: String, message: String): Single<String> {
        return sendFeedback(email, message, FeedbackRequest.Kind.IMPROVEMENT)
    }

    /**
     * When offline, the Single fails with a "No network" RuntimeException without calling the API.
     * kind defaults to null; the two wrappers above pass PROBLEM or IMPROVEMENT instead.
     */
    fun sendFeedback(email: String, message: String, kind: FeedbackRequest.Kind? = null): Single<String> {
        return networkStatus.isOnline()
            .flatMap {
                if (it) {
                    val request = FeedbackRequest(
                        FeedbackRequest.Data(vendor.value, email, message, kind)
                    )
                    return@flatMap api.sendFeedback(request)
                        .subscribeOn(Schedulers.io())
                        .map { it.doMap() }
                } else {
                    Single.error(RuntimeException("No network"))
                }
            }
    }

    // Uploads a copy of the log file; the copy is removed after a successful upload.
    @Throws(IOException::class)
    fun attachLogToFeedback(id: String) : Single<String> {
        val logFile = File(logFilePath)
        // The copy's path is the log path with "c" appended, so app.log becomes app.logc.
        // overwrite = true replaces any copy left behind by an earlier failed upload.
        var fnew = File(logFilePath + "c")
        // The copy is made eagerly when this method is called, not on subscription, so a missing
        // or unreadable log file throws here rather than through the Single.
        logFile.copyTo(fnew, overwrite = true)
        val requestFile = fnew.asRequestBody("text/html".toMediaTypeOrNull())
        // The form part is named "file" and carries the original log file's name, not the copy's.
        val body = MultipartBody.Part.createFormData("file", logFile.name, requestFile)

        // Unlike sendFeedback, this makes no network status check before calling the API.
        return api.attachLogToFeedback(id, body).subscribeOn(Schedulers.io())
            .map {
                // Deletion sits in map, so it runs only on a successful response; on error the
                // copy stays on disk.
                fnew.delete()
                return@map it
            }
    }
}
