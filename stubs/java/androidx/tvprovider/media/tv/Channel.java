// Stand-in for androidx.tvprovider (Channel), written from this app's caller TvChannelManagerImpl:
// a channel row in the framework's android.media.tv.TvContract.Channels columns.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract;
import android.net.Uri;

public final class Channel {
	private final ContentValues values;

	private Channel(ContentValues values) {
		this.values = values;
	}

	public ContentValues toContentValues() {
		return new ContentValues(values);
	}

	/**
	 * Unlike the library's Builder, this one has no constructor copying a Channel and sets only
	 * the type, display name and app link columns.
	 */
	public static final class Builder {
		private final ContentValues values = new ContentValues();

		public Builder setType(String type) {
			values.put(TvContract.Channels.COLUMN_TYPE, type);
			return this;
		}

		public Builder setDisplayName(String displayName) {
			values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName);
			return this;
		}

		public Builder setAppLinkIntentUri(Uri uri) {
			values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, uri == null ? null : uri.toString());
			return this;
		}

		public Channel build() {
			return new Channel(new ContentValues(values));
		}
	}
}
