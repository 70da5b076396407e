// Stand-in for ReactiveNetwork for RxJava 3 (com.github.pwittchen.reactivenetwork.library.rx3),
// written from this app's caller AndroidNetworkStatus: an internet probe and the network state.
// Setting: system property app.probe_url, the address probed (default the usual generate_204 one).
package com.github.pwittchen.reactivenetwork.library.rx3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public final class ReactiveNetwork {
	public static final String PROBE_URL_PROPERTY = "app.probe_url";
	public static final String DEFAULT_PROBE_URL = "https://clients3.google.com/generate_204";
	private static final int INTERVAL_MS = 2000;
	private static final int TIMEOUT_MS = 2000;

	private ReactiveNetwork() {
	}

	/** True while a GET of the probe address answers 204; probes at once and then every 2 s, emits changes only. */
	public static Observable<Boolean> observeInternetConnectivity() {
		return Observable.interval(0, INTERVAL_MS, TimeUnit.MILLISECONDS, Schedulers.io())
				.map(tick -> isInternetReachable(System.getProperty(PROBE_URL_PROPERTY, DEFAULT_PROBE_URL)))
				.distinctUntilChanged();
	}

	private static boolean isInternetReachable(String probeUrl) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(probeUrl).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setUseCaches(false);
			return connection.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT;
		} catch (IOException | RuntimeException e) {
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** The active network's connectivity now and on every CONNECTIVITY_ACTION broadcast until disposed. */
	@SuppressWarnings("deprecation")
	public static Observable<Connectivity> observeNetworkConnectivity(Context context) {
		Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		return Observable.create(emitter -> {
			BroadcastReceiver receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context c, Intent intent) {
					emitter.onNext(Connectivity.create(appContext));
				}
			};
			appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			emitter.setCancellable(() -> appContext.unregisterReceiver(receiver));
			emitter.onNext(Connectivity.create(appContext));
		});
	}
}
