/*
 * Plays through PlayTools under Robolectric and reads the intent it starts from one plain
 * activity's shadow. pushPlay runs a local Emby stub, in Emby or Jellyfin mode, over a temporary
 * folder holding one movie, then hands a phone push for that movie to tvControlPlay. goPlay is
 * checked for the player it picks from the source type and the file extension.
 */
package com.pelnolor.afusekt.tools

import android.app.Activity
import android.content.Intent
import com.pelnolor.afusekt.bean.PlayContent
import com.pelnolor.afusekt.bean.TvPlayControl
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.closeScreens
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.servers.EmbyServer

/** Playing through PlayTools: the player a source's type picks, and the stream address each server type gets. */
@RunWith(RobolectricTestRunner::class)
class PlayToolsTest {
    /**
     * Built once per test instance, and each play call's intent is taken from this activity's
     * shadow.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() = closeScreens()

    /** A pushed movie of an Emby (or Jellyfin) server played as MediaMainActivity's push handler plays it. */
    private fun pushPlay(jellyfin: Boolean): Pair<String, Intent> {
        val media = Files.createTempDirectory("emby").toFile()
        File(media, "Movies").mkdirs()
        File(media, "Movies/Harbor Lights (2021).mkv").writeText("x")
        val server = EmbyServer(media, "u", "p", jellyfin).start()
        // Adds "tok" to the stub's tokens, the same token the source below carries.
        server.tokens.add("tok")
        val type = if (jellyfin) "jellyfin" else "emby"
        val source = VideoSource("${server.userId}*1", "Home", "u", "p", type, "tok", server.baseUrl, "")
        val movie = server.items.values.first { it.type == "Movie" }
        val control = TvPlayControl("phone", PlayContent(source.id, type, "Movie", movie.id, 0, -1, -1, 0, 0, 0))
        // Wrapped in runBlocking so the test waits until the play call has started its screen.
        runBlocking { PlayTools.getInstance().tvControlPlay(null, source, control, movie.id, 0, -1, -1, activity) }
        // The server is stopped before the intent is read; the intent was already recorded by
        // then.
        server.stop()
        return server.baseUrl to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun pushedServerMovieOpensExoOnTheServersStream() {
        val (embyUrl, emby) = pushPlay(false)
        assertEquals(PlayViewExo2::class.java.name, emby.component?.className)
        // Emby streams sit under the /emby prefix and Jellyfin streams do not, as ApiUrlTest shows
        // for detail addresses.
        assertTrue(emby.getStringExtra("msg")!!.startsWith("$embyUrl/emby/Videos/"))
        val (jellyfinUrl, jellyfin) = pushPlay(true)
        assertTrue(jellyfin.getStringExtra("msg")!!.startsWith("$jellyfinUrl/Videos/"))
    }

    @Test
    fun sambaAndDiscImagesPlayInVlcTheRestInExo() {
        fun play(sourceType: String, extension: String): Intent {
            // The last argument is handed on to the player as its "credential" extra.
            PlayTools.getInstance().goPlay("movie", 1, "Harbor", "/m/h.$extension", extension, sourceType, "", "", activity, "Basic dTpw")
            return shadowOf(activity).nextStartedActivity
        }
        // An SMB source goes to VLC even for an mkv file.
        assertEquals(PlayViewVlc::class.java.name, play("SMB", "mkv").component?.className)
        // An iso file goes to VLC even from WebDAV; only the mkv file from WebDAV goes to
        // ExoPlayer.
        assertEquals(PlayViewVlc::class.java.name, play("webdav", "iso").component?.className)
        val webdav = play("webdav", "mkv")
        assertEquals(PlayViewExo2::class.java.name, webdav.component?.className)
        assertEquals("Basic dTpw", webdav.getStringExtra("credential"))
    }
}
