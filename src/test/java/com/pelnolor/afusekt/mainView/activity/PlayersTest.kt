package com.pelnolor.afusekt.mainView.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.TestAccount
import com.pelnolor.afusekt.mainView.MainActivity
import com.pelnolor.afusekt.mainView.fragments.homeFragments.EmbyFragment
import com.pelnolor.afusekt.mainView.fragments.homeFragments.VideoFragment
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.recyclerviewAdapter.VideoSourceAdapter
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import `is`.xyz.mpv.MPVLib
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlin.math.abs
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSystemClock
import stubs.servers.DanmakuServer
import stubs.servers.EmbyServer
import stubs.servers.LocalDriveServers
import stubs.servers.TraktServer

/**
 * The players on an episode of an Emby source synced from the account. Each episode is
 * src/test/resources/media/tiny.mp4, 20 s of 64x64 H.264 made once with
 * `ffmpeg -f lavfi -i color=c=blue:s=64x64:d=20:r=2 -c:v libx264 -pix_fmt yuv420p -movflags +faststart tiny.mp4`.
 */
@RunWith(RobolectricTestRunner::class)
class PlayersTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var media: File
    private lateinit var emby: EmbyServer
    private lateinit var danmaku: DanmakuServer
    private lateinit var logVar: DanmakuServer
    private lateinit var library: LibraryView

    @Before
    fun setUp() {
        // The detail screen asks TMDB for logos: the named host points at this machine, where nobody answers.
        for (host in listOf("tmdb", "tmdbimage")) System.setProperty("afusekt.host.$host", "http://127.0.0.1:9")
        forgetDatabase()
        media = Files.createTempDirectory("emby").toFile()
        val video = javaClass.getResourceAsStream("/media/tiny.mp4")!!.readBytes()
        for (n in 1..2) File(media, "Shows/Quiet Bay/Season 1/Quiet Bay S01E0$n.mp4").apply { parentFile!!.mkdirs() }.writeBytes(video)
        File(media, "Shows/Quiet Bay/Season 1/Quiet Bay S01E01.en.srt").writeText("1\n00:00:00,000 --> 00:00:19,000\nHello bay\n")
        emby = EmbyServer(media, "u", "p").start()
        logVar = danmakuServer(null, "logvar")
        danmaku = danmakuServer("""<d p="0.1,1,25,16777215,0,0,0,0">first wave</d><d p="0.2,1,25,16777215,0,0,0,0">second wave</d>""", "dandanplay")
        library = TestAccount.signInAndSync(embySource(), 1)
        addAvcDecoder()
    }

    @After
    fun tearDown() {
        closeScreens()
        emby.stop()
        danmaku.stop()
        logVar.stop()
    }

    private fun embySource() = TestAccount.source("${emby.userId}*${emby.baseUrl}", "Home Emby", "emby", "u", "p", path = emby.baseUrl)

    /** The danmaku API named [host], whose "Quiet Bay" has episode 1 with these comments (no anime when null). */
    private fun danmakuServer(comments: String?, host: String): DanmakuServer {
        val dir = Files.createTempDirectory("danmaku").toFile()
        if (comments != null) File(dir, "Quiet Bay/1.xml").apply { parentFile!!.mkdirs() }.writeText("<i>$comments</i>")
        return DanmakuServer(dir).start().also { System.setProperty("afusekt.host.$host", it.baseUrl) }
    }

    /** Picks [player] in the settings, opens the series and presses play: the player screen the detail starts. */
    private fun <T : Activity> play(player: String, type: Class<T>): T = playing(player, type).get()

    private fun <T : Activity> playing(player: String, type: Class<T>, press: (MediaActivityDetail) -> Unit = { it.binding.playBtn.performClick() }): ActivityController<T> {
        SpUtil.getInstance().putString(app, app.getString(R.string.select_play), player)
        val sources = AppDatabase.getDatabase(app).getVideoSourceDao()
        waitFor { sources.getAllSources().singleOrNull()?.token in emby.tokens }
        val source = sources.getAllSources().single()
        val series = emby.items.values.first { it.type == "Series" }
        val intent = Intent(app, MediaActivityDetail::class.java).putExtra("type", "emby").putExtra("parentId", series.id)
            .putExtra("videoType", "Series").putExtra("userId", emby.userId).putExtra("sourceId", source.id)
            .putExtra("domain", emby.baseUrl).putExtra("token", source.token)
        val detail = Robolectric.buildActivity(MediaActivityDetail::class.java, intent).setup().get()
        waitFor { detail.episodeAdapter?.currentList?.size == 2 && detail.binding.playBtn.hasOnClickListeners() }
        shadowOf(detail).clearNextStartedActivities()
        press(detail)
        return Robolectric.buildActivity(type, started(detail)).setup()
    }

    /** The comments [screen]'s danmaku view shows now. */
    private fun danmakuShown(screen: Activity) = when (screen) {
        is PlayViewExo2 -> screen.binding.danmakuView
        is PlayViewVlc -> screen.binding.danmakuView
        else -> (screen as PlayViewMpv).binding.danmakuView
    }.currentVisibleDanmakus.collection.map { it.text.toString() }

    private fun started(activity: Activity): Intent {
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun episode(n: Int) = emby.items.values.first { it.name == "Quiet Bay S01E0$n" }

    @Test
    fun eachPlayerPlaysTheEpisode() {
        val exo = play("EXO", PlayViewExo2::class.java)
        waitFor { exo.player.playbackState == Player.STATE_READY && exo.player.isPlaying && exo.player.currentPosition > 0 }
        assertTrue(exo.player.currentTracks.isTypeSelected(C.TRACK_TYPE_VIDEO))
        val vlc = play("VLC", PlayViewVlc::class.java)
        waitFor { vlc.mediaPlayer!!.isPlaying && vlc.mediaPlayer!!.length == 20_000L }
        val mpv = play("MPV", PlayViewMpv::class.java)
        waitFor { mpv.binding.player.paused == false && mpv.binding.player.duration == 20.0 }
    }

    @Test
    fun aSubtitleBesideTheEpisodeIsPickedAndNoneFoundSaysSo() {
        val exo = play("EXO", PlayViewExo2::class.java)
        waitFor { exo.subtitleList.size == 1 && exo.player.isPlaying }
        exo.binding.playViewOtherControl.subtitle.performClick()
        popupList(app.getString(R.string.same_path_subtitle))
        assertEquals(listOf("en (SRT)"), subtitleRows("en (SRT)"))
        waitFor { exo.player.currentCues.cues.map { it.text.toString() } == listOf("Hello bay") && exo.player.isPlaying }

        File(media, "Shows/Quiet Bay/Season 1/Quiet Bay S01E01.en.srt").delete()
        val bare = play("EXO", PlayViewExo2::class.java)
        waitFor { bare.player.isPlaying }
        bare.binding.playViewOtherControl.subtitle.performClick()
        popupList(app.getString(R.string.same_path_subtitle))
        assertEquals(listOf(app.getString(R.string.results_empty)), popupList())
    }

    @Test
    fun anEmbySubtitlePickedInMpvIsAddedAndSelected() {
        val mpv = play("MPV", PlayViewMpv::class.java)
        waitFor { mpv.subtitles.size == 1 && mpv.binding.player.duration == 20.0 }
        // The detail's subtitle (an episode's first) shows as mpv opens: its subtitle menu has it checked.
        waitFor { mpv.binding.player.tracks["sub"]?.size == 2 } // after the off row
        mpv.binding.subtitle.performClick()
        assertEquals(listOf("${episode(1).id}en (SRT)"), checkedPopupRows(app.getString(R.string.subtitle_text))) // named as the app caches it
        popupList(app.getString(R.string.same_path_subtitle))
        assertEquals(listOf("en (SRT)"), popupList("en (SRT)"))
        waitFor { mpv.binding.player.tracks["sub"]?.size == 2 && !mpv.loadingDialog.isShowing } // the download's loading dialog goes down
        assertEquals(mpv.binding.player.tracks["sub"]!!.last().mpvId, mpv.binding.player.sid)
        // The menu's 无 turns it off.
        mpv.binding.subtitle.performClick()
        popupList(app.getString(R.string.subtitle_text))
        popupList(app.getString(R.string.none))
        assertEquals("no", MPVLib.getPropertyString("sid"))
    }

    @Test
    fun danmakuOfTheEpisodeIsShownInEachPlayerAndNoMatchSaysSo() {
        File(media, "Shows/Quiet Bay/Season 1/Quiet Bay S01E01.en.srt").delete() // the detail's subtitle, shown, would hide the danmaku
        val exo = play("EXO", PlayViewExo2::class.java)
        waitFor { danmakuShown(exo) == listOf("first wave", "second wave") }
        exo.binding.playViewOtherControl.dan.performLongClick()
        assertEquals(app.getString(R.string.danmaku_match, "弹弹Play", 2), popupList()[0])
        // At normal speed VLC's and mpv's comments (timed 0.1 s and 0.2 s in) come on the video's clock. One player at a
        // time, as the user leaves one for the next (the players' danmaku feeds share one job).
        closeScreens()
        val vlc = play("VLC", PlayViewVlc::class.java)
        waitFor { danmakuShown(vlc).size == 2 && abs(vlc.binding.danmakuView.currentTime - vlc.mediaPlayer!!.time) < 500 }
        closeScreens()
        val mpv = play("MPV", PlayViewMpv::class.java)
        waitFor { danmakuShown(mpv).size == 2 && abs(mpv.binding.danmakuView.currentTime - mpv.binding.player.timePos!! * 1000) < 500 }
        // mpv's settings panel (subtitle, picture and danmaku sliders) opens, seeded from the player.
        mpv.binding.set.performClick()
        assertTrue(mpv.binding.playViewForSet.setBox.isShown)

        danmaku.stop()
        danmaku = danmakuServer(null, "dandanplay")
        val none = play("EXO", PlayViewExo2::class.java)
        waitFor { synchronized(logVar.requests) { logVar.requests.any { it.startsWith("/api/v2/match") } } } // the server adds to it as it answers
        none.binding.playViewOtherControl.dan.performLongClick()
        assertEquals(app.getString(R.string.search_onlne), popupList()[0])
    }

    @Test
    fun aCommentHoldingABanWordIsNotShown() {
        open(DanmakuSettingView::class.java).binding.disableWords.editText!!.setText("ネタバレ")
        danmaku.stop() // the shown text drops kana, so only the feed itself can find the word
        danmaku = danmakuServer("""<d p="0.1,1,25,16777215,0,0,0,0">ネタバレ注意</d><d p="0.2,1,25,16777215,0,0,0,0">second wave</d>""", "dandanplay")
        File(media, "Shows/Quiet Bay/Season 1/Quiet Bay S01E01.en.srt").delete()
        val exo = play("EXO", PlayViewExo2::class.java)
        waitFor { "second wave" in danmakuShown(exo) }
        assertEquals(listOf("second wave"), danmakuShown(exo))
    }

    @Test
    fun aBlockedWordHidesItsCommentsInEachPlayer() {
        File(media, "Shows/Quiet Bay/Season 1/Quiet Bay S01E01.en.srt").delete() // the detail's subtitle, shown, would hide the danmaku
        danmaku.stop()
        danmaku = danmakuServer("""<d p="0,1,25,16777215,0,0,0,0">spoiler ahead</d><d p="0,1,25,16777215,0,0,0,0">calm sea</d>""", "dandanplay")
        open(DanmakuSettingView::class.java).binding.disableWords.editText!!.setText("spoiler")
        for ((player, type) in listOf("EXO" to PlayViewExo2::class.java, "VLC" to PlayViewVlc::class.java, "MPV" to PlayViewMpv::class.java)) {
            closeScreens()
            val screen = play(player, type)
            waitFor { "calm sea" in danmakuShown(screen) }
            assertEquals(listOf("calm sea"), danmakuShown(screen))
        }
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi") // the drive browser's grid needs a TV-sized screen
    fun aWebdavEpisodePlaysInExoPlayerWithTheSourcesLoginFromItsDetailAndFromTheHomesHistoryRow() {
        val files = LocalDriveServers.mediaFolder()
        File(files, "Shows/Show1/Show1.S01E01.mkv").writeBytes(javaClass.getResourceAsStream("/media/tiny.mp4")!!.readBytes())
        val webdav = LocalDriveServers.webdav(files, "dav", "davpw")
        val library = TestAccount.signInAndSync(embySource() + "," + TestAccount.source(webdav, "dav", "webdav", "dav", "davpw", "", webdav), 2)
        val db = AppDatabase.getDatabase(app)
        val source = db.getVideoSourceDao().getAllSources().first { it.sourceType == "webdav" }
        shadowOf(library).clearNextStartedActivities()
        tileMenu(library, source, R.string.go_in)
        val browsing = Robolectric.buildActivity(VideoBrowser::class.java, started(library)).setup()
        val browser = browsing.get()
        waitFor { rows(browser).keys.any { it.startsWith("Shows") } }
        act(browser, rows(browser).keys.first { it.startsWith("Shows") }, "刷新")
        // Both episodes: the scan writes the first episode's row again when it adds the second.
        waitFor { db.getTvDataDao().findListBySourceId(source.id).map { it.tvEpisode }.sorted() == listOf(1, 2) }
        val episode = db.getTvDataDao().findListBySourceId(source.id).first { it.tvEpisode == 1 }
        SpUtil.getInstance().putString(app, app.getString(R.string.select_play), "EXO")
        val intent = Intent(app, VideoDetailView::class.java).putExtra("videoId", episode.id).putExtra("type", "tv")
        val details = Robolectric.buildActivity(VideoDetailView::class.java, intent).setup()
        val detail = details.get()
        waitFor { detail.binding.playBtn.hasOnClickListeners() }
        shadowOf(detail).clearNextStartedActivities()
        detail.binding.playBtn.performClick()
        val exo = Robolectric.buildActivity(PlayViewExo2::class.java, started(detail)).setup()
        waitFor { exo.get().player.isPlaying && exo.get().player.currentPosition > 3000 }
        exo.pause()
        val left = exo.get().binding.seekBar.progress
        // The player saves its history as it pauses, in the screen's scope, which its end cancels (a save not yet begun is
        // dropped): the screen ends, and the home opens, once the entry is written.
        waitFor { db.getPlayHistoryDao().findListBySourceId(source.id).isNotEmpty() }
        exo.stop().destroy()
        // The episode's card in the home's history row plays it again, from where it was left.
        val homes = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = homes.get()
        val rows = home.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().single().binding.videoTypeRecycler
        waitFor { rows.findViewById<View>(R.id.history_subtitle)?.isShown == true }
        var card = rows.findViewById<View>(R.id.history_subtitle)
        while (card.parent !is RecyclerView) card = card.parent as View
        shadowOf(home).clearNextStartedActivities()
        card.performClick()
        val again = Robolectric.buildActivity(PlayViewExo2::class.java, started(home)).setup()
        waitFor { again.get().player.isPlaying }
        assertTrue(again.get().player.currentPosition >= left / 1000 * 1000) // from the whole second it was left at
        // Left at once, the entry keeps that place.
        val saved = db.getPlayHistoryDao().findListBySourceId(source.id).single().date
        again.pause()
        waitFor { db.getPlayHistoryDao().findListBySourceId(source.id).single().date != saved }
        assertTrue(db.getPlayHistoryDao().findListBySourceId(source.id).single().progress >= left / 1000 * 1000)
        // mpv reads it with the login too, and lists its tracks; no subtitle is beside it, and it plays on.
        SpUtil.getInstance().putString(app, app.getString(R.string.select_play), "MPV")
        detail.binding.playBtn.performClick()
        val mpv = Robolectric.buildActivity(PlayViewMpv::class.java, started(detail)).setup().get()
        waitFor { mpv.binding.player.paused == false && mpv.binding.player.tracks["video"]?.size == 1 }
        mpv.binding.subtitle.performClick()
        popupList(app.getString(R.string.same_path_subtitle))
        assertEquals(listOf(app.getString(R.string.results_empty)), popupList())
        val at = mpv.binding.player.timePos!!
        waitFor { mpv.binding.player.paused == false && mpv.binding.player.timePos!! > at }
    }

    @Test
    fun theJumpButtonSkipsTheIntroSetForTheSeries() {
        val exo = play("EXO", PlayViewExo2::class.java)
        waitFor { exo.player.isPlaying }
        exo.binding.playViewOtherControl.set.performClick()
        exo.binding.playViewForSet.introEndTime.value = 5f
        waitFor { exo.binding.jump.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.label_jump), exo.binding.jump.text.toString())
        exo.binding.playPause.performClick()
        waitFor { !exo.player.isPlaying }
        assertTrue(exo.player.currentPosition < 5000)
        exo.binding.jump.performClick()
        waitFor { exo.player.currentPosition == 6000L }
    }

    @Test
    fun theHomeAndTheServersHomeOpenOnceAnEpisodeWasPlayed() {
        play("EXO", PlayViewExo2::class.java)
        waitFor { "Progress" in emby.sessionReports }
        // The played episode's card, looked for as the user moves down the rows.
        fun showsHistory(rows: RecyclerView) = (0 until (rows.adapter?.itemCount ?: 0)).any {
            rows.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            rows.findViewById<View>(R.id.history_subtitle)?.isShown == true
        }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = home.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().single().binding.videoTypeRecycler
        waitFor { rows.findViewById<TextView>(R.id.typeText)?.takeIf { it.isShown }?.text == "Home Emby" } // the played server's row
        shadowOf(library).clearNextStartedActivities()
        (library.binding.videoSourceList.findViewHolderForAdapterPosition(0) as VideoSourceAdapter.VideoSourceViewHolder).binding.main.performClick()
        val server = Robolectric.buildActivity(MediaMainActivity::class.java, started(library)).setup().get()
        waitFor { showsHistory(server.supportFragmentManager.fragments.filterIsInstance<EmbyFragment>().single().binding.mediaSourceList) }
    }

    @Test
    fun nextGoesToTheFollowingEpisode() {
        val exo = play("EXO", PlayViewExo2::class.java)
        waitFor { exo.embyEpisodeAdapter?.currentList?.size == 2 }
        shadowOf(exo).clearNextStartedActivities()
        exo.binding.getNext.performClick()
        val next = started(exo)
        assertEquals(PlayViewExo2::class.java.name, next.component?.className)
        assertEquals(episode(2).id, next.getStringExtra("videoId"))
    }

    @Test
    fun aLongPressOnPlayOffersThePlayersAndPlaysInThePickedOne() {
        val mpv = playing("EXO", PlayViewMpv::class.java) { detail ->
            detail.binding.playBtn.performLongClick()
            waitFor { ShadowPopupMenu.getLatestPopupMenu() != null }
            val menu = ShadowPopupMenu.getLatestPopupMenu().menu
            assertEquals(listOf("MPV", "EXO", "VLC", app.getString(R.string.other_player)), (0 until menu.size()).map { menu.getItem(it).title.toString() })
            pickMenu("MPV")
            assertEquals(PlayViewMpv::class.java.name, shadowOf(detail).peekNextStartedActivity()?.component?.className)
        }.get()
        waitFor { mpv.binding.player.paused == false && mpv.binding.player.duration == 20.0 }
    }

    @Test
    fun progressStopAndTheTraktScrobbleReachTheServers() {
        val trakt = TraktServer().start()
        System.setProperty("afusekt.host.trakt", trakt.baseUrl)
        open(AccountView::class.java).binding.trakt.performClick()
        waitFor { SpUtil.getString2(app, "access_token").isNotEmpty() }
        // Episode 2 lasts 10 s: tiny.mp4 with its movie timescale (mvhd's, at byte 60) doubled, so its edit list keeps the first half;
        // 1000 zeros after its last box make it 3.57 KB (episode 1: 2.60 KB), and it has two subtitles of its own (fi, sv); episode 1 has en, is.
        File(media, "Shows/Quiet Bay/Season 1/Quiet Bay S01E02.mp4").apply { writeBytes(readBytes().also { java.nio.ByteBuffer.wrap(it).putInt(60, 2000) } + ByteArray(1000)) }
        for ((file, line) in listOf("S01E02.fi" to "Hei lahti", "S01E02.sv" to "Hej vik", "S01E01.is" to "Hallo vik"))
            File(media, "Shows/Quiet Bay/Season 1/Quiet Bay $file.srt").writeText("1\n00:00:00,000 --> 00:00:19,000\n$line\n")
        val exo = play("EXO", PlayViewExo2::class.java)
        waitFor { "Progress" in emby.sessionReports }
        assertTrue(episode(1).positionTicks > 0)
        // Episode 1's second subtitle, picked in the player's menu, shows.
        fun cues() = exo.player.currentCues.cues.map { it.text.toString() }
        exo.binding.playViewOtherControl.subtitle.performClick()
        popupList(app.getString(R.string.same_path_subtitle))
        subtitleRows("is (SRT)")
        waitFor { cues() == listOf("Hallo vik") }
        // Picked again in the player's track list, it stays the pick the next episode takes.
        exo.binding.playViewOtherControl.subtitle.performClick()
        popupList(app.getString(R.string.subtitle_text))
        popupList(checkedPopupItem().toString())
        // From 85% the next episode is queued by a request that takes real time; the looper's clock runs ahead of it, so it steps slowly there.
        waitFor { exo.binding.seekBar.progress > 17_000 }
        val stops = emby.sessionReports.count { it == "Stopped" }
        waitFor(10) { exo.player.mediaItemCount == 2 }
        // Episode 1, played to its end, is stopped there under its own id; episode 2 goes on from its start.
        waitFor { exo.player.currentMediaItemIndex == 1 && episode(1).positionTicks == 200_000_000L }
        assertTrue(episode(2).positionTicks < 200_000_000L)
        // The seek bar and the total time (and so the next preload's 85% and the saved share) take episode 2's own length.
        waitFor { exo.binding.seekBar.max == 10_000 && exo.binding.progressAll.text.toString() == "00:10" }
        // It opens with the second of its own subtitles, as the pick in episode 1 was the second of its.
        waitFor { cues() == listOf("Hej vik") }
        // The media-info line (shown with the controls), the versions it opens and the subtitle list are episode 2's.
        exo.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        waitFor { exo.binding.pixel.isShown && exo.binding.pixel.text.endsWith(",3.57 KB") }
        exo.binding.pixel.performClick()
        assertEquals(listOf("Quiet Bay S01E02"), popupList())
        exo.binding.playViewOtherControl.subtitle.performClick()
        popupList(app.getString(R.string.same_path_subtitle))
        // Picked there, fi shows on episode 2, which plays on: since the move only episode 1 was stopped.
        assertEquals(listOf("fi (SRT)", "sv (SRT)"), subtitleRows("fi (SRT)"))
        waitFor { cues() == listOf("Hei lahti") && exo.player.isPlaying }
        assertEquals(stops + 1, emby.sessionReports.count { it == "Stopped" })
        waitFor { exo.player.playbackState == Player.STATE_ENDED && emby.sessionReports.last() == "Stopped" }
        // The episode played to its end (the player goes on into episode 2, queued near the end) is stopped under its number.
        waitFor { trakt.scrobbles.map { it.action }.take(2) == listOf("start", "stop") }
        assertEquals(1L, (trakt.scrobbles[1].body["episode"] as Map<*, *>)["number"])
        assertEquals(100.0, (trakt.scrobbles[1].body["progress"] as Number).toDouble(), 1.0)
        trakt.stop()
    }

    @Test
    fun vlcAndMpvReportProgressAndStopToo() {
        play("VLC", PlayViewVlc::class.java)
        waitFor { "Progress" in emby.sessionReports && emby.sessionReports.last() == "Stopped" }
        emby.sessionReports.clear()
        play("MPV", PlayViewMpv::class.java)
        waitFor { "Progress" in emby.sessionReports && emby.sessionReports.last() == "Stopped" }
    }

    @Test
    fun aResumedEpisodeLeftWhileTheVideoOpensKeepsAPositionInsideIt() {
        for ((player, type) in listOf("VLC" to PlayViewVlc::class.java, "MPV" to PlayViewMpv::class.java)) {
            episode(1).positionTicks = 10_000_000
            emby.sessionReports.clear()
            val screen = playing(player, type)
            // The user waits while the player opens the file, then leaves the screen.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(95))
            screen.pause()
            waitFor { emby.sessionReports.lastOrNull() == "Stopped" }
            assertTrue(episode(1).positionTicks in 1..200_000_000L) // within the 20 s file
            screen.destroy()
        }
    }
}
