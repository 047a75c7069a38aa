package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.servers.FnServer
import java.io.File

/** The fnOS source as the screens drive it through FnServerTools, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FnServerToolsTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    private val tools = FnServerTools.getInstance()
    private lateinit var server: FnServer

    private fun start(): String {
        val media = folder.newFolder("media")
        fun file(path: String) = File(media, path).apply { parentFile!!.mkdirs(); writeText(path) }
        file("Movies/Alpha (2019).mkv")
        file("Movies/Beta (2021).mp4")
        file("Shows/Show A (2020)/Season 1/Show.A.S01E01.mkv")
        file("Shows/Show A (2020)/Season 1/Show.A.S01E02.mkv")
        server = FnServer(media, "user", "secret").start()
        return server.baseUrl
    }

    @After
    fun stop() = server.stop()

    private fun login(domain: String, password: String) =
        runBlocking { tools.login(context, domain, Gson().toJson(mapOf("username" to "user", "password" to password, "app_name" to "AfuseKt"))) }

    @Test
    fun browseFavouriteWatchAndPlay() = runBlocking {
        val domain = start()
        val token = login(domain, "secret")!!.token
        val libraries = tools.getMediaDbList(context, domain, token)!!
        val movies = libraries.first { it.title == "Movies" }
        val query = { guid: String -> com.pelnolor.afusekt.bean.fn.QueryVideoBean(guid, 1, 1, 50, "sort_title", "ASC",
            com.pelnolor.afusekt.bean.fn.Tags(listOf("Movie", "TV"))) }
        assertEquals(listOf("Alpha", "Beta"), tools.getLibraryVideo(query(movies.guid), domain, token, context)!!.list!!.map { it.title })
        val show = tools.getLibraryVideo(query(libraries.first { it.title == "Shows" }.guid), domain, token, context)!!.list!!.single()
        val seasons = tools.getItemDetailSeason(domain, token, org.robolectric.Robolectric.buildActivity(
            com.pelnolor.afusekt.mainView.activity.fnView.FnVideoDetail::class.java).get(), show.guid)!!
        assertEquals(listOf(1, 2), tools.getItemDetailEpisode(context, domain, token, seasons.single().guid)!!.map { it.episode_number })

        // The favourite PUT carries the Authx signature; the server takes it only when it checks out.
        assertTrue(tools.fnFavorite(domain, token, show.guid, context, false))
        assertEquals(1, tools.getItemDetail(context, domain, token, show.guid)!!.is_favorite)
        assertTrue(tools.watched(domain, token, show.guid, context, true))
        assertEquals(1, tools.getItemDetail(context, domain, token, show.guid)!!.is_watched)

        val movie = tools.getLibraryVideo(query(movies.guid), domain, token, context)!!.list!!.first()
        val stream = tools.getItemDetailStream(context, domain, token, movie.guid)!!.video_streams.first()
        val quality = tools.getQuality(context, domain, token, stream.media_guid)!!.first()
        val info = com.pelnolor.afusekt.bean.fn.VideoPlayerInfoGet("aac", "", quality.bitrate, 2, stream.media_guid,
            quality.resolution, 0, "", stream.codec_name, stream.guid)
        val play = tools.play(domain, token, context, info)!!
        // The player is started from a screen, as the detail screen starts it.
        val screen = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        tools.startPlayer("src", domain + play.play_link, screen, false, "", movie.guid, "", movie.guid, 0, 0, 0,
            stream.duration, 0, movie.title, info, domain, token, "EXO")
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(PlayViewExo2::class.java.name, intent.component!!.className)
        assertEquals("Movies/Alpha (2019).mkv", java.net.URL(intent.getStringExtra("msg")).readText())
    }

    @Test
    fun wrongPasswordIsRefused() {
        val domain = start()
        assertNull(login(domain, "wrong"))
        assertEquals("invalid username or password", ShadowToast.getTextOfLatestToast())
        assertNull(runBlocking { tools.getMediaDbList(context, domain, "not-a-token") })
    }
}
