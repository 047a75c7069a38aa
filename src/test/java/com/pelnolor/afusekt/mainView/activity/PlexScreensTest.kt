package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.fragments.plexFragment.PlexAllVideoFragment
import com.pelnolor.afusektv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.servers.PlexServer
import java.io.File
import java.nio.file.Files

/** The Plex screens against the Plex server stand-in, serving two movies and a show with two episodes. */
@RunWith(RobolectricTestRunner::class)
class PlexScreensTest {
    companion object {
        val server: PlexServer by lazy {
            val media = Files.createTempDirectory("plex-media").toFile()
            for (name in listOf("Movies/Alpha (2020).mp4", "Movies/Beta (2021).mkv", "Shows/Gamma/Season 1/Gamma S01E01.mkv",
                "Shows/Gamma/Season 1/Gamma S01E02.mkv")) {
                File(media, name).apply { parentFile!!.mkdirs() }.writeText(name)
            }
            PlexServer(media, "server-token", "viewer@example.com", "secret", "account-token").start().also {
                System.setProperty("afusekt.host.plexdiscover", it.baseUrl)
            }
        }
    }

    @Before
    @After
    fun forgetDatabase() {
        // The database is a process-wide singleton; each test starts from its own file.
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    private fun source(serverToken: String = "server-token") = VideoSource("plex-$serverToken", "Home Plex", "viewer@example.com", "secret",
        "Plex", "server_token:$serverToken&&client_token:account-token", server.baseUrl, "client-1").also {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getVideoSourceDao().insertSource(it)
    }

    private fun <A : FragmentActivity> open(type: Class<A>, vararg extras: Pair<String, String>): A {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun <T : Any> await(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun homeShowsTheLibrariesAndASectionPagesItsMovies() {
        val source = source()
        val home = open(PlexActivity::class.java, "videoSourceId" to source.id)
        await { home.binding.mediaSourceList.adapter?.itemCount?.takeIf { it >= 3 } }
        val section = open(PlexAllView::class.java, "libraryName" to "Movies", "libraryType" to "movie", "libraryKey" to "1",
            "videoSourceId" to source.id)
        val list = await { section.supportFragmentManager.fragments.filterIsInstance<PlexAllVideoFragment>().firstOrNull() }
        assertEquals(2, await { list.binding.videoList.adapter?.itemCount?.takeIf { it > 0 } })
    }

    @Test
    fun searchFindsTheShow() {
        val search = open(PlexSearchView::class.java, "videoSourceId" to source().id)
        search.binding.searchEdit.setText("gam")
        search.binding.searchChips.check(R.id.show)
        assertEquals(1, await { search.binding.searchVideoList.adapter?.itemCount?.takeIf { it > 0 } })
    }

    @Test
    fun movieIsAddedToTheWatchListMarkedWatchedAndPlayed() {
        val source = source()
        val detail = open(PlexVideoDetail::class.java, "ratingKey" to "100", "videoSourceId" to source.id)
        assertEquals("Alpha", await { detail.binding.videoName.text.toString().takeIf { it.isNotEmpty() } })
        await { detail.binding.collection.takeIf { it.hasOnClickListeners() } }
        detail.binding.collection.performClick()
        await { server.watchlist.keys.firstOrNull() }
        detail.markWatched(source, true)
        assertEquals(1, await { detail.detailMetadata?.viewCount?.takeIf { it > 0 } })
        detail.binding.playBtn.performClick()
        val player = await { shadowOf(detail).nextStartedActivity }
        assertEquals("/library/parts/100/file.mp4", player.getStringExtra("videoFilePath"))
    }

    @Test
    fun showListsTheEpisodesOfItsSeason() {
        val detail = open(PlexVideoDetail::class.java, "ratingKey" to "102", "videoSourceId" to source().id)
        val episodes = await { detail.episodeAdapter?.currentList?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Gamma S01E01", "Gamma S01E02"), episodes.map { it.title })
    }

    @Test
    fun aWrongServerTokenIsRefused() {
        val refused = server.refused
        val detail = open(PlexVideoDetail::class.java, "ratingKey" to "100", "videoSourceId" to source("wrong-token").id)
        await { server.refused.takeIf { it > refused } }
        await { detail.loadingDialog.takeIf { !it.isShowing } }
        assertNull(detail.detailMetadata)
        assertEquals("", detail.binding.videoName.text.toString())
    }
}
