/*
 * Writes the app's entries into the Android TV provider through the ContentResolver: preview
 * channels, their programs and Play Next rows, each built as ContentValues. channelId finds or
 * creates a server's channel by display name, and setupChannel then empties and refills it.
 * insertHomeBanners only appends to a channel id the caller already holds, so clearing that
 * channel first with clearOldPrograms is up to the caller. Every channel link and program points
 * at the app's launch intent, so choosing an entry opens the app rather than the item. syncChannel
 * keys on the same display names, so a renamed source loses its old channel on the next sync.
 */
package com.pelnolor.afusekt.tools

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.bean.HomeBanner
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.liveData.VideoSource

/**
 * The app's rows on the Android TV home screen: the home channel's banners (MainActivity), one preview
 * channel per media server with its history, and the Play Next row. The TV provider shows an app only
 * its own channels and programs; without a provider every call does nothing.
 */
object TvChannelManager {
    /**
     * syncChannel keeps this name alongside the source names, so the home channel survives even
     * though no VideoSource carries it.
     */
    private const val HOME_CHANNEL = "影视推荐"

    /**
     * The intent is flattened with URI_INTENT_SCHEME so the provider can store it as a string.
     * With no launcher activity the result is null, and the intent columns are stored as null.
     */
    private fun launchUri(context: Context): String? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.toUri(Intent.URI_INTENT_SCHEME)

    fun clearOldPrograms(context: Context, channelId: Long) {
        context.contentResolver.delete(TvContract.buildPreviewProgramsUriForChannel(channelId), null, null)
    }

