/*
 * A job service that finds or creates a preview channel named "播放历史" in the TV provider, then
 * reads every play history record from the app database. For each record it builds a Program tied
 * to that channel id, carrying the video name, the last-watched date and a poster URL.
 */
package com.pelnolor.afusekt.tools

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ContentUris
import android.net.Uri
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.Program
import androidx.tvprovider.media.tv.TvContractCompat
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.PlayHistoryData
import java.util.ArrayList

class TvRecommendationService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        val contentResolver = contentResolver
        // 创建本地频道
        val channel = Channel.Builder().apply {
            setDisplayName("播放历史")
            setType(TvContractCompat.Channels.TYPE_PREVIEW)
        }.build()
        // Stops at the first preview channel with the matching name so repeated runs reuse one
        // channel; a null cursor yields null and leads to insertion.
        val existingId = contentResolver.query(TvContractCompat.Channels.CONTENT_URI, null, null, null, null)?.use { cursor ->
            var found: Long? = null
            while (found == null && cursor.moveToNext()) {
                val existing = Channel.fromCursor(cursor)
                if (existing.type == TvContractCompat.Channels.TYPE_PREVIEW && existing.displayName == "播放历史") found = existing.id
            }
            found
        }
        // insert returns the new row's Uri, and parseId reads its trailing numeric id.
        val channelId = if (existingId != null) existingId else {
            val channelUri = contentResolver.insert(
                TvContractCompat.Channels.CONTENT_URI, channel.toContentValues()
            )
            ContentUris.parseId(channelUri!!)
        }
        val appContext = applicationContext
        var playDataList = AppDatabase.getDatabase(appContext).getPlayHistoryDao().getAll() as ArrayList<PlayHistoryData>
        for (playhistory in playDataList) {
            // The program is built but not inserted into the provider
            val currentProgram = Program.Builder().apply {
                setChannelId(channelId)
                setTitle(playhistory.videoName)
                setDescription("上次观看于 ${playhistory.date}")
                setPosterArtUri(Uri.parse(Api.getImageUrl(this@TvRecommendationService, playhistory.backdropPath, "w1280")))
            }.build()
        }

        // Returning false tells the scheduler all work finished synchronously.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // False means the job is not rescheduled after being stopped.
        return false;
    }
}
