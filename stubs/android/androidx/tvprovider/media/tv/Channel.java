/* Stand-in for androidx.tvprovider (not served here): a TV-provider channel row, written through the
 * framework's android.media.tv.TvContract columns. */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContract;

public final class Channel {
    private final ContentValues values;

    private Channel(ContentValues values) {
        this.values = values;
    }

    public ContentValues toContentValues() {
        return new ContentValues(values);
    }

    /** The channel in the cursor's current row. */
    public static Channel fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        // Copies every column of the row, including ones Channel has no getter for, whereas the
        // library's fromCursor reads only the channel columns it knows.
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new Channel(values);
    }

    /** The row id, or -1 when the channel has none. */
    public long getId() {
        Long id = values.getAsLong(TvContract.Channels._ID);
        return id == null ? -1 : id;
    }

    public String getType() {
        return values.getAsString(TvContract.Channels.COLUMN_TYPE);
    }

    public String getDisplayName() {
        return values.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME);
    }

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

        public Builder setDescription(String description) {
            values.put(TvContract.Channels.COLUMN_DESCRIPTION, description);
            return this;
        }

        public Channel build() {
            return new Channel(new ContentValues(values));
        }
    }
}
