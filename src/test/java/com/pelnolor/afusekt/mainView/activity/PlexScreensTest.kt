package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.TestAccount
import com.pelnolor.afusekt.bean.plex.PlexMetadata
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterPlex
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff
import com.pelnolor.afusekt.recyclerviewAdapter.VideoSourceAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapterDiff
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.fragments.plexFragment.PlexAllVideoFragment
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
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
                "Shows/Gamma/Season 1/Gamma S01E02.mkv", "Movies/Beta (2021).en.srt", "Movies/Beta (2021).fr.srt")) {
                File(media, name).apply { parentFile!!.mkdirs() }.writeText(name)
            }
            // Beta plays: tiny-two-audio.mp4 (English and Spanish, as its .nfo names them), its French subtitle a cue.
            File(media, "Movies/Beta (2021).mkv").writeBytes(PlexScreensTest::class.java.getResourceAsStream("/media/tiny-two-audio.mp4")!!.readBytes())
            File(media, "Movies/Beta (2021).fr.srt").writeText("1\n00:00:00,000 --> 00:00:19,000\nBonjour\n")
            File(media, "Movies/Beta (2021).nfo").writeText("<movie><genre>Drama</genre><genre>Mystery</genre><actor><name>Ann Lead</name>" +
                "<role>Pilot</role></actor><fileinfo><streamdetails><audio><codec>ac3</codec><language>eng</language></audio>" +
                "<audio><codec>aac</codec><language>spa</language></audio></streamdetails></fileinfo></movie>")
            PlexServer(media, "server-token", "viewer@example.com", "secret", "account-token").start().also {
                System.setProperty("afusekt.host.plexdiscover", it.baseUrl)
                System.setProperty("afusekt.host.plextv", it.baseUrl)
            }
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun freshDatabase() = forgetDatabase()

    /** A movie a test before played (in ExoPlayer) is no longer one to go on with: no Continue Watching row pushes the home's rows down. */
    @Before
    fun nothingToGoOnWith() = server.items.values.forEach { it.viewOffset = 0 }

    @After
    fun tearDown() {
        closeScreens()
        forgetDatabase()
    }

    /** From the app's start: the account's Plex source is synced in LibraryView and its tile opens PlexActivity. */
    private fun openPlex(serverToken: String = "server-token"): PlexActivity {
        val library = TestAccount.signInAndSync(TestAccount.source("plex-$serverToken", "Home Plex", "Plex", "viewer@example.com",
            "secret", "server_token:$serverToken&&client_token:account-token", server.baseUrl), 1)
        await { library.binding.videoSourceList.findViewHolderForAdapterPosition(0) as VideoSourceAdapter.VideoSourceViewHolder? }
            .binding.main.performClick()
        return next(PlexActivity::class.java)
    }

    /** The next screen the app started, of this type (others started on the way are passed over). */
    private fun started(type: Class<*>) =
        await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == type.name } }

    private fun <A : FragmentActivity> next(type: Class<A>): A = Robolectric.buildActivity(type, started(type)).setup().get()

    /** Clicks the item showing this title in a list of Plex items. */
    private fun clickItem(list: RecyclerView, title: String) {
        val position = await { (list.adapter as AllVideoAdapterPlex?)?.currentList?.indexOfFirst { it.title == title }?.takeIf { it >= 0 } }
        await { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
    }

    private fun <T : Any> await(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The row titled [title] as the user sees it on the Plex home. */
    private fun row(home: PlexActivity, title: String) = await {
        (0 until (home.binding.mediaSourceList.adapter?.itemCount ?: 0)).firstNotNullOfOrNull {
            (home.binding.mediaSourceList.findViewHolderForAdapterPosition(it) as? VideoTypeRecyclerAdapterDiff.ViewHolder)
                ?.takeIf { row -> row.typeText.text == title && row.typeText.isShown }
        }
    }

    @Test
    fun homeShowsTheLibrariesOpensTheSettingsAndASectionPagesItsMovies() {
        val home = openPlex()
        await { home.binding.mediaSourceList.adapter?.itemCount?.takeIf { it >= 3 } }
        home.binding.mainSettings.performClick()
        started(ConfigActivity::class.java)
        row(home, "Movies").typeText.performClick()
        val section = next(PlexAllView::class.java)
        val list = await { section.supportFragmentManager.fragments.filterIsInstance<PlexAllVideoFragment>().firstOrNull() }
        assertEquals(2, await { list.binding.videoList.adapter?.itemCount?.takeIf { it > 0 } })
    }

    @Test
    fun searchFindsTheShowWhoseDetailListsItsEpisodes() {
        openPlex().binding.searchIcon.performClick()
        val search = next(PlexSearchView::class.java)
        search.binding.searchEdit.setText("gam")
        search.binding.searchChips.check(R.id.show)
        assertEquals(1, await { search.binding.searchVideoList.adapter?.itemCount?.takeIf { it > 0 } })
        clickItem(search.binding.searchVideoList, "Gamma")
        val detail = next(PlexVideoDetail::class.java)
        val episodes = await { detail.episodeAdapter?.currentList?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Gamma S01E01", "Gamma S01E02"), episodes.map { it.title })
        // The show is alone in its section: once loaded, no 推荐 header stands over an empty row.
        await { detail.loadingDialog.takeIf { !it.isShowing } }
        assertTrue(!detail.binding.recommendText.isShown)
        // The chosen episode is named over the episode row.
        assertEquals("S1E1 Gamma S01E01", await { detail.binding.seasonTitle.takeIf { it.isShown }?.text?.toString() })
    }

    @Test
    fun movieIsAddedToTheWatchListMarkedWatchedAndPlayed() {
        val movies = row(openPlex(), "Movies").videoList
        // The row lays its cards side by side.
        val (first, second) = await { (0..1).mapNotNull { movies.findViewHolderForAdapterPosition(it)?.itemView }.takeIf { it.size == 2 } }
        assertTrue(second.left > first.left && second.top == first.top)
        val alpha = await { (movies.adapter as VideoListAdapterDiff<*>?)?.currentList?.indexOfFirst { (it as PlexMetadata).title == "Alpha" }?.takeIf { it >= 0 } }
        await { movies.findViewHolderForAdapterPosition(alpha)?.itemView?.takeIf { it.isShown } }.performClick()
        val detail = next(PlexVideoDetail::class.java)
        assertEquals("Alpha", await { detail.binding.videoName.text.toString().takeIf { it.isNotEmpty() } })
        await { detail.binding.collection.takeIf { it.hasOnClickListeners() } }
        detail.binding.collection.performClick()
        await { server.watchlist.keys.firstOrNull() }
        // The detail asks plex.tv again and now offers to take the movie off the watch-list.
        await { (shadowOf(detail.binding.collection).onClickListener as PlexFavoriteClickListener).takeIf { it.mode == 1 } }
        detail.binding.more.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        assertEquals(1, await { detail.detailMetadata?.viewCount?.takeIf { it > 0 } })
        detail.binding.playBtn.performClick()
        val player = await { shadowOf(detail).nextStartedActivity }
        assertEquals("/library/parts/100/file.mp4", player.getStringExtra("videoFilePath"))
    }

    /** From the Plex home's Movies row, the detail of the movie titled [title]. */
    private fun openMovie(title: String, home: PlexActivity = openPlex()): PlexVideoDetail {
        val movies = row(home, "Movies").videoList
        val position = await { (movies.adapter as VideoListAdapterDiff<*>?)?.currentList?.indexOfFirst { (it as PlexMetadata).title == title }?.takeIf { it >= 0 } }
        await { movies.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.isShown } }.performClick()
        return next(PlexVideoDetail::class.java)
    }

    /** Opens the sheet of [box] once its label names the current track (the box is shown, inert, while the detail loads) and clicks its shown row titled [title] (a track, or "none"); the sheet closes. */
    private fun chooseStream(detail: PlexVideoDetail, box: View, title: String) {
        await { box.takeIf { it.isShown && ((it as ViewGroup).getChildAt(1) as TextView).text.isNotEmpty() } }.performClick()
        val sheet = await { detail.supportFragmentManager.findFragmentByTag("CustomBottomSheetDialogFragment") as CustomBottomSheetDialogFragment? }
        await { ArrayList<View>().also { sheet.dialog?.window?.decorView?.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { it.isShown && (it as TextView).text == title } }.let { it.parent as View }.performClick()
        await { sheet.takeIf { !it.isAdded } }
    }

    @Test
    fun aChosenSubtitleAndAudioTrackReachThePlayerAndNoneIsKept() {
        val home = openPlex()
        val detail = openMovie("Beta", home)
        val none = detail.getString(R.string.none)
        chooseStream(detail, detail.binding.subtitleVersionBox, none)
        assertEquals(none, detail.binding.selectSubtitle.text.toString())
        chooseStream(detail, detail.binding.subtitleVersionBox, "fr (SRT)")
        chooseStream(detail, detail.binding.audioVersionBox, "spa (AAC)")
        assertEquals("fr (SRT)" to "spa (AAC)", detail.binding.selectSubtitle.text.toString() to detail.binding.selectAudio.text.toString())
        SpUtil.getInstance().putString(detail, detail.getString(R.string.select_play), "EXO")
        detail.binding.playBtn.performClick()
        val player = await { shadowOf(detail).nextStartedActivity }
        assertEquals(1 to 1, player.getIntExtra("subtitleIndex", -1) to player.getIntExtra("audioIndex", -1))
        // ExoPlayer plays both: the subtitle's cue shows and its audio menu has the second track checked.
        addAvcDecoder()
        addAvcDecoder(MediaFormat.MIMETYPE_AUDIO_AAC)
        val exo = Robolectric.buildActivity(PlayViewExo2::class.java, player).setup().get()
        waitFor { exo.player.isPlaying && exo.player.currentCues.cues.map { it.text.toString() } == listOf("Bonjour") }
        exo.binding.playViewOtherControl.audioTrack.performClick()
        assertEquals("es", checkedPopupItem())
        // VLC shows it too: loaded from the server, it is the row its subtitle menu has checked.
        assertEquals(listOf("fr (SRT)"), checkedSubtitle(player, shown = true))
        // So does mpv: it shows that subtitle, loaded from the server: its subtitle menu has it checked
        // among the tracks, and offers the movie's subtitles.
        val offered = listOf("en (SRT)", "fr (SRT)")
        assertEquals(listOf("fr (SRT)") to offered, mpvSubtitleMenu(player) { it.binding.player.tracks["sub"]?.size == 2 })
        // "None" is kept: the detail opened again names it and plays without a subtitle (VLC's "Disable", mpv's 无 checked).
        chooseStream(detail, detail.binding.subtitleVersionBox, none)
        val again = openMovie("Beta", home)
        await { again.binding.selectAudio.text.takeIf { it.isNotEmpty() } }
        assertEquals(none, again.binding.selectSubtitle.text.toString())
        again.binding.playBtn.performClick()
        val playing = await { shadowOf(again).nextStartedActivity }
        assertEquals(-1, playing.getIntExtra("subtitleIndex", 0))
        assertEquals(listOf("Disable"), checkedSubtitle(playing, shown = false))
        assertEquals(listOf(none) to offered, mpvSubtitleMenu(playing) { (it.binding.player.timePos ?: 0.0) > 2 })
    }

    /** The detail re-created (turned, or restored after the app was put away) with a track sheet up comes back. */
    @Test
    fun theDetailIsRecreatedWithATrackSheetUp() {
        val controller = Robolectric.buildActivity(PlexVideoDetail::class.java, openMovie("Beta").intent).setup()
        val box = controller.get().binding.subtitleVersionBox
        await { box.takeIf { it.isShown && ((it as ViewGroup).getChildAt(1) as TextView).text.isNotEmpty() } }.performClick()
        await { controller.get().supportFragmentManager.findFragmentByTag(CustomBottomSheetDialogFragment.TAG) }
        controller.recreate()
        assertEquals("Beta", await { controller.get().binding.videoName.text.toString().takeIf { it.isNotEmpty() } })
    }

    /** The tracks checked and the subtitles offered (同路字幕) in the subtitle menu of mpv opened from [intent], once [ready]; mpv closes after. */
    private fun mpvSubtitleMenu(intent: Intent, ready: (PlayViewMpv) -> Boolean): Pair<List<String>, List<String>> {
        val mpv = Robolectric.buildActivity(PlayViewMpv::class.java, intent).setup()
        waitFor { ready(mpv.get()) }
        mpv.get().binding.subtitle.performClick()
        val checked = checkedPopupRows(mpv.get().getString(R.string.subtitle_text))
        popupList(mpv.get().getString(R.string.same_path_subtitle))
        return (checked to popupList()).also { mpv.pause().stop().destroy() }
    }

    /** The rows checked in the 字幕 list of the subtitle menu of VLC, opened by [intent], once it plays (a subtitle [shown] or none); VLC closes after. */
    private fun checkedSubtitle(intent: Intent, shown: Boolean): List<String> {
        val controller = Robolectric.buildActivity(PlayViewVlc::class.java, intent).setup()
        val vlc = controller.get()
        await { vlc.mediaPlayer!!.takeIf { it.isPlaying && it.length == 20_000L && vlc.subtitleList.size == 2 && (it.spuTrack != -1) == shown } }
        vlc.binding.control.subtitle.performClick()
        return checkedPopupRows(vlc.getString(R.string.subtitle_text)).also { controller.pause().stop().destroy() }
    }

    @Test
    fun theDetailListsTheGenresAndCastOfTheServersData() {
        val detail = openMovie("Beta")
        val shown = { list: RecyclerView, position: Int, id: Int -> list.scrollToPosition(position)
            await { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString() } }
        assertEquals(listOf("Drama,", "Mystery"), (0..1).map { shown(detail.binding.categoryList, it, R.id.chip) })
        // Both genres are in view at once.
        val genres = detail.binding.categoryList
        assertTrue((0..1).all { genres.findViewHolderForAdapterPosition(it)?.itemView?.let { v -> v.left >= 0 && v.right <= genres.width } == true })
        assertEquals("Ann Lead", shown(detail.binding.actorList, 0, R.id.actorName))
    }

    @Test
    fun aWrongServerTokenIsRefused() {
        val refused = server.refused
        val home = openPlex("wrong-token")
        await { server.refused.takeIf { it > refused } }
        await { home.loadingDialog.takeIf { !it.isShowing } }
        assertEquals(0, home.binding.mediaSourceList.adapter!!.itemCount)
    }
}
