package com.pelnolor.afusekt

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaFormat
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelnolor.afusekt.bean.PlayContent
import com.pelnolor.afusekt.bean.TvPlayControl
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.LibraryView
import com.pelnolor.afusekt.mainView.activity.VideoBrowser
import com.pelnolor.afusekt.mainView.activity.closeScreens
import com.pelnolor.afusekt.mainView.activity.VideoDetailView
import com.pelnolor.afusekt.mainView.activity.addAvcDecoder
import com.pelnolor.afusekt.mainView.activity.checkedPopupItem
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.mainView.activity.popupList
import com.pelnolor.afusekt.mainView.activity.checkedPopupRows
import com.pelnolor.afusekt.mainView.activity.subtitleRows
import com.pelnolor.afusekt.mainView.activity.waitFor as waitWhilePlaying
import com.pelnolor.afusekt.mainView.activity.act
import com.pelnolor.afusekt.mainView.activity.pickMenu
import com.pelnolor.afusekt.mainView.activity.rows
import com.pelnolor.afusekt.mainView.activity.tileMenu
import com.pelnolor.afusekt.mainView.MainActivity
import com.pelnolor.afusekt.mainView.fragments.homeFragments.VideoFragment
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapterDiff
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.service.DemoIntentService
import com.pelnolor.afusekt.service.VideoDataService
import com.pelnolor.afusektv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.videolan.libvlc.MediaPlayer
import stubs.servers.AListServer
import stubs.servers.AliyunDriveServer
import stubs.servers.Drive115Server
import stubs.servers.Drive123Server
import stubs.servers.Drive189Server
import stubs.servers.LocalDriveServers
import stubs.servers.TmdbServer
import java.io.File

