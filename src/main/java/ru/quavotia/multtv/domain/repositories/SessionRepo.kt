/*
 * Gives the session layer one place to check connectivity and then pick a source. It covers touch,
 * profile, SMS code login, profile save, logout and purchase-cancel answers. Each public method
 * starts from networkStatus.isOnline() and branches on the emitted flag. Touch and profile reads
 * refresh SessionCache when online and fall back to it when offline. Code, save, logout and
 * cancel-answer calls fail with a "No network" RuntimeException when offline. sendTouch combines
 * the push token, SettingsRepo settings and ISystemInfo fields, then the private overload chooses
 * between network and cache.
 */
package ru.quavotia.multtv.domain.repositories

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.quavotia.multtv.domain.ISystemInfo
import ru.quavotia.multtv.domain.entity.Profile
import ru.quavotia.multtv.domain.entity.Settings
import ru.quavotia.multtv.domain.model.api.IDataSource
import ru.quavotia.multtv.domain.model.api.request.CodeConfirmRequest
import ru.quavotia.multtv.domain.model.api.request.CodeRequest
import ru.quavotia.multtv.domain.model.api.request.ProfileSaveRequest
import ru.quavotia.multtv.domain.model.api.request.PurchaseCancelAnswerRequest
import ru.quavotia.multtv.domain.model.api.request.TouchRequest
import ru.quavotia.multtv.domain.model.api.response.TouchResponse
import ru.quavotia.multtv.domain.model.cache.INetworkCache
import ru.quavotia.multtv.domain.model.cache.SessionCache
import ru.quavotia.multtv.domain.model.push.PushTokenSource
import ru.quavotia.multtv.utils.Vendor
import ru.quavotia.multtv.utils.network.INetworkStatus
import timber.log.Timber

/**
 * networkCache is flushed only on the online touch path, and pushTokenSource is read only by
 * sendTouch.
 */
