package com.pelnolor.afusekt.mainView.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import androidx.media3.common.Player
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.TestAccount
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import stubs.servers.EmbyServer

/**
 * The three players on an episode of an Emby source synced from the account. The episodes are
 * src/test/resources/media/tiny.mp4 (made once with
 * `ffmpeg -f lavfi -i color=c=blue:s=64x64:d=1:r=10 -c:v libx264 -pix_fmt yuv420p -movflags +faststart tiny.mp4`).
 */
@RunWith(RobolectricTestRunner::class)
class PlayersTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var emby: EmbyServer

    @Before
    fun setUp() {
        val media = Files.createTempDirectory("emby").toFile()
        val video = javaClass.getResourceAsStream("/media/tiny.mp4")!!.readBytes()
        for (n in 1..2) File(media, "Shows/Quiet Bay/Season 1/Quiet Bay S01E0$n.mp4").apply { parentFile!!.mkdirs() }.writeBytes(video)
        emby = EmbyServer(media, "u", "p").start()
        TestAccount.signInAndSync(TestAccount.source("${emby.userId}*${emby.baseUrl}", "Home Emby", "emby", "u", "p", path = emby.baseUrl), 1)
        // An H.264 decoder for ExoPlayer: Robolectric's MediaCodec passes the samples through.
        val avc = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC) }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder").setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
        ShadowMediaCodec.addDecoder("test.avc.decoder", ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
    }

    @After
    fun tearDown() {
        emby.stop()
    }

    /** Picks [player] in the settings, opens the series and presses play: the player screen the detail starts. */
    private fun <T : Activity> play(player: String, type: Class<T>): T {
        SpUtil.getInstance().putString(app, app.getString(R.string.select_play), player)
        val sources = AppDatabase.getDatabase(app).getVideoSourceDao()
        waitFor { sources.getAllSources().single().token in emby.tokens }
        val source = sources.getAllSources().single()
        val series = emby.items.values.first { it.type == "Series" }
        val intent = Intent(app, MediaActivityDetail::class.java).putExtra("type", "emby").putExtra("parentId", series.id)
            .putExtra("videoType", "Series").putExtra("userId", emby.userId).putExtra("sourceId", source.id)
            .putExtra("domain", emby.baseUrl).putExtra("token", source.token)
        val detail = Robolectric.buildActivity(MediaActivityDetail::class.java, intent).setup().get()
        waitFor { detail.episodeAdapter?.currentList?.size == 2 && detail.binding.playBtn.hasOnClickListeners() }
        shadowOf(detail).clearNextStartedActivities()
        detail.binding.playBtn.performClick()
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        val started = shadowOf(detail).nextStartedActivity
        return Robolectric.buildActivity(type, started).setup().get()
    }

    @Test
    fun eachPlayerPlaysTheEpisode() {
        val exo = play("EXO", PlayViewExo2::class.java)
        waitFor { exo.player.playbackState == Player.STATE_READY && exo.player.isPlaying }
        val vlc = play("VLC", PlayViewVlc::class.java)
        waitFor { vlc.mediaPlayer!!.isPlaying && vlc.mediaPlayer!!.length == 1000L }
        val mpv = play("MPV", PlayViewMpv::class.java)
        waitFor { mpv.binding.player.paused == false && mpv.binding.player.duration == 1.0 }
    }
}
