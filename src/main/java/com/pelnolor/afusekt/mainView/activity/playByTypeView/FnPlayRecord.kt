package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.content.Intent
import android.os.Build
import com.pelnolor.afusekt.bean.fn.PlayRecord
import com.pelnolor.afusekt.bean.fn.VideoPlayerInfoGet
import java.net.URL

/**
 * The fnOS play record the three players report progress with, from the stream choice the detail screen put
 * in the intent ("videoPlayerInfoGet"); null when there is none.
 */
internal fun fnPlayRecord(intent: Intent, itemId: String, playUrl: String, progress: Long): PlayRecord? {
    val info = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
        intent.getSerializableExtra("videoPlayerInfoGet", VideoPlayerInfoGet::class.java)
    } else {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra("videoPlayerInfoGet") as? VideoPlayerInfoGet
    } ?: return null
    return PlayRecord(
        info.audio_guid, info.bitrate, intent.getLongExtra("duration", 0), itemId,
        info.media_guid, URL(playUrl).path, info.resolution, info.subtitle_guid,
        progress, info.video_guid
    )
}