/**
 * One source of each drive type, synced from the account into LibraryView, gone into, browsed and
 * scanned into the library through VideoBrowser's menu, refreshed after a file is added, deleted.
 * WebDAV and SMB are real servers (rclone, smbd); the others are the stand-ins in stubs/servers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class DriveSourcesTest {
    companion object {
        val media: File = LocalDriveServers.mediaFolder()
        val alist by lazy { AListServer(media, "alist", "alistpw").start() }
        val aliyun by lazy { AliyunDriveServer(media).also { it.start(); System.setProperty("afusekt.host.aliyun", it.address) } }
        val d115 by lazy {
            Drive115Server(media).start().also {
                System.setProperty("afusekt.host.drive115", it.address)
                System.setProperty("afusekt.host.drive115passport", it.address)
            }
        }
        val d123 by lazy {
            Drive123Server(media, "acc123", "pw123", "tok123").start().also {
                for (host in listOf("drive123open", "drive123", "drive123login")) System.setProperty("afusekt.host.$host", it.address)
            }
        }
        val d189 by lazy { Drive189Server(media, "session189").start().also { System.setProperty("afusekt.host.drive189", it.address) } }
        /**
         * The servers stop with the class. smbd ends before the JVM does: the app's jcifs context, closed by its shutdown hook,
         * would otherwise wait out its reply timeout (30 s) for a tree disconnect whose reply its own reader thread can't take.
         */
        @AfterClass @JvmStatic
        fun stopServers() {
            for (server in listOf(alist, aliyun, d115, d123, d189)) server.stop()
            LocalDriveServers.stop()
        }

        val webdav by lazy { LocalDriveServers.webdav(media, "dav", "dav/pw") }
        val smb by lazy { LocalDriveServers.smb(media, "smbpw") }

        val sources by lazy {
            listOf(
                TestAccount.source(webdav, "dav", "webdav", "dav", "dav/pw", "", webdav),
                TestAccount.source("$smb*media", "smb", "SMB", "root", "smbpw", "", "/media/"),
                TestAccount.source("${alist.address}*root", "alist", "alist", "alist", "alistpw"),
                TestAccount.source("root", "aliyun", "AliYun", "", "", "refresh-ali", aliyun.driveId),
                TestAccount.source("${d115.address}*0", "115", "drive115", "acc115", "", "refresh115"),
                TestAccount.source("${d123.address}*0", "123", "drive123", "acc123", "pw123", "tok123"),
                TestAccount.source("${d189.address}*-11", "189", "drive189", "acc189", "", "token189", "session189"),
            ).joinToString(",")
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getDatabase(app)

    /** Runs the main looper while the app works in the background, until done() or twenty seconds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private lateinit var library: LibraryView

    @After
    fun tearDown() = closeScreens()

    @Before
    fun signInAndSync() {
        // The detail screen asks TMDB for logos: the named host points at this machine, where nobody answers.
        for (host in listOf("tmdb", "tmdbimage")) System.setProperty("afusekt.host.$host", "http://127.0.0.1:9")
        db.clearAllTables()
        library = TestAccount.signInAndSync(sources, 7)
    }

    private fun source(type: String): VideoSource = db.getVideoSourceDao().getAllSources().first { it.sourceType == type }

    private fun tileMenu(source: VideoSource, title: Int) = tileMenu(library, source, title)

    /** Goes into the source through its tile's menu; the browser that opens. */
    private fun open(source: VideoSource): VideoBrowser {
        shadowOf(library).clearNextStartedActivities()
        tileMenu(source, R.string.go_in)
        waitFor { shadowOf(library).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(VideoBrowser::class.java, shadowOf(library).nextStartedActivity).setup().get()
    }

    private fun goIn(source: VideoSource) = open(source).also { browser -> waitFor { rows(browser).isNotEmpty() } }


    private fun counts(source: VideoSource) =
        db.getMovieDataDao().findListBySourceId(source.id).size to db.getTvDataDao().findListBySourceId(source.id).size

    /** The whole job for one source: browse, scan the movie and series folders, add a file, refresh, delete. */
    private fun scanRefreshDelete(type: String) {
        val source = source(type)
        val browser = goIn(source)
        assertEquals(setOf("Movies", "Shows"), rows(browser).keys.map { it.trimEnd('/') }.toSet())
        val movies = rows(browser).keys.first { it.startsWith("Movies") }
        val shows = rows(browser).keys.first { it.startsWith("Shows") }
        act(browser, movies, "刷新")
        waitFor { counts(source).first == 2 }
        act(browser, shows, "刷新")
        waitFor { counts(source).second == 2 }
        assertTrue(db.getTvDataDao().findListBySourceId(source.id).all { it.tvSeason == 1 && it.tvEpisode in 1..2 })

        addAndRefresh(browser, movies, "Movies/Gamma.2021.mkv") { counts(source).first == 3 }
        seenAtHome(4)
        delete(source)
    }

    /**
     * The home screen (MainActivity's VideoFragment) shows the imported videos, a series as one, in its 其他 row:
     * with no TMDB match here, none has metadata.
     */
    private fun seenAtHome(videos: Int) {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val rows = home.get().supportFragmentManager.fragments.filterIsInstance<VideoFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.videoTypeRecycler).adapter as VideoTypeRecyclerAdapterDiff
        waitFor { rows.currentList.any { it.id == "other" && it.adapter.itemCount == videos } }
        home.pause().stop().destroy()
    }

    /** A file added to the served folder shows up in the library once its folder is refreshed. */
    private fun addAndRefresh(browser: VideoBrowser, folder: String, file: String, done: () -> Boolean) {
        val added = File(media, file).apply { writeText("new") }
        try {
            act(browser, folder, "刷新")
            waitFor(done)
        } finally {
            added.delete()
        }
    }

    /** Deletes the source through its tile's menu: it and its videos leave the library. */
    private fun delete(source: VideoSource) {
        tileMenu(source, R.string.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { db.getVideoSourceDao().findById(source.id) == null }
        waitFor { counts(source) == (0 to 0) }
    }

    @Test fun webdav() = scanRefreshDelete("webdav")
    @Test fun smb() = scanRefreshDelete("SMB")
    @Test fun alist() = scanRefreshDelete("alist")
    @Test fun drive115() = scanRefreshDelete("drive115")
    @Test fun drive123() = scanRefreshDelete("drive123")
    @Test fun drive189() = scanRefreshDelete("drive189")

    /** A name that marks its season and episode with a dot between them (S01.E03) is scanned as that episode. */
    @Test
    fun aDottedSeasonAndEpisodeIsScannedAsThatEpisode() {
        val source = source("webdav")
        val browser = goIn(source)
        val shows = rows(browser).keys.first { it.startsWith("Shows") }
        addAndRefresh(browser, shows, "Shows/Show1/Show1.S01.E03.mkv") { counts(source).second == 3 }
        assertTrue(db.getTvDataDao().findListBySourceId(source.id).any { it.tvSeason == 1 && it.tvEpisode == 3 })
    }

    /** A 123 folder's refresh tells the user it has begun and that it succeeded, as the other drives' do. */
    @Test
    fun drive123RefreshIsTold() {
        val browser = goIn(source("drive123"))
        act(browser, rows(browser).keys.first { it.startsWith("Movies") }, "刷新")
        waitFor { ShadowToast.getTextOfLatestToast() == "刷新成功" }
        assertTrue(ShadowToast.showedToast("正在刷新…"))
    }

    @Test
    fun aliyun() {
        // Refreshing an Aliyun folder files everything in it as episodes (the code asks for TV);
        // movies come in one by one through 导入.
        val source = source("AliYun")
        val browser = goIn(source)
        act(browser, "Shows", "刷新")
        waitFor { counts(source).second == 2 }
        addAndRefresh(browser, "Shows", "Shows/Show1/Show1.S01E03.mkv") { counts(source).second == 3 }
        act(browser, "Movies", "进入")
        waitFor { shadowOf(browser).peekNextStartedActivity() != null }
        val folder = Robolectric.buildActivity(VideoBrowser::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        waitFor { rows(folder).size == 2 }
        for (name in rows(folder).keys) act(folder, name, "导入")
        waitFor { counts(source).first == 2 }
        seenAtHome(3)
        delete(source)
    }

    /**
     * Writes the test video and an .srt saying [line] beside it as [episode] of the series folder [series], scans the
     * source's Shows folder through its browser and presses the episode's play button in its detail: the player started.
     * [video] is tiny.mp4, or tiny-two-audio.mp4: the same with two AAC tracks added, English and Spanish (one sample
     * each, pointing into the video's data: tracks to list, not to decode).
     */
    private fun playNewEpisode(source: VideoSource, series: String, line: String, episode: String = "S01E01", video: String = "tiny.mp4"): Intent {
        val folder = File(media, "Shows/$series").apply { mkdirs() }
        File(folder, "$series.$episode.mp4").writeBytes(javaClass.getResourceAsStream("/media/$video")!!.readBytes())
        File(folder, "$series.$episode.srt").writeText("1\n00:00:00,000 --> 00:00:19,000\n$line\n")
        val browser = goIn(source)
        act(browser, rows(browser).keys.first { it.startsWith("Shows") }, "刷新")
        // The whole folder, subtitle left out: the scan writes earlier episodes' rows again as it adds later ones.
        waitFor { db.getTvDataDao().findListBySourceId(source.id).size == 3 }
        val episode = db.getTvDataDao().findListBySourceId(source.id).first { it.fileName.startsWith(series) }
        val detail = Robolectric.buildActivity(VideoDetailView::class.java,
            Intent(app, VideoDetailView::class.java).putExtra("videoId", episode.id).putExtra("type", "tv")).setup().get()
        waitFor { detail.binding.playBtn.hasOnClickListeners() }
        shadowOf(detail).clearNextStartedActivities() // a screen started before would pass the wait below before the player starts
        detail.binding.playBtn.performClick()
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        return shadowOf(detail).nextStartedActivity
    }

    /**
     * A WebDAV episode played from its detail screen in ExoPlayer: the .srt beside it is listed
     * under its plain name, picked, fetched with the source's login and given to the player.
     */
    @Test
    fun webdavSubtitleBesideTheEpisodeIsPicked() {
        try {
            addAvcDecoder()
            SpUtil.getInstance().putString(app, app.getString(R.string.select_play), "EXO")
            val exo = Robolectric.buildActivity(PlayViewExo2::class.java, playNewEpisode(source("webdav"), "Tide Clock", "High tide")).setup().get()
            waitWhilePlaying { exo.subtitleList.size == 1 }
            exo.binding.playViewOtherControl.subtitle.performClick()
            popupList(app.getString(R.string.same_path_subtitle))
            assertEquals(listOf("Tide Clock.S01E01.srt"), subtitleRows("Tide Clock.S01E01.srt"))
            waitWhilePlaying { exo.player.currentCues.cues.map { it.text.toString() } == listOf("High tide") && exo.player.isPlaying }
        } finally {
            File(media, "Shows/Tide Clock").deleteRecursively()
        }
    }

    /**
     * An SMB episode played from its detail screen opens in VLC (SMB always does) on the share's address with the
     * source's login: the stand-in reads the file over SMB and plays; the .srt beside it is fetched, attached, listed in
     * the subtitle button's menu and shown once picked there. libVLC's own audio track plays; tracks picked in the menus
     * stay through a pause, and the audio track comes back on the next play.
     */
    @Test
    fun anSmbEpisodePlaysInVlcWithTheSubtitleBesideIt() {
        try {
            val intent = playNewEpisode(source("SMB"), "Reef Lamp", "Low tide", video = "tiny-two-audio.mp4")
            val vlc = Robolectric.buildActivity(PlayViewVlc::class.java, intent).setup().get()
            val player = vlc.mediaPlayer!!
            waitWhilePlaying { player.isPlaying && player.length == 20_000L && player.time > 0 }
            waitWhilePlaying { player.spuTracks.orEmpty().any { it.name == "Reef Lamp.S01E01.srt" } }
            vlc.binding.control.subtitle.performClick()
            popupList(app.getString(R.string.subtitle_text))
            popupList("Reef Lamp.S01E01.srt")
            assertEquals("Reef Lamp.S01E01.srt", player.spuTracks.first { it.id == player.spuTrack }.name)
            fun audio(p: MediaPlayer) = p.audioTracks.first { it.id == p.audioTrack }.name
            assertEquals("en", audio(player))
            vlc.binding.control.audioTrack.performClick()
            popupList("es")
            vlc.binding.control.subtitle.performClick()
            popupList(app.getString(R.string.subtitle_text))
            popupList("Disable")
            repeat(2) { vlc.binding.control.playPause.performClick() }
            assertEquals("es" to -1, audio(player) to player.spuTrack)
            val again = Robolectric.buildActivity(PlayViewVlc::class.java, intent).setup().get().mediaPlayer!!
            waitWhilePlaying { again.isPlaying && again.length == 20_000L }
            assertEquals("es", audio(again))
        } finally {
            File(media, "Shows/Reef Lamp").deleteRecursively()
        }
    }

    /**
     * A WebDAV episode played from its detail screen in VLC, chosen in the settings: libVLC logs in with the source's login
     * (its password's "/" percent-encoded in the address);
     * the subtitle menu's 同目录字幕 lists the .srts of the same season and episode beside it, under their plain names ("+" kept).
     * The audio track picked in its menu is the one ExoPlayer plays the episode with next time.
     * mpv, from the same intent, lists them too, and the one picked there is the subtitle it shows.
     */
    @Test
    fun aWebdavEpisodePlaysInVlc() {
        try {
            SpUtil.getInstance().putString(app, app.getString(R.string.select_play), "VLC")
            File(media, "Shows/Salt Road/Salt Road.S02E03.en+is.srt").apply { parentFile!!.mkdirs() }.writeText("1\n00:00:00,000 --> 00:00:19,000\nDusk\n")
            val intent = playNewEpisode(source("webdav"), "Salt Road", "Dusk", "S02E03", "tiny-two-audio.mp4")
            val vlcScreen = Robolectric.buildActivity(PlayViewVlc::class.java, intent).setup()
            val vlc = vlcScreen.get()
            val player = vlc.mediaPlayer!!
            waitWhilePlaying { player.isPlaying && player.length == 20_000L && player.time > 0 && vlc.subtitleList.size == 2 }
            vlc.binding.control.subtitle.performClick()
            popupList(app.getString(R.string.same_path_subtitle))
            assertEquals(listOf("Salt Road.S02E03.en+is.srt", "Salt Road.S02E03.srt"), popupList().sorted())
            vlc.binding.control.audioTrack.performClick()
            popupList("es")
            vlcScreen.pause().stop().destroy()
            addAvcDecoder()
            addAvcDecoder(MediaFormat.MIMETYPE_AUDIO_AAC)
            val exoScreen = Robolectric.buildActivity(PlayViewExo2::class.java, Intent(intent).setClass(app, PlayViewExo2::class.java)).setup()
            val exo = exoScreen.get()
            waitWhilePlaying { exo.player.isPlaying }
            exo.binding.playViewOtherControl.audioTrack.performClick()
            assertEquals("es", checkedPopupItem())
            exoScreen.pause().stop().destroy()
            // mpv lists both too; the second, picked there, is the subtitle it shows.
            val mpv = Robolectric.buildActivity(PlayViewMpv::class.java, intent).setup().get()
            waitWhilePlaying { mpv.binding.player.paused == false && mpv.binding.player.tracks["sub"]?.size == 2 } // 无 and the first, loaded as it opens
            mpv.binding.subtitle.performClick()
            popupList(app.getString(R.string.same_path_subtitle))
            assertEquals(listOf("Salt Road.S02E03.en+is.srt", "Salt Road.S02E03.srt"), popupList("Salt Road.S02E03.srt"))
            waitWhilePlaying { mpv.binding.player.tracks["sub"]?.size == 3 && !mpv.loadingDialog.isShowing }
            mpv.binding.subtitle.performClick()
            assertEquals(listOf("Salt Road.S02E03.srt"), checkedPopupRows(app.getString(R.string.subtitle_text)))
        } finally {
            File(media, "Shows/Salt Road").deleteRecursively()
        }
    }

    /**
     * A push message (through the push SDK's stand-in, as DemoIntentService gets it) plays an AList movie on the
     * home screen, from the address in the source's id; the movie's refresh in its detail asks the server about
     * its file, and a file gone from the server leaves the library.
     */
    @Test
    fun anAListMoviePlaysFromAPushMessageAndItsRefreshAsksTheServer() {
        val source = source("alist")
        val browser = goIn(source)
        // The sending device names the movie by its TMDB id, here from the file's name, which the home's scrape fetches.
        val tmdb = TmdbServer(File("src/test/resources/tmdb-catalogue.json")).start().also { System.setProperty("afusekt.host.tmdb", it.baseUrl) }
        val gamma = File(media, "Movies/Gamma.2021.[tmdbid=603].mkv").apply { writeText("movie-g") }
        try {
            act(browser, rows(browser).keys.first { it.startsWith("Movies") }, "刷新")
            ShadowPopupMenu.getLatestPopupMenu().dismiss()
            waitFor { counts(source).first == 3 }
            val home = Robolectric.buildActivity(MainActivity::class.java).setup()
            waitFor { db.getMovieDataDao().findListBySourceId(source.id).any { it.path.endsWith(gamma.name) && it.videoId == "603" } }
            val movie = db.getMovieDataDao().findListBySourceId(source.id).first { it.path.endsWith(gamma.name) }
            val index = db.getMovieDataDao().findListByVideoId(movie.videoId).indexOfFirst { it.id == movie.id }
            val control = TvPlayControl("phone", PlayContent(source.id, "alist", "movie", movie.videoId, index, 0, 0, 0, 0, 0))
            val push = Robolectric.buildService(DemoIntentService::class.java, Intent(app, DemoIntentService::class.java)
                .putExtra("payload", Gson().toJson(control).toByteArray())).create().startCommand(0, 1)
            var played: Intent? = null
            waitFor { played = played ?: shadowOf(home.get()).nextStartedActivity?.takeIf { it.hasExtra("msg") }; played != null }
            assertEquals(PlayViewExo2::class.java.name, played!!.component!!.className)
            assertEquals("movie-g", java.net.URL(played!!.getStringExtra("msg")).readText())

            gamma.delete()
            val detail = Robolectric.buildActivity(VideoDetailView::class.java,
                Intent(app, VideoDetailView::class.java).putExtra("videoId", movie.id).putExtra("type", "movie")).setup()
            waitFor { detail.get().binding.more.hasOnClickListeners() }
            detail.get().binding.more.performClick()
            pickMenu(app.getString(R.string.refresh_text))
            ShadowPopupMenu.getLatestPopupMenu().dismiss()
            waitFor { counts(source).first == 2 }
            detail.pause().stop().destroy()
            home.pause().stop().destroy()
            push.destroy()
        } finally {
            gamma.delete()
            browser.finish()
            tmdb.stop()
        }
    }

    /** The SMB tile's refresh checks the share (smb://host/path, with the source's login) and hands the source to the home's data service, which scans it and leaves a completion notice. */
    @Test
    fun theSmbTilesRefreshScansTheShare() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val source = source("SMB")
        tileMenu(source, R.string.refresh_text)
        var started: Intent? = null
        waitFor { started = started ?: shadowOf(home.get()).nextStartedService?.takeIf { it.component?.className == VideoDataService::class.java.name }; started != null }
        val service = Robolectric.buildService(VideoDataService::class.java, started).create().startCommand(0, 1)
        waitFor { counts(source) == (2 to 2) && shadowOf(service.get()).isStoppedBySelf }
        service.destroy()
        // The completion notice stays shown after the service ends.
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.any { shadowOf(it).contentText.contains("刮削完成") })
        home.pause().stop().destroy()
    }

    @Test
    fun wrongPasswordIsTold() {
        for (type in listOf("alist", "SMB")) db.getVideoSourceDao().updateSource(source(type).copy(pass = "wrong"))
        tileMenu(source("alist"), R.string.go_in)
        waitFor { ShadowToast.getTextOfLatestToast() == "password is incorrect" }
        open(source("SMB"))
        waitFor { ShadowToast.getTextOfLatestToast() == "连接失败" }
    }
}