    private fun insertProgram(context: Context, channelId: Long, title: String, description: String?, poster: String?) {
        val values = ContentValues().apply {
            put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId)
            put(TvContract.PreviewPrograms.COLUMN_TYPE, TvContract.PreviewPrograms.TYPE_MOVIE)
            put(TvContract.PreviewPrograms.COLUMN_TITLE, title)
            put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description)
            put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, poster)
            put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, launchUri(context))
        }
        context.contentResolver.insert(TvContract.PreviewPrograms.CONTENT_URI, values)
    }

    fun insertHomeBanners(context: Context, channelId: Long, banners: List<HomeBanner>) {
        // Programs are only appended here. Calling this twice on a channel without
        // clearOldPrograms in between lists each banner twice.
        banners.forEach { insertProgram(context, channelId, it.videoName, it.overview, Api.getScaledUrl(4, it.backdropPath, context)) }
    }

    /** The channel named name, created when missing; null when the provider refuses it. */
    private fun channelId(context: Context, name: String): Long? {
        // Channels are matched by exact display name, and the first match wins, so the scan also
        // finds channels made by earlier runs.
        context.contentResolver.query(TvContract.Channels.CONTENT_URI, arrayOf(TvContract.Channels._ID, TvContract.Channels.COLUMN_DISPLAY_NAME), null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) if (cursor.getString(1) == name) return cursor.getLong(0)
        }
        val values = ContentValues().apply {
            put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
            put(TvContract.Channels.COLUMN_DISPLAY_NAME, name)
            put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, launchUri(context))
        }
        val uri = context.contentResolver.insert(TvContract.Channels.CONTENT_URI, values) ?: return null
        // Only a channel created here is passed to requestChannelBrowsable. A channel found by the
        // scan above keeps the browsable state it already has.
        return ContentUris.parseId(uri).also { TvContract.requestChannelBrowsable(context, it) }
    }

    /** The server's channel, named after the source, filled anew with its history. */
    fun setupChannel(context: Context, videoSource: VideoSource, history: List<PlayHistoryMiniData>?, items: List<EmbyHistoryItem>?) {
        // Two sources with the same name resolve to one channel, so the second setupChannel call
        // clears what the first one wrote.
        val channelId = channelId(context, videoSource.name) ?: return
        clearOldPrograms(context, channelId)
        history?.forEach { insertProgram(context, channelId, it.videoName, null, Api.getScaledUrl(4, it.backdropPath, context)) }
        items?.forEach {
            // The backdrop comes from the item itself, else from its parent, and the id follows
            // the same choice. Own tags [a] give tag a with it.id. Empty or null own tags with
            // parent tags [p] give tag p with parentBackdropItemId. With neither, the poster is
            // null.
            val tag = it.backdropImageTags?.firstOrNull() ?: it.parentBackdropImageTags?.firstOrNull()
            val id = if (it.backdropImageTags.isNullOrEmpty()) it.parentBackdropItemId else it.id
            // An empty seriesName falls back to the item's own name, so episodes show the series
            // title and films show their own.
            insertProgram(context, channelId, it.seriesName.ifEmpty { it.name }, it.overview,
                tag?.let { t -> Api.getBackdropUrl(videoSource.path, 24, t, id, videoSource.sourceType) })
        }
    }

    /** The Play Next row: what is half watched, with its position, replacing the app's earlier entries. */
    fun updatePlayNextChannel(context: Context, videoSource: VideoSource?, history: List<PlayHistoryMiniData>?, items: List<EmbyHistoryItem>?) {
        val resolver = context.contentResolver
        // With no selection, every Play Next entry the app owns is removed first, so the row is
        // rebuilt rather than merged.
        resolver.delete(TvContract.WatchNextPrograms.CONTENT_URI, null, null)
        fun add(title: String, poster: String?, position: Long, duration: Long) {
            // Only a position strictly inside the duration is kept. Position 0, a position equal
            // to the duration, or a zero duration each skip the entry.
            if (position <= 0 || position >= duration) return
            resolver.insert(TvContract.WatchNextPrograms.CONTENT_URI, ContentValues().apply {
                put(TvContract.WatchNextPrograms.COLUMN_TYPE, TvContract.WatchNextPrograms.TYPE_MOVIE)
                put(TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE)
                put(TvContract.WatchNextPrograms.COLUMN_TITLE, title)
                put(TvContract.WatchNextPrograms.COLUMN_POSTER_ART_URI, poster)
                put(TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, position)
                put(TvContract.WatchNextPrograms.COLUMN_DURATION_MILLIS, duration)
                put(TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, System.currentTimeMillis())
                put(TvContract.WatchNextPrograms.COLUMN_INTENT_URI, launchUri(context))
            })
        }
        // progress and progressTotal are in seconds here: 90 and 5400 become 90000 and 5400000
        // milliseconds.
        history?.forEach { add(it.videoName, Api.getScaledUrl(4, it.backdropPath, context), it.progress * 1000L, it.progressTotal * 1000L) }
        items?.forEach {
            // Unlike setupChannel, an item without its own backdrop tag is skipped here, with no
            // parent fallback.
            val tag = it.backdropImageTags?.firstOrNull() ?: return@forEach
            // Ticks are 100-nanosecond units, so dividing by 10_000 gives milliseconds:
            // 36_000_000_000 ticks is 3_600_000 ms, one hour. A null position becomes 0, so the
            // entry is dropped. A null videoSource only leaves the poster null.
            add(it.name, videoSource?.let { s -> Api.getBackdropUrl(s.path, 24, tag, it.id, s.sourceType) },
                (it.userData.playbackPositionTicks ?: 0L) / 10_000, it.runTimeTicks / 10_000)
        }
    }

    /** Drops the channels of servers that are no longer among the sources. */
    fun syncChannel(context: Context) {
        val names = AppDatabase.getDatabase(context).getVideoSourceDao().getAllSources().map { it.name }.toSet() + HOME_CHANNEL
        context.contentResolver.query(TvContract.Channels.CONTENT_URI, arrayOf(TvContract.Channels._ID, TvContract.Channels.COLUMN_DISPLAY_NAME), null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Channels are deleted by id while the cursor over them is still open. A channel
                // whose name is not in the set, including one whose source was renamed, is
                // removed.
                if (cursor.getString(1) !in names) context.contentResolver.delete(TvContract.buildChannelUri(cursor.getLong(0)), null, null)
            }
        }
    }
}
