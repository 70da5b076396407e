/*
 * Reports online state once or as a stream, and whether the connection is Wi-Fi.
 */
package ru.quavotia.multtv.utils.network

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface INetworkStatus {
  fun isOnline(): Single<Boolean>
  fun getConnectivity(): Observable<Boolean>
  fun isWifi(): Single<Boolean>
}
