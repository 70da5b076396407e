// Stand-in for ReactiveNetwork for RxJava 3 (com.github.pwittchen.reactivenetwork.library.rx3),
// written from this app's caller AndroidNetworkStatus: the active network's state read from ConnectivityManager.
package com.github.pwittchen.reactivenetwork.library.rx3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

@SuppressWarnings("deprecation")
public final class Connectivity {
	public static final int UNKNOWN_TYPE = -1;

	private final NetworkInfo.State state;
	private final int type;
	private final boolean available;

	private Connectivity(NetworkInfo.State state, int type, boolean available) {
		this.state = state;
		this.type = type;
		this.available = available;
	}

	public static Connectivity create(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null) {
			return new Connectivity(NetworkInfo.State.DISCONNECTED, UNKNOWN_TYPE, false);
		}
		return new Connectivity(info.getState(), info.getType(), info.isAvailable());
	}

	public NetworkInfo.State state() {
		return state;
	}

	public int type() {
		return type;
	}

	public boolean available() {
		return available;
	}

	/**
	 * Compares only state, type and availability, whereas the library's Connectivity also compares
	 * its detailed state, subtype and the other NetworkInfo fields it keeps.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Connectivity)) {
			return false;
		}
		Connectivity other = (Connectivity) o;
		return state == other.state && type == other.type && available == other.available;
	}

	@Override
	public int hashCode() {
		return (state.hashCode() * 31 + type) * 31 + (available ? 1 : 0);
	}

	@Override
	public String toString() {
		return "Connectivity{state=" + state + ", type=" + type + ", available=" + available + "}";
	}
}
