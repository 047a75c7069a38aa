package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupMenu
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.embyManagerView.MediaLibraryManager
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapter
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import stubs.servers.EmbyServer

/** Emby screens against stubs.servers.EmbyServer: sign-in, a library, a detail's marks, library order, lines, favourites, per-server settings. */
@RunWith(RobolectricTestRunner::class)
class EmbyScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var emby: EmbyServer
    private lateinit var source: VideoSource

    @Before
    fun setUp() {
        val media = Files.createTempDirectory("emby").toFile()
        for (f in listOf("Movies/Harbor Lights (2021).mkv", "Movies/Night Train (2019).mkv",
            "Shows/Quiet Bay/Season 1/Quiet Bay S01E01.mkv", "Shows/Quiet Bay/Season 1/Quiet Bay S01E02.mkv")) {
            File(media, f).apply { parentFile!!.mkdirs() }.writeText("x")
        }
        emby = EmbyServer(media, "u", "p").start()
        emby.tokens.add("tok")
        source = VideoSource("${emby.userId}*${emby.baseUrl}", "Home Emby", "u", "p", "emby", "tok", emby.baseUrl, "")
        AppDatabase.getDatabase(app).getVideoSourceDao().insertAll(listOf(source))
    }

    @After
    fun tearDown() {
        emby.stop()
    }

    private fun item(name: String) = emby.items.values.first { it.name == name }

    private fun detail(name: String, type: String): MediaActivityDetail {
        val intent = Intent(app, MediaActivityDetail::class.java).putExtra("type", "emby").putExtra("parentId", item(name).id)
            .putExtra("videoType", type).putExtra("userId", emby.userId).putExtra("sourceId", source.id)
            .putExtra("domain", emby.baseUrl).putExtra("token", "tok")
        return Robolectric.buildActivity(MediaActivityDetail::class.java, intent).setup().get()
    }

    /** Clicks the entry titled [title] of the popup list shown last (the AppCompat menus). */
    private fun choosePopup(title: String) {
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val lv = list(shadowOf(app).latestPopupWindow.contentView)!!
        val i = (0 until lv.adapter.count).first { lv.adapter.getItem(it).toString() == title }
        lv.performItemClick(lv.adapter.getView(i, null, lv), i, lv.adapter.getItemId(i))
    }

    @Test
    fun signInStoresTheServersTokenAndAWrongPasswordIsRefused() {
        val dao = AppDatabase.getDatabase(app).getVideoSourceDao()
        fun signIn(s: VideoSource) = GlobalScope.launch(Dispatchers.IO) { MediaServiceRequestTool.refreshEJToken(s, app) }.let { job -> waitFor { job.isCompleted } }
        signIn(source.copy(pass = "wrong"))
        assertEquals("tok", dao.findById(source.id)!!.token)
        signIn(source)
        val token = dao.findById(source.id)!!.token
        assertNotEquals("tok", token)
        assertTrue(token in emby.tokens)
    }

    @Test
    fun aLibraryListsItsMoviesAndASeriesItsEpisodes() {
        val intent = Intent(app, AllVideoView::class.java).putExtra("msg2", "emby").putExtra("parentId", emby.libraries.first { it.name == "Movies" }.id)
            .putExtra("videoSourceId", source.id).putExtra("includeItemTypes", "").putExtra("msg", "Movies")
        val all = Robolectric.buildActivity(AllVideoView::class.java, intent).setup().get()
        waitFor { all.pageAdapter?.itemCount == 2 }
        assertEquals(setOf("Harbor Lights", "Night Train"), all.pageAdapter!!.snapshot().items.map { it.name }.toSet())

        val series = detail("Quiet Bay", "Series")
        waitFor { series.episodeAdapter?.currentList?.size == 2 }
        assertEquals(listOf(1, 2), series.episodeAdapter!!.currentList.map { it.indexNumber })
    }

    @Test
    fun aDetailMarksItsMovieFavouriteAndPlayedOnTheServer() {
        val movie = item("Harbor Lights")
        val detail = detail("Harbor Lights", "Movie")
        waitFor { detail.binding.more.hasOnClickListeners() }

        detail.binding.more.performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        val seen = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == app.getString(R.string.already_see) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(seen)
        waitFor { movie.played }

        detail.binding.collection.performClick()
        choosePopup(app.getString(R.string.collection_text))
        waitFor { movie.favorite }
        assertTrue(item("Night Train").let { !it.played && !it.favorite })
    }

    @Test
    fun theFavouritesScreenShowsTheServersFavourites() {
        item("Harbor Lights").favorite = true
        val intent = Intent(app, MediaServerFavorite::class.java).putExtra("videoSourceId", source.id)
        val favorites = Robolectric.buildActivity(MediaServerFavorite::class.java, intent).setup().get()
        val rows = { (favorites.binding.videoList.adapter as? VideoTypeRecyclerAdapter)?.videoTypes.orEmpty() }
        waitFor { rows().isNotEmpty() }
        assertEquals(listOf(app.getString(R.string.movie)), rows().map { it.typeText })
        assertEquals(listOf("Harbor Lights"), rows()[0].adapter.currentList.map { (it as EmbyMovieItem).name })
    }

    @Test
    fun theLibraryManagerSavesTheNewOrderOnTheServer() {
        val intent = Intent(app, MediaLibraryManager::class.java).putExtra("domain", emby.baseUrl).putExtra("userId", emby.userId)
            .putExtra("token", "tok").putExtra("sourceType", "emby").putExtra("videoSourceId", source.id)
        val manager = Robolectric.buildActivity(MediaLibraryManager::class.java, intent).setup().get()
        waitFor { manager.mediaServiceLibraryAdapter.itemCount == 2 }
        val reversed = manager.mediaServiceLibraryAdapter.currentList.reversed()
        manager.mediaServiceLibraryAdapter.submitList(reversed)
        waitFor { manager.mediaServiceLibraryAdapter.currentList == reversed }
        manager.saveOrderAndFinish()
        waitFor { emby.orderedViews == reversed.map { it.guid } }
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    fun pickingALineMakesItTheServersCurrentLine() {
        val lines = AppDatabase.getDatabase(app).getMediaServerLineDao()
        lines.insertAll(listOf(MediaServerLineTable(1, "", source.id, "http://127.0.0.1:1", false),
            MediaServerLineTable(2, "", source.id, "http://192.168.1.9:8096", false)))
        val manager = open(MediaServerMultipleLineManager::class.java, source.id)
        val list = manager.binding.serverLineList
        waitFor { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { lines.getSelectedLine(source.id)?.id == 2 }
        assertEquals("http://192.168.1.9:8096", manager.binding.nowServerLine.text.toString())
    }

    @Test
    fun aServersPlayModeIsKeptPerServer() {
        val settings = open(EditMediaServerSortView::class.java, source.id)
        settings.binding.playModel.performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(1))
        val mode = popup.menu.getItem(1).title.toString()
        assertEquals(mode, SpUtil.getInstance().getStringOrDefault(app, "play_mode_${source.id}", "Auto"))
        assertEquals(mode, open(EditMediaServerSortView::class.java, source.id).binding.playModelValue.text.toString())
    }
}
