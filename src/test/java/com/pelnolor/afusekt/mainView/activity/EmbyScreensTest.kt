/*
 * Each test begins from a forgotten database with one local EmbyServer over a small media folder,
 * then signs the viewer account in and syncs it as an Emby source, which sets library and source.
 * Helpers walk the UI as a user would: tap finds a text in the view tree and clicks its nearest
 * clickable ancestor, and follow takes the next intent an activity started and builds that
 * activity. openServer, row, detail and preferences chain these from the LibraryView tile down to
 * a title's detail or to the server's settings. Every server started goes into servers, and all of
 * them are stopped after the screens are closed.
 */
package com.pelnolor.afusekt.mainView.activity

import android.app.Activity
import android.content.Intent
import android.app.AlertDialog
import android.content.DialogInterface
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.SplashView
import com.pelnolor.afusekt.TestAccount
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.embyManagerView.MediaLibraryManager
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.mainView.MainActivity
import com.pelnolor.afusekt.mainView.fragments.homeFragments.EmbyFragment
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapterDiff
import com.pelnolor.afusekt.tools.SpUtil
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.servers.EmbyServer

/**
 * Emby and Jellyfin servers against stubs.servers.EmbyServer, brought in from the app's start (the account's source list synced in
 * LibraryView, which signs in to the server) and opened from LibraryView: libraries, a detail's marks, favourites, the server's
 * preferences (play mode, libraries, lines) and the media-server settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class EmbyScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every EmbyServer made by server() is added here, so tearDown also stops a second, Jellyfin
     * one.
     */
    private val servers = ArrayList<EmbyServer>()
    private lateinit var emby: EmbyServer
    /**
     * The LibraryView of the latest sign-in; each call to sync replaces it, together with source.
     */
    private lateinit var library: LibraryView
    private lateinit var source: VideoSource

    /** A database of its own: a source left by the test before, of the same name, would stand in the list until the sync replaced it. */
    @Before
    fun setUp() {
        forgetDatabase()
        emby = server(false)
        source = sync(emby, "emby", "p")
    }

    @After
    fun tearDown() {
        closeScreens()
        servers.forEach { it.stop() }
    }

    private fun server(jellyfin: Boolean): EmbyServer {
        // Movies go in Movies/ and the series in Shows/<name>/Season N/: two libraries, with the
        // series holding two episodes in season 1 and one in season 2, as the tests expect.
        val media = Files.createTempDirectory("emby").toFile()
        for (f in listOf("Movies/Night Train (2019).mkv",
            "Shows/Quiet Bay/Season 1/Quiet Bay S01E01.mkv", "Shows/Quiet Bay/Season 1/Quiet Bay S01E02.mkv",
            "Shows/Quiet Bay/Season 2/Quiet Bay S02E01.mkv")) {
            // Each of these files holds one byte of text; only Harbor Lights gets a playable MP4
            // below.
            File(media, f).apply { parentFile!!.mkdirs() }.writeText("x")
        }
        // The two movies share a genre, so each is the other's similar item; Harbor Lights names two audio streams, its file's
        // (tiny-two-audio.mp4: English and Spanish).
        File(media, "Movies/Harbor Lights (2021).mp4").writeBytes(javaClass.getResourceAsStream("/media/tiny-two-audio.mp4")!!.readBytes())
        File(media, "Movies/Harbor Lights (2021).nfo").writeText("<movie><genre>Drama</genre><fileinfo><streamdetails><audio><codec>aac</codec><language>eng</language></audio>" +
            "<audio><codec>aac</codec><language>spa</language></audio></streamdetails></fileinfo></movie>")
        File(media, "Movies/Night Train (2019).nfo").writeText("<movie><genre>Drama</genre></movie>")
        // Two sidecar subtitles, coded en and lv, each with one cue from 0 to 19 seconds; the
        // tests tell them apart by the cue text.
        for ((lang, line) in listOf("en" to "Harbor", "lv" to "Osta")) File(media, "Movies/Harbor Lights (2021).$lang.srt").writeText("1\n00:00:00,000 --> 00:00:19,000\n$line\n")
        // The server accepts user u with password p; the flag selects Jellyfin mode.
        return EmbyServer(media, "u", "p", jellyfin).start().also { servers.add(it) }
    }

    /** The account holds this server as the app keeps an Emby/Jellyfin source; LibraryView syncs it (signing in), until it tells the count. */
    private fun sync(server: EmbyServer, type: String, pass: String, lines: String = ""): VideoSource {
        // The id joins the server's user id and base URL with '*'; the synced row is looked up by
        // this id afterwards.
        val id = "${server.userId}*${server.baseUrl}"
        // The count is taken first, so the wait below needs a new count toast, not one left by an
        // earlier sync.
        val toasts = ShadowToast.shownToastCount()
        library = TestAccount.signInAndSync(TestAccount.source(id, "Home $type", type, "u", pass, path = server.baseUrl), 1, lines)
        waitFor { ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast() == "Find 1 library" }
        // The row as the sync wrote it, token included; a refused sign-in leaves that token empty.
        return AppDatabase.getDatabase(app).getVideoSourceDao().findById(id)!!
    }

    /**
     * Lists root and every descendant depth first, each parent before its children.
     */
    private fun views(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the item showing [text] under [root]: the view itself or the nearest parent that takes clicks. */
    private fun tap(root: View, text: String, long: Boolean = false) {
        // Walks up from the text view through its parents, stopping before root's parent, and
        // takes the first one with a click listener, or the first long-clickable one for a long
        // press.
        fun clicker(v: View): View? = generateSequence(v) { it.parent as? View }.takeWhile { it !== root.parent }
            .firstOrNull { if (long) it.isLongClickable else it.hasOnClickListeners() }
        var target: View? = null
        // Retried inside waitFor because the text may not be laid out yet; the first matching text
        // that has a clickable ancestor wins.
        waitFor { target = views(root).filter { it is TextView && it.text.toString() == text }.firstNotNullOfOrNull { clicker(it) }; target != null }
        if (long) target!!.performLongClick() else target!!.performClick()
    }

    /** The screen [from] started next (a play starts it from a coroutine), opened from its intent. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        // Once an intent is found it is kept, so a later retry cannot take a second one off the
        // queue; assertEquals then fails if another screen was started.
        waitFor { intent = intent ?: shadowOf(from).nextStartedActivity; intent != null }
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The user opens the server from its tile in LibraryView. */
    private fun openServer(): EmbyFragment {
        tap(library.binding.videoSourceList, source.name)
        val main = follow(library, MediaMainActivity::class.java)
        // single() fails unless MediaMainActivity holds exactly one EmbyFragment.
        return main.supportFragmentManager.fragments.filterIsInstance<EmbyFragment>().single()
    }

    /** The row of [home] whose adapter is [adapter]'s, scrolled to as the user moves down. */
    private fun row(home: EmbyFragment, adapter: () -> RecyclerView.Adapter<*>?): View {
        val rows = home.binding.mediaSourceList
        var list: View? = null
        waitFor {
            // Scrolls the outer list to the row holding that adapter, or to position 0 when it is
            // not found yet, since a RecyclerView only creates a row's inner list once the row is
            // near the screen.
            adapter()?.let { a -> rows.scrollToPosition((rows.adapter as VideoTypeRecyclerAdapterDiff).currentList.indexOfFirst { it.adapter === a }.coerceAtLeast(0)) }
            // The row is the inner RecyclerView whose adapter is that same instance, compared by
            // identity.
            list = adapter()?.let { a -> views(rows).firstOrNull { (it as? RecyclerView)?.adapter === a } }
            list != null
        }
        return list!!
    }

    /**
     * The server's own record of an item, found by name; tests read its played and favorite flags
     * after acting in the UI.
     */
    private fun item(name: String) = emby.items.values.first { it.name == name }

    /** Opens a movie or series from its library's row on the server's home. */
    private fun detail(home: EmbyFragment, library: String, name: String): MediaActivityDetail {
        // The library row is found by its typeText, such as Movies or Shows, and the title's tile
        // in it is then tapped.
        tap(row(home) { home.videoContentList.find { it.typeText == library }?.adapter }, name)
        return follow(home.requireActivity(), MediaActivityDetail::class.java)
    }

    /** The server's preferences, from the long-press menu of its tile in LibraryView. */
    private fun preferences(): EditMediaServerSortView {
        tap(library.binding.videoSourceList, source.name, long = true)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The menu item is found by its title string, not by its position.
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == app.getString(R.string.preferences) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        return follow(library, EditMediaServerSortView::class.java)
    }

    /** Clicks the entry titled [title] of the popup list shown last (the AppCompat menus). */
    private fun choosePopup(title: String) {
        // The AppCompat popup's content holds a ListView, whose entry is clicked through
        // performItemClick with a real item view.
        val lv = views(shadowOf(app).latestPopupWindow.contentView).firstNotNullOf { it as? ListView }
        val i = (0 until lv.adapter.count).first { lv.adapter.getItem(it).toString() == title }
        lv.performItemClick(lv.adapter.getView(i, null, lv), i, lv.adapter.getItemId(i))
    }

    @Test
    fun syncingSignsInToTheServerAndAWrongPasswordIsRefused() {
        // setUp's sync signed in: the stored token is one the server issued.
        assertTrue(source.token in emby.tokens)
        assertTrue(ShadowToast.showedToast("success"))
        // Syncing again with a wrong password stores an empty token, and the server issues no
        // second token.
        assertEquals("", sync(emby, "emby", "wrong").token)
        assertEquals(1, emby.tokens.size)
    }

    @Test
    fun aJellyfinServerSignsInWithJellyfinsHeadersAndOpens() {
        val jellyfin = server(true)
        Robolectric.buildActivity(MainActivity::class.java).setup() // the home the app lands on: it sets the device id and version Jellyfin's header names
        source = sync(jellyfin, "jellyfin", "p")
        assertTrue(source.token in jellyfin.tokens)
        val home = openServer()
        // Two main libraries and two movies in the Movies row show that the Jellyfin home has
        // loaded.
        waitFor { home.mainLibraryList.firstOrNull()?.adapter?.itemCount == 2 && home.videoContentList.find { it.typeText == "Movies" }?.adapter?.itemCount == 2 }
    }

    @Test
    fun aLibraryListsItsMoviesAMovieItsSimilarOnesAndASeriesItsEpisodes() {
        val home = openServer()
        tap(row(home) { home.mainLibraryList.firstOrNull()?.adapter }, "Movies")
        val all = follow(home.requireActivity(), AllVideoView::class.java)
        // AllVideoView pages its list; snapshot reads the items loaded so far.
        waitFor { all.pageAdapter?.itemCount == 2 }
        assertEquals(setOf("Harbor Lights", "Night Train"), all.pageAdapter!!.snapshot().items.map { it.name }.toSet())

        val movie = detail(home, "Movies", "Harbor Lights")
        // Tapping the similar movie opens a second detail on top of the first.
        tap(movie.binding.recommendList, "Night Train")
        val similar = follow(movie, MediaActivityDetail::class.java)
        waitFor { similar.binding.videoName.text.toString() == "Night Train" }

        val series = detail(home, "Shows", "Quiet Bay")
        waitFor { series.episodeAdapter?.currentList?.size == 2 }
        // Season 1's two episodes are listed first, in index order.
        assertEquals(listOf(1, 2), series.episodeAdapter!!.currentList.map { it.indexNumber })

        emby.stop() // a detail opened before shows from its cache
        val again = detail(home, "Movies", "Harbor Lights")
        waitFor { again.binding.videoName.text.toString() == "Harbor Lights" }
        tap(again.binding.recommendList, "Night Train")
        // Nothing is similar to the series: its detail from the cache shows no 推荐 header.
        val show = detail(home, "Shows", "Quiet Bay")
        waitFor { show.binding.videoName.text.toString() == "Quiet Bay" }
        assertTrue(!show.binding.recommendText.isShown)
    }

    @Test
    fun aSeriesSecondSeasonIsListedWhenChosenInTheSeasonBox() {
        val home = openServer()
        val series = detail(home, "Shows", "Quiet Bay")
        // The season box must be shown and clickable first; clicking it earlier would open no
        // popup.
        waitFor { series.episodeAdapter?.currentList?.size == 2 && series.binding.seasonBox.isShown && series.binding.seasonBox.hasOnClickListeners() }
        series.binding.seasonBox.performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        val second = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == "Season 2" }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(second)
        popup.dismiss()
        // Season 2 holds a single episode, shown as season 2, episode 1.
        waitFor { series.episodeAdapter!!.currentList.map { it.parentIndexNumber to it.indexNumber } == listOf(2 to 1) }
        assertEquals("Season 2", series.binding.seasonText.text.toString())
        listOf(series, home.requireActivity(), library).forEach { it.finish() }
    }

    @Test
    fun aDetailMarksItsMovieFavouriteAndPlayedAndTheFavouriteButtonShowsIt() {
        // The server-side record, read at the end for the played and favourite marks.
        val movie = item("Harbor Lights")
        val home = openServer()
        val detail = detail(home, "Movies", "Harbor Lights")
        waitFor { detail.binding.more.hasOnClickListeners() }
        // Its .nfo names two audio streams: the detail offers the choice, on the first.
        waitFor { detail.binding.audioVersionBox.isShown && detail.binding.selectAudio.text.toString() == "eng (AAC)" }
        // The second one picked there is the track ExoPlayer plays: its audio menu has it checked.
        fun choose(screen: FragmentActivity, box: View, title: String) {
            box.performClick()
            // Idling the main looper lets the bottom sheet fragment be added before its dialog is
            // searched.
            shadowOf(Looper.getMainLooper()).idle()
            tap((screen.supportFragmentManager.findFragmentByTag("CustomBottomSheetDialogFragment") as DialogFragment).dialog!!.window!!.decorView, title)
        }
        choose(detail, detail.binding.audioVersionBox, "spa (AAC)")
        // So is the second subtitle beside it picked there: the one ExoPlayer shows.
        fun subtitle(title: String) = choose(detail, detail.binding.subtitleVersionBox, title)
        subtitle("lv (SRT)")
        addAvcDecoder()
        addAvcDecoder(MediaFormat.MIMETYPE_AUDIO_AAC)
        shadowOf(detail).clearNextStartedActivities() // a screen started on the way here is passed over
        detail.binding.playBtn.performClick()
        val exo = follow(detail, PlayViewExo2::class.java)
        // The texts of the cues the player shows now, compared with the sidecar subtitles' lines.
        fun cues(exo: PlayViewExo2) = exo.player.currentCues.cues.map { it.text.toString() }
        fun audio(exo: PlayViewExo2): Any {
            exo.binding.playViewOtherControl.audioTrack.performClick()
            return checkedPopupItem()
        }
        // Osta is the lv file's cue, so the subtitle picked in the detail is the one shown.
        waitFor { exo.player.isPlaying && cues(exo) == listOf("Osta") }
        // es is the two-letter code of the spa stream picked in the detail.
        assertEquals("es", audio(exo))
        // With 无 picked there, none shows; a subtitle then picked in the player's menu shows, and keeps that audio.
        exo.binding.playPause.performClick()
        subtitle(app.getString(R.string.none))
        // Cleared again, so follow takes this play's screen and not an earlier one.
        shadowOf(detail).clearNextStartedActivities()
        detail.binding.playBtn.performClick()
        val again = follow(detail, PlayViewExo2::class.java)
        // A subtitleList of 2 means both sidecar subtitles reached the player.
        waitFor { again.player.isPlaying && again.subtitleList.size == 2 }
        again.binding.playViewOtherControl.subtitle.performClick()
        popupList(app.getString(R.string.same_path_subtitle))
        subtitleRows("en (SRT)")
        // Harbor is the en file's cue, picked from the player's own menu.
        waitFor { again.player.isPlaying && cues(again) == listOf("Harbor") }
        assertEquals("es", audio(again))
        // In VLC too, the subtitle picked in the detail (opened again) is the one its subtitle menu has checked, loaded from
        // the server; with 无 picked, "Disable" is.
        SpUtil.getInstance().putString(app, app.getString(R.string.select_play), "VLC")
        for ((pick, checked) in listOf("lv (SRT)" to "lv (SRT)", app.getString(R.string.none) to "Disable")) {
            val again = detail(home, "Movies", "Harbor Lights")
            waitFor { again.binding.subtitleVersionBox.isShown && again.binding.playBtn.hasOnClickListeners() }
            choose(again, again.binding.subtitleVersionBox, pick)
            again.binding.playBtn.performClick()
            val vlc = follow(again, PlayViewVlc::class.java)
            // The wait expects a length of 20,000 ms; spuTrack of -1 means no subtitle track,
            // which is expected only in the Disable case.
            waitFor { vlc.mediaPlayer!!.isPlaying && vlc.mediaPlayer!!.length == 20_000L && vlc.subtitleList.size == 2 && (vlc.mediaPlayer!!.spuTrack != -1) == (checked != "Disable") }
            vlc.binding.control.subtitle.performClick()
            // Exactly one row under the subtitle heading is checked, and its text ends with the
            // expected name.
            assertTrue(checkedPopupRows(app.getString(R.string.subtitle_text)).single().endsWith(checked))
        }

        detail.binding.more.performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        val seen = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == app.getString(R.string.already_see) }
        // The menu item titled already_see marks the movie as played on the server.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(seen)
        waitFor { movie.played }

        detail.binding.collection.performClick()
        choosePopup(app.getString(R.string.collection_text))
        waitFor { movie.favorite }
        // Only Harbor Lights was marked: Night Train stays unplayed and is not a favourite.
        assertTrue(item("Night Train").let { !it.played && !it.favorite })

        val main = home.requireActivity() as MediaMainActivity
        main.binding.favorite.performClick()
        val favorites = follow(main, MediaServerFavorite::class.java)
        val rows = { (favorites.binding.videoList.adapter as? VideoTypeRecyclerAdapter)?.videoTypes.orEmpty() }
        waitFor { rows().isNotEmpty() }
        // Favourites are grouped by type: a single movie row is expected, holding only Harbor
        // Lights.
        assertEquals(listOf(app.getString(R.string.movie)), rows().map { it.typeText })
        assertEquals(listOf("Harbor Lights"), rows()[0].adapter.currentList.map { (it as EmbyMovieItem).name })
    }

    @Test
    fun theServersPreferencesKeepItsPlayModeAndSaveItsLibraryOrder() {
        val settings = preferences()
        settings.binding.playModel.performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Item 1 is the mode picked; its title is what gets stored under this source's id.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(1))
        val mode = popup.menu.getItem(1).title.toString()
        assertEquals(mode, SpUtil.getInstance().getStringOrDefault(app, "play_mode_${source.id}", "Auto"))
        // A second preferences screen must show the stored mode.
        assertEquals(mode, preferences().binding.playModelValue.text.toString())

        settings.binding.libraryManager.performClick()
        val manager = follow(settings, MediaLibraryManager::class.java)
        waitFor { manager.mediaServiceLibraryAdapter.itemCount == 2 }
        // The reversed order is submitted as if the user had moved the rows, then saved; the
        // server's ordered views must list the same guids in that order.
        val reversed = manager.mediaServiceLibraryAdapter.currentList.reversed()
        manager.mediaServiceLibraryAdapter.submitList(reversed)
        waitFor { manager.mediaServiceLibraryAdapter.currentList == reversed }
        manager.saveOrderAndFinish()
        waitFor { emby.orderedViews == reversed.map { it.guid } }
    }

    @Test
    fun aLineFromTheAccountIsPickedAndTheServersScreensUseIt() {
        // The same server under another host name, so the picked line differs from the source's
        // path only in its host.
        val line = emby.baseUrl.replace("127.0.0.1", "localhost")
        // Syncs again with a line of id 7 for this source, which gives the line manager a single
        // row.
        source = sync(emby, "emby", "p", TestAccount.line(7, source.id, line))
        waitFor { AppDatabase.getDatabase(app).getMediaServerLineDao().findListBySourceId(source.id).isNotEmpty() }
        val settings = preferences()
        settings.binding.multipleManager.performClick()
        val manager = follow(settings, MediaServerMultipleLineManager::class.java)
        val list = manager.binding.serverLineList
        waitFor { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking the line rewrites the source's stored path to that line.
        waitFor { AppDatabase.getDatabase(app).getVideoSourceDao().findById(source.id)?.path == line }
        assertEquals(line, manager.binding.nowServerLine.text.toString())
        listOf(manager, settings).forEach { it.finish() }

        val home = openServer()
        val movie = detail(home, "Movies", "Harbor Lights")
        // The detail takes its server domain from the picked line.
        assertEquals(line, movie.serverDomain)
        waitFor { movie.binding.videoName.text.toString() == "Harbor Lights" }
        listOf(movie, home.requireActivity(), library).forEach { it.finish() }
    }

    @Test
    fun theMediaServerSettingsChooseTheServerTheAppStartsIn() {
        val home = openServer()
        val main = home.requireActivity() as MediaMainActivity
        main.binding.mainSettings.performClick()
        val menu = follow(main, ConfigActivity::class.java)
        menu.binding.currency.performClick()
        val settings = follow(menu, SettingView::class.java)
        // With 按海报显示季 on (封面设置) a show's detail shows a poster for each season, and season 2's lists its episodes.
        waitFor { settings.binding.coverSet.isShown }
        settings.binding.coverSet.performClick()
        // Turns seasonPoster on in the poster screen that coverSet opened.
        follow(settings, PosterShowView::class.java).binding.seasonPoster.performClick()
        val series = detail(home, "Shows", "Quiet Bay")
        val names = { views(series.binding.seasonPosterList).filter { it.id == R.id.movieName && it.isShown }.map { (it as TextView).text.toString() } }
        // The season posters show both season names once the detail has loaded.
        waitFor { series.episodeAdapter?.currentList?.size == 2 && names() == listOf("Season 1", "Season 2") }
        tap(series.binding.seasonPosterList, "Season 2")
        waitFor { series.episodeAdapter!!.currentList.map { it.parentIndexNumber to it.indexNumber } == listOf(2 to 1) }

        settings.binding.mediaServer.performClick()
        val config = follow(settings, MediaServerConfigView::class.java)
        waitFor { config.binding.mediaSelect.hasOnClickListeners() }
        config.binding.mediaSelect.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Item 0 is the only media server, this source.
        shadowOf(dialog).clickOnItem(0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(source.name, config.binding.mediaValue.text.toString())

        // A new splash start goes straight to MediaMainActivity with this source's id.
        val splash = Robolectric.buildActivity(SplashView::class.java).setup().get()
        val start = shadowOf(splash).nextStartedActivity
        assertEquals(MediaMainActivity::class.java.name, start.component!!.className)
        assertEquals(source.id, start.getStringExtra("videoSourceId"))
    }

    /** Accept with no entry picked leaves the start server as it was; once one is saved, the dialog opens with it checked. */
    @Test
    fun theStartServerDialogTakesAnAcceptWithNoPickAndChecksTheSavedServer() {
        val main = openServer().requireActivity() as MediaMainActivity
        main.binding.mainSettings.performClick()
        val menu = follow(main, ConfigActivity::class.java)
        menu.binding.currency.performClick()
        val settings = follow(menu, SettingView::class.java)
        waitFor { settings.binding.mediaServer.hasOnClickListeners() }
        settings.binding.mediaServer.performClick()
        val config = follow(settings, MediaServerConfigView::class.java)
        waitFor { config.binding.mediaSelect.hasOnClickListeners() }
        fun open(): AlertDialog {
            config.binding.mediaSelect.performClick()
            return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        }
        // The value shown before; accepting with nothing picked must leave it unchanged.
        val shown = config.binding.mediaValue.text.toString()
        open().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, config.binding.mediaValue.text.toString())

        val dialog = open()
        shadowOf(dialog).clickOnItem(0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Opened again after item 0 was saved, the dialog has that entry checked.
        assertEquals(0, open().listView.checkedItemPosition)
    }
}
