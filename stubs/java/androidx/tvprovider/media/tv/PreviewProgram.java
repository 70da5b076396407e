// Stand-in for androidx.tvprovider (PreviewProgram), written from this app's caller
// TvChannelManagerImpl: a program row in the framework's android.media.tv.TvContract.PreviewPrograms columns.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract.PreviewPrograms;
import android.net.Uri;

/**
 * Unlike the library's PreviewProgram, which extends BasePreviewProgram and offers getters and
 * fromCursor, this stub keeps only the column values its builder puts.
 */
public final class PreviewProgram {
	private final ContentValues values;

	private PreviewProgram(ContentValues values) {
		this.values = values;
	}

	public ContentValues toContentValues() {
		return new ContentValues(values);
	}

	public static final class Builder {
		private final ContentValues values = new ContentValues();

		public Builder setChannelId(long channelId) {
			values.put(PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
			return this;
		}

		public Builder setType(int type) {
			values.put(PreviewPrograms.COLUMN_TYPE, type);
			return this;
		}

		public Builder setTitle(String title) {
			values.put(PreviewPrograms.COLUMN_TITLE, title);
			return this;
		}

		public Builder setPosterArtUri(Uri uri) {
			values.put(PreviewPrograms.COLUMN_POSTER_ART_URI, uri == null ? null : uri.toString());
			return this;
		}

		public Builder setPosterArtAspectRatio(int ratio) {
			values.put(PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio);
			return this;
		}

		public Builder setIntentUri(Uri uri) {
			values.put(PreviewPrograms.COLUMN_INTENT_URI, uri == null ? null : uri.toString());
			return this;
		}

		public PreviewProgram build() {
			return new PreviewProgram(new ContentValues(values));
		}
	}
}
