/* Stand-in for androidx.tvprovider (not served here): a TV-provider program row, written through the
 * framework's android.media.tv.TvContract columns. */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract;
import android.net.Uri;

/**
 * Has no toContentValues, so a built program cannot be turned into a row here as the library's
 * Program can.
 */
public final class Program {
    private final ContentValues values;

    private Program(ContentValues values) {
        this.values = values;
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder setChannelId(long channelId) {
            values.put(TvContract.Programs.COLUMN_CHANNEL_ID, channelId);
            return this;
        }

        public Builder setTitle(String title) {
            values.put(TvContract.Programs.COLUMN_TITLE, title);
            return this;
        }

        public Builder setDescription(String description) {
            values.put(TvContract.Programs.COLUMN_SHORT_DESCRIPTION, description);
            return this;
        }

        public Builder setPosterArtUri(Uri uri) {
            values.put(TvContract.Programs.COLUMN_POSTER_ART_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Program build() {
            return new Program(new ContentValues(values));
        }
    }
}
