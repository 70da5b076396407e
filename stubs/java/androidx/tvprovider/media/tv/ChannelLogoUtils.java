// Stand-in for androidx.tvprovider (ChannelLogoUtils), written from this app's caller
// TvChannelManagerImpl: writes a channel logo to the framework's TvContract logo URI.
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.tv.TvContract;

import java.io.OutputStream;

public final class ChannelLogoUtils {
	private ChannelLogoUtils() {
	}

	/** Stores the bitmap as the channel's logo (PNG); false when it could not be written. */
	public static boolean storeChannelLogo(Context context, long channelId, Bitmap logo) {
		try (OutputStream out = context.getContentResolver().openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
			return out != null && logo.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			return false;
		}
	}
}
