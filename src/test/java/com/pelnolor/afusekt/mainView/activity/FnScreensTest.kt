package com.pelnolor.afusekt.mainView.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.TestAccount
import com.pelnolor.afusekt.mainView.activity.fnView.AllVideoViewFn
import com.pelnolor.afusekt.mainView.activity.fnView.FnVideoDetail
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterFn
import com.pelnolor.afusekt.recyclerviewAdapter.FnActorAdapter
import com.pelnolor.afusektv.R
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.servers.FnServer

/** An fnOS source synced from the account, against stubs.servers.FnServer: libraries, a detail's marks, playback, sign-in. */
@RunWith(RobolectricTestRunner::class)
class FnScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var fn: FnServer

    @Before
    fun setUp() {
        forgetDatabase()
        val media = Files.createTempDirectory("fn").toFile()
        for (f in listOf("Movies/Alpha (2019).mkv", "Movies/Alpha (2019).en.srt", "Movies/Alpha (2019).zh.srt", "Movies/Beta (2021).mp4",
            "Shows/Show A (2020)/Season 1/Show.A.S01E01.mkv", "Shows/Show A (2020)/Season 1/Show.A.S01E02.mkv",
            "Shows/Show A (2020)/Season 2/Show.A.S02E01.mkv")) {
            File(media, f).apply { parentFile!!.mkdirs() }.writeText(f)
        }
        File(media, "Movies/Alpha (2019).nfo").writeText("<movie><title>Alpha</title><actor><name>Ann Lead</name><role>Pilot</role></actor>" +
            "<actor><name>Bo Second</name><role>Navigator</role></actor><director>Cy Maker</director><fileinfo><streamdetails>" +
            "<audio><codec>aac</codec><language>eng</language></audio><audio><codec>aac</codec><language>spa</language></audio></streamdetails></fileinfo></movie>")
        fn = FnServer(media, "user", "secret").start()
    }

    @After
    fun tearDown() {
        closeScreens()
        fn.stop()
    }

    /**
     * The account's fnOS source (a media server, not scanned into the library, with no token yet) synced, then the
     * library screen as the user comes back to it (the syncing screen's list may miss the row it just got), where
     * the source signs in to the server through its tile's refresh.
     */
    private fun library(pass: String = "secret"): LibraryView {
        TestAccount.signInAndSync(TestAccount.source("fn1", "Home fnOS", "fnOs", "user", pass, "", fn.baseUrl)
            .replace("\"isScan\":true", "\"isScan\":false"), 1)
        val lib = Robolectric.buildActivity(LibraryView::class.java).setup().get()
        waitFor { lib.binding.videoSourceList.findViewHolderForAdapterPosition(0) != null }
        lib.binding.videoSourceList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.main)!!.performLongClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        val refresh = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == app.getString(R.string.refresh_text) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(refresh)
        popup.dismiss()
        if (pass == "secret") waitFor { AppDatabase.getDatabase(app).getVideoSourceDao().findById("fn1")!!.token in fn.tokens }
        return lib
    }

    /** Waits for a view showing [text] and clicks the nearest clickable view holding it. */
    private fun click(screen: Activity, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        waitFor { find(screen.window.decorView) != null }
        var v: View = find(screen.window.decorView)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** The screen [from] started, opened with its intent. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** The source's media home, opened from its tile. */
    private fun home(): MediaMainActivity {
        val lib = library()
        click(lib, "Home fnOS")
        return next(lib)
    }

    /** A library's list, opened from its tile on the media home. */
    private fun list(home: MediaMainActivity, name: String): AllVideoViewFn {
        click(home, name)
        return next(home)
    }

    private fun titles(list: AllVideoViewFn) = (list.binding.videoList.adapter as AllVideoAdapterFn).currentList.map { it.title }

    private fun detail(home: MediaMainActivity, library: String, title: String): FnVideoDetail {
        val list = list(home, library)
        click(list, title)
        return next(list)
    }

    @Test
    fun aLibraryListsItsMoviesAndASeriesItsEpisodes() {
        val home = home()
        val movies = list(home, "Movies")
        waitFor { titles(movies).size == 2 }
        assertEquals(setOf("Alpha", "Beta"), titles(movies).toSet())

        val show = detail(home, "Shows", "Show A")
        waitFor { show.binding.episodeList.adapter?.itemCount == 2 }
        assertEquals("第1季", show.binding.seasonText.text.toString())
    }

    /** 时间 in a library's sort menu orders it by release date (newest first), not by title. */
    @Test
    fun theTimeSortOrdersByReleaseDate() {
        fn.stop()
        val movies = fn.libraries.values.first { it.first == "Movies" }.second
        File(movies, "Zeta (2020).mkv").writeText("z")
        fn = FnServer(movies.parentFile, "user", "secret").start()
        val list = list(home(), "Movies")
        waitFor { titles(list).size == 3 && list.binding.sort.hasOnClickListeners() }
        list.binding.sort.performClick()
        popupList(app.getString(R.string.time_sort))
        waitFor { titles(list) == listOf("Beta", "Zeta", "Alpha") }
    }

    /** An episode marked watched through the detail's menu: its season's episodes are listed again, the episode marked. */
    @Test
    fun anEpisodeMarkedWatchedStaysListedInItsSeason() {
        val show = detail(home(), "Shows", "Show A")
        val list = show.binding.episodeList
        fun finished(row: Int) = list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(R.id.finish)?.visibility == View.VISIBLE
        waitFor { show.binding.seasonBox.visibility == View.VISIBLE && list.adapter?.itemCount == 2 && show.binding.more.hasOnClickListeners() }
        show.binding.more.performClick()
        pickMenu(app.getString(R.string.already_see))
        waitFor { fn.items.values.first { it.title == "Show A" && it.type == "Episode" && it.number == 1 && it.parent!!.number == 1 }.watched }
        waitFor { list.adapter?.itemCount == 2 && finished(0) && !finished(1) }
    }

    @Test
    fun theDetailMarksAMovieFavouriteAndWatchedOnTheServer() {
        val alpha = fn.items.values.first { it.title == "Alpha" }
        val home = home()
        val detail = detail(home, "Movies", "Alpha")
        waitFor { detail.binding.more.hasOnClickListeners() }
        detail.binding.collection.performClick()
        waitFor { alpha.favorite }

        detail.binding.more.performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        val seen = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == app.getString(R.string.already_see) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(seen)
        waitFor { alpha.watched }
        // A movie (no season box shown) hides its progress bar.
        waitFor { detail.binding.movieProgress.visibility == View.GONE }

        // Seen back: a new detail shows the favourite (a second click takes it off), the library list the watched mark.
        val again = Robolectric.buildActivity(FnVideoDetail::class.java, detail.intent).setup().get()
        waitFor { again.isInitialized && again.binding.more.hasOnClickListeners() }
        again.binding.collection.performClick()
        waitFor { !alpha.favorite }
        val list = list(home, "Movies")
        waitFor { titles(list).size == 2 }
        assertEquals(1, (list.binding.videoList.adapter as AllVideoAdapterFn).currentList.first { it.title == "Alpha" }.watched)
    }

    /** Opens the sheet of a stream pill ([label]) and picks its row whose language chip shows [language]; the sheet closes. */
    private fun pickStream(detail: FnVideoDetail, label: View, language: String) {
        label.performClick()
        val sheet = { detail.supportFragmentManager.findFragmentByTag("CustomBottomSheetDialogFragment") as DialogFragment? }
        fun row() = sheet()?.dialog?.window?.decorView?.let { d -> ArrayList<View>().also { d.findViewsWithText(it, language, View.FIND_VIEWS_WITH_TEXT) } }
            ?.firstOrNull { it.isShown && (it as TextView).text.toString() == language }
        waitFor { row() != null }
        generateSequence(row()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor { sheet()?.isAdded != true }
    }

    /** Alpha's .nfo names two audio tracks and two subtitle files lie beside it: both pills show, and the picks reach the server's play request. */
    @Test
    fun playHandsTheServersStreamToThePlayer() {
        val detail = detail(home(), "Movies", "Alpha")
        waitFor { detail.binding.playBtn.hasOnClickListeners() }
        assertTrue(detail.binding.audioVersionBox.isShown && detail.binding.subtitleVersionBox.isShown)
        pickStream(detail, detail.binding.selectAudio, "spa")
        pickStream(detail, detail.binding.selectSubtitle, "zh")
        assertEquals("spa AAC stereo" to "zh（ SRT）", detail.binding.selectAudio.text.toString() to detail.binding.selectSubtitle.text.toString())
        generateSequence { shadowOf(detail).nextStartedActivity }.count() // the screens opened on the way here
        detail.binding.playBtn.performClick()
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(PlayViewExo2::class.java.name, intent.component!!.className)
        assertEquals("fnOs", intent.getStringExtra("sourceType"))
        assertEquals("Movies/Alpha (2019).mkv", java.net.URL(intent.getStringExtra("msg")).readText())
        val streams = fn.streams(fn.items.values.first { it.title == "Alpha" })
        fun guid(kind: String, language: String) = (streams[kind] as List<*>).map { it as Map<*, *> }.first { it["language"] == language }["guid"]
        assertEquals(guid("audio_streams", "spa") to guid("subtitle_streams", "zh"), fn.lastPlay!!["audio_guid"] to fn.lastPlay!!["subtitle_guid"])
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val lib = library("wrong")
        waitFor { ShadowToast.getTextOfLatestToast() == "invalid username or password" }
        assertEquals("", AppDatabase.getDatabase(app).getVideoSourceDao().findById("fn1")!!.token)
        assertTrue(fn.tokens.isEmpty())
        lib.finish()
    }

    @Test
    fun theDetailListsTheCastOfTheServersData() {
        val detail = detail(home(), "Movies", "Alpha")
        waitFor { (detail.binding.actorList.adapter as? FnActorAdapter)?.itemCount == 3 }
        val cast = (detail.binding.actorList.adapter as FnActorAdapter).actors
        assertEquals(listOf("Ann Lead" to "Pilot", "Bo Second" to "Navigator", "Cy Maker" to ""), cast.map { it.name to it.role })
        assertEquals(false, detail.binding.seasonTitle.isShown) // a movie has no season title
        // The file row dates the file, made just now, in the current year.
        waitFor { detail.binding.joinTime.text.startsWith(java.time.Year.now().toString()) }
        detail.finish()
    }

    /** A cast card opens the actor's screen, listing the person's works on the server under the part played. */
    @Test
    fun aCastCardOpensTheActorsWorks() {
        val detail = detail(home(), "Movies", "Alpha")
        waitFor { (detail.binding.actorList.adapter as? FnActorAdapter)?.itemCount == 3 }
        click(detail, "Ann Lead")
        val actor = next<ActorQueryView>(detail)
        fun shown(v: View): List<String> = if (v is TextView && v.isShown) listOf(v.text.toString())
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } }.orEmpty()
        waitFor { "Alpha" in shown(actor.window.decorView) }
        assertTrue(shown(actor.window.decorView).containsAll(listOf("Ann Lead", app.getString(R.string.as_actor))))
        assertTrue("Beta" !in shown(actor.window.decorView))
    }

    /** A season picked from the detail's season menu: its episodes are listed under its own label. */
    @Test
    fun thePickedSeasonNamesItsLabel() {
        val show = detail(home(), "Shows", "Show A")
        waitFor { show.binding.seasonBox.visibility == View.VISIBLE && show.binding.episodeList.adapter?.itemCount == 2 }
        click(show, "第1季")
        pickMenu("第2季")
        waitFor { show.binding.episodeList.adapter?.itemCount == 1 }
        assertEquals("第2季", show.binding.seasonText.text.toString())
    }
}
