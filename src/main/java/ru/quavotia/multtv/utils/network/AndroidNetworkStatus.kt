/*
 * Tracks whether the device is online and whether it uses Wi-Fi. The online state is published
 * through a BehaviorSubject that callers read or observe. Construction starts an
 * internet-reachability watch, and the first positive result replaces it with a watch on the
 * device network. A lost network switches back to the reachability watch. An error in either watch
 * restarts reachability watching, and a failed network subscription retries after one second.
 */
package ru.quavotia.multtv.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.github.pwittchen.reactivenetwork.library.rx3.ConnectivityPredicate
import com.github.pwittchen.reactivenetwork.library.rx3.ReactiveNetwork

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class AndroidNetworkStatus(val context: Context) : INetworkStatus {

  private var connectivitySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
  private var _isWifi: Boolean? = null

  private var internetDisposable: Disposable? = null
  private var networkDisposable: Disposable? = null

  init {
    observeInternet()
  }

  /**
   * Answers at once from the last emitted value; before any emission, it blocks the calling thread
   * until the first value arrives.
   */
  override fun isOnline(): Single<Boolean> {
    return connectivitySubject.value?.let {
      Single.just(it)
    } ?:
    Single.just(connectivitySubject.blockingFirst())
  }

  override fun getConnectivity(): Observable<Boolean> = connectivitySubject

  override fun isWifi(): Single<Boolean> {
    return _isWifi?.let { isWifi ->
      Single.just(isWifi)
    } ?:
    Single.just(run {
      // wait until the network type becomes known
      while(true) {
        _isWifi?.let { isWifi ->
          return@run isWifi
        }
        // Blocks only until the subject holds a value and returns at once after that, so the loop
        // repeats until a callback sets the Wi-Fi flag.
        connectivitySubject.blockingFirst()
      }
      false
    })
  }

  private fun observeInternet() {
    internetDisposable =
        ReactiveNetwork.observeInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .subscribe( {
              connectivitySubject.onNext(it)
              if(it) {
                // Stops the reachability watch before switching to the device-network watch.
                internetDisposable?.dispose()
                observeNetwork()
              } else {
                _isWifi = false
              }
            },
                {
                  Timber.e(it)
                  observeInternet()
                })
  }

  private fun observeNetwork() {
    try {
      networkDisposable?.dispose()
      networkDisposable = ReactiveNetwork
        .observeNetworkConnectivity(context)
        .subscribeOn(Schedulers.io())
        .distinctUntilChanged()
        .subscribe({ connectivity ->
          val isConnected = ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED).test(connectivity)
          connectivitySubject.onNext(isConnected)
          if (isConnected) {
            _isWifi = ConnectivityPredicate.hasType(ConnectivityManager.TYPE_WIFI).test(connectivity)
          } else {
            _isWifi = false
            networkDisposable?.dispose()
            observeInternet()
          }
        },
          {
            Timber.e(it)
            observeInternet()
          })
    } catch(e: Exception) {
      Schedulers.newThread().scheduleDirect({
        observeNetwork()
      }, 1,TimeUnit.SECONDS)
    }
  }
}
