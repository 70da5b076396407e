// Stand-in for androidx.tvprovider (TvContractCompat), written from this app's caller
// TvChannelManagerImpl: the URIs and constants of the framework's android.media.tv.TvContract.
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;

public final class TvContractCompat {
	private TvContractCompat() {
	}

	public static final class Channels {
		public static final Uri CONTENT_URI = TvContract.Channels.CONTENT_URI;
		public static final String TYPE_PREVIEW = TvContract.Channels.TYPE_PREVIEW;
	}

	public static final class PreviewPrograms {
		public static final Uri CONTENT_URI = TvContract.PreviewPrograms.CONTENT_URI;
	}

	public interface PreviewProgramColumns {
		int TYPE_TV_SERIES = TvContract.PreviewPrograms.TYPE_TV_SERIES;
		/** A movie poster (about 1:1.44); the framework's table knows only its nearest, 2:3. */
		int ASPECT_RATIO_MOVIE_POSTER = TvContract.PreviewPrograms.ASPECT_RATIO_2_3;
	}

	public static Uri buildChannelUri(long channelId) {
		return TvContract.buildChannelUri(channelId);
	}

	public static Uri buildPreviewProgramUri(long previewProgramId) {
		return TvContract.buildPreviewProgramUri(previewProgramId);
	}

	/** Asks the system to show the channel on the home screen; a no-op where the device has no TV inputs. */
	public static void requestChannelBrowsable(Context context, long channelId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				&& context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_TV)) {
			try {
				TvContract.requestChannelBrowsable(context, channelId);
			} catch (RuntimeException notAvailable) {
				// no TV input service or no permission for it on this device
			}
		}
	}
}
