// Stand-in for ReactiveNetwork for RxJava 3 (com.github.pwittchen.reactivenetwork.library.rx3),
// written from this app's caller AndroidNetworkStatus: tests on a Connectivity.
package com.github.pwittchen.reactivenetwork.library.rx3;

import android.net.NetworkInfo;

import io.reactivex.rxjava3.functions.Predicate;

@SuppressWarnings("deprecation")
public final class ConnectivityPredicate {
	private ConnectivityPredicate() {
	}

	/** True when the connectivity is in one of the states. */
	public static Predicate<Connectivity> hasState(NetworkInfo.State... states) {
		return connectivity -> {
			for (NetworkInfo.State state : states) {
				if (connectivity.state() == state) {
					return true;
				}
			}
			return false;
		};
	}

	/** True when the connectivity is of one of the types (ConnectivityManager.TYPE_*). */
	public static Predicate<Connectivity> hasType(int... types) {
		return connectivity -> {
			for (int type : types) {
				if (connectivity.type() == type) {
					return true;
				}
			}
			return false;
		};
	}
}