class SessionRepo(val networkStatus: INetworkStatus,
                  val api:           IDataSource,
                  val cache:         SessionCache,
                  val settingsRepo:  SettingsRepo,
                  val systemInfo:    ISystemInfo,
                  private val networkCache:  INetworkCache,
                  val vendor:        Vendor,
                  private val pushTokenSource: PushTokenSource)
{
    /**
     * Builds the touch request from the push token, stored settings and device info. A failed
     * token lookup is sent as an empty token, so isNotificationActive becomes "false" instead of
     * the whole touch failing. Language falls back to "rus" when unset, and "-dev" is removed from
     * the version name, e.g. "2.1.0-dev" becomes "2.1.0".
     */
    fun sendTouch(): Single<TouchResponse> {
        // The token is fetched first and settings second. The request is built inside the nested
        // flatMap, so every systemInfo field is read when settings arrive, not when sendTouch() is
        // called.
        return pushTokenSource.queryPushToken()
            // при ошибке получения токена отправляем пустой токен, тогда canUse = "false"
            .onErrorReturnItem("")
            .flatMap { pushToken ->
                settingsRepo.getSettings()
                    .flatMap { settings: Settings ->
                        val touchRequest = TouchRequest(TouchRequest.Data(
                            type = vendor.value,
                            isNotificationActive = if( pushToken.isEmpty() ) "false" else "true",
                            token = pushToken,
                            deviceUid = systemInfo.deviceId,
                            lang = settings.language ?: "rus",
                            info = TouchRequest.Info(
                                version =  systemInfo.osVersion.toString(),
                                name =     systemInfo.osVersionName,
                                app =      systemInfo.appVersionName.replace("-dev", ""),
                                hardware = "${systemInfo.deviceModel} | ${systemInfo.deviceFingerprint}"
                            )
                        ))
                        // Hands the finished request to the private overload, which decides
                        // between a network touch and the cached response.
                        sendTouch(touchRequest)
                    }
            }
    }

    /**
     * When online, a successful response is stored with putTouch before being passed on. When
     * offline, the cached touch response is emitted instead, so callers still get a value without
     * network. subscribeOn(io) applies to the online check and to whichever branch runs.
     */
    private fun sendTouch(touchRequest: TouchRequest): Single<TouchResponse> {
        return networkStatus.isOnline()
            .flatMap {
                if (it) {
                    // The flush runs as soon as the online flag arrives, before api.touch is
                    // subscribed, so it happens even if the touch request later fails.
                    networkCache.flush()
                    api.touch(touchRequest)
                        .map{
                            cache.putTouch(it)
                            it
                        }
                }
                else
                    cache.getTouch()
            }
        .subscribeOn(Schedulers.io())
    }

    /**
     * A Maybe is returned so that an API-level error can end as an empty completion, while
     * transport failures still reach onError. When offline, the cached profile is returned as a
     * Maybe.
     */
    fun getProfile(): Maybe<Profile> {
        return networkStatus.isOnline()
            .flatMapMaybe {
                if (it) {
                    Maybe.create { emitter ->
                        api.getProfile()
                            .subscribe({ response ->
                                if (response.error != null) {
                                    // A response carrying an error completes without a value and
                                    // leaves the cached profile untouched.
                                    emitter.onComplete()
                                    return@subscribe
                                }
                                // Only an error-free response reaches the cache write, and the
                                // profile is stored before onSuccess is called.
                                cache.putProfile(response.doMap())
                                emitter.onSuccess(response.doMap())
                            }, { error ->
                                emitter.onError(error)
                            })
                        }
                }
                else
                    cache.getProfile()
            }
    }

    /**
     * Sends the phone number to request an SMS code and maps the response to a String with doMap.
     * There is no cache fallback: when offline it fails at once.
     */
    fun getCode(phoneNumber: String): Single<String> {
        return networkStatus.isOnline()
            .flatMap {
                if (it) {
                    api.requestCode(CodeRequest(CodeRequest.Data(
                        phoneNumber = phoneNumber
                    )))
                .map {
                    it.doMap()
                }
                .subscribeOn(Schedulers.io())
                }
                else
                    Single.error(RuntimeException("No network"))
            }
    }

    fun confirmCode(code: String): Single<String> {
        return networkStatus.isOnline()
            .flatMap {
                if (it) {
                    api.confirmCode(CodeConfirmRequest(CodeConfirmRequest.Data(
                        smsCode = code
                    )))
                .map {
                    // An API error is logged and turned into an empty string rather than an error,
                    // so a rejected code reaches the subscriber as "" on the success path.
                    if (it.error != null) {
                        Timber.d(it.error?.message)
                        return@map ""
                    }
                    it.doMap()
                }
                .subscribeOn(Schedulers.io())
                }
                else
                    Single.error(RuntimeException("No network"))
            }
    }

    /**
     * The profile returned by the server, not the argument, is what gets cached and emitted.
     */
    fun saveProfile(profile: Profile): Single<Profile> {
        return networkStatus.isOnline()
            .flatMap {
                if (it) {
                    api
                        .saveProfile(ProfileSaveRequest(profile))
                        .map {
                            cache.putProfile(it.doMap())
                            it.doMap()
                        }
                        .subscribeOn(Schedulers.io())
                }
                else
                    Single.error(RuntimeException("No network"))
            }
    }

    /**
     * Only the network call is made here: no cache is touched on either branch, and offline gives
     * an immediate error.
     */
    fun logout(): Completable {
        return networkStatus.isOnline()
            .flatMapCompletable {
                if (it) {
                    api
                        .logout()
                        .subscribeOn(Schedulers.io())
                }
                else
                    Completable.error(RuntimeException("No network"))
            }
    }

    /**
     * The outer parentheses make subscribeOn(io) apply to whichever Completable was chosen,
     * including the offline error.
     */
    fun sendPurchaseCancelAnswer(questionKey: String, answer: String): Completable {
        return networkStatus.isOnline()
            .flatMapCompletable {
                (if (it) {
                    api
                        .sendPurchaseCancelAnswer(
                            PurchaseCancelAnswerRequest(PurchaseCancelAnswerRequest.Data(
                                question = questionKey,
                                answer = answer
                            ))
                        )
                }
                else
                    Completable.error(RuntimeException("No network")))
                    .subscribeOn(Schedulers.io())
            }
    }
}
