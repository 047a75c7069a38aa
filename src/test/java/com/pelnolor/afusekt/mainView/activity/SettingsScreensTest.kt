/*
 * Drives the settings screens end to end under Robolectric, from a signed-in app with one WebDAV
 * source and one movie row. Each test changes a control, reopens the screen to see the stored
 * value shown again, then starts whatever reads it: the detail screen's play button, the home, a
 * player, PlayTools or DandanTool. Screens are chained with next, which takes the intent the
 * previous click started, so every step relies on the click before it having started exactly that
 * screen. The @Before step prepares the database and the TMDB host property, and the @After step
 * closes screens and clears that property.
 */
package com.pelnolor.afusekt.mainView.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import com.google.android.material.textfield.TextInputLayout
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.TestAccount
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.mainView.MainActivity
import com.pelnolor.afusekt.mainView.fragments.homeFragments.VideoFragment
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.tools.DandanTool
import com.pelnolor.afusekt.tools.PlayTools
import com.pelnolor.afusektv.R
import `is`.xyz.mpv.MPVLib
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Settings, from the app's start (signed in, a WebDAV source synced): what the user changes on each settings screen is
 * shown again when the screen is reopened, and the player or screen that reads it acts on it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * A getter, so each read asks Robolectric for the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Runs before the sign-in and the insert, so those two writes are not undone by it.
        forgetDatabase()
        System.setProperty("afusekt.host.tmdb", "http://127.0.0.1:9") // the detail screen asks TMDB for logos: nobody answers
        // The source id "w1" is the sourceId of the row below, and its user and password "me"/"pw"
        // reappear as userinfo in the chooser address checked in
        // playSettingsChooseThePlayerAfterARestart.
        TestAccount.signInAndSync(TestAccount.source("w1", "NAS", "webdav", "me", "pw", path = "http://127.0.0.1:9/dav"), 1)
        // Row id 1 is the videoId that playHarbor hands to the detail screen, and its path is the
        // address another player receives.
        AppDatabase.getDatabase(app).getMovieDataDao().insert(MovieData(id = 1, sourceFiles = "/dav/Harbor Days.mkv",
            fileName = "Harbor Days", sourceType = "webdav", sourceId = "w1", videoYear = "2020", videoName = "Harbor Days",
            voteAverage = 7.0, videoId = "", collectionBackdropPath = "", collectionId = "", collectionName = "",
            collectionPosterPath = "", posterPath = "", categories = "", overview = "", releaseDate = "", backdropPath = "",
            path = "http://127.0.0.1:9/dav/Harbor Days.mkv", date = 0L, show = true, see = false, collection = false,
            pickCode = "", parentId = ""))
    }

    @After
    fun tearDown() {
        // Closes the screens first; the host property is cleared afterwards so it cannot reach the
        // next test.
        closeScreens()
        System.clearProperty("afusekt.host.tmdb")
    }

    /** Opens the screen that [from] started, as Android would. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each started screen
        // can be taken only once and a second call gets the next one or null.
        val intent = shadowOf(from).nextStartedActivity
        // Fails here with both class names if the click started some other screen, rather than
        // later on a null or a wrong cast.
        assertEquals(type.name, intent.component!!.className)
        // setup runs create, start and resume with the very intent that was started, so its extras
        // reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The play settings (or the general ones) as the settings menu opens them. */
    private fun settings(play: Boolean = true): SettingView {
        val config = open(ConfigActivity::class.java)
        (if (play) config.binding.playControl else config.binding.currency).performClick()
        return next(config, SettingView::class.java)
    }

    private fun pick(anchor: View, item: Int) {
        // The click shows a PopupMenu and the shadow hands back the latest one shown; calling its
        // listener with the item at index item acts as choosing it, for example index 1 leads to
        // "VLC" and index 2 to the mpv player in the tests below.
        anchor.performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(item))
    }

    /** The detail screen's play button: what it starts. */
    private fun playHarbor(): Intent {
        // videoId 1 matches the row inserted in signIn, and type "movie" is the kind of that row.
        val detail = Robolectric.buildActivity(VideoDetailView::class.java,
            Intent(app, VideoDetailView::class.java).putExtra("videoId", 1).putExtra("type", "movie")).setup().get()
        // Play is pressed only once the detail screen has wired a listener to its button, since a
        // click before then starts nothing.
        waitFor { detail.binding.playBtn.hasOnClickListeners() }
        // Drains whatever the detail screen already started, so the intent read after the click is
        // the play button's.
        while (shadowOf(detail).nextStartedActivity != null) Unit
        detail.binding.playBtn.performClick()
        // peek leaves the intent in the queue, so the nextStartedActivity below still returns it.
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        return shadowOf(detail).nextStartedActivity
    }

    private fun clickRow(view: SettingView, title: String) {
        // Lets the list bind its rows first; findViewHolderForAdapterPosition gives null for an
        // unbound row and the !! would throw, as it also would if indexOfFirst found no title and
        // returned -1.
        shadowOf(Looper.getMainLooper()).idle()
        val row = view.settingItems.indexOfFirst { it.title == title }
        view.binding.settingList.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    @Test
    fun playSettingsChooseThePlayerAfterARestart() {
        val first = settings()
        // Index 1 of the player menu is the one shown as "VLC" on reopening.
        pick(first.binding.playSelect, 1)
        first.binding.autoJumpBox.performClick()
        first.binding.introStartTime.value = 30f
        // After this one click the reopened screen reports the auto_next row as unselected.
        clickRow(first, "auto_next")
        // Finished before reopening, so the checks below read a fresh SettingView that loads the
        // stored values.
        first.finish()

        val again = settings()
        assertEquals("VLC", again.binding.playerValue.text.toString())
        assertTrue(again.binding.autoJumpSwitch.isChecked)
        assertEquals(30f, again.binding.introStartTime.value)
        assertFalse(again.settingItems.first { it.title == "auto_next" }.select)
        // With VLC chosen, the play button starts the VLC player screen.
        assertEquals(PlayViewVlc::class.java.name, playHarbor().component!!.className)

        // Another installed player: the source's address goes to the system chooser.
        clickRow(again, "Use a Other player")
        val chooser = playHarbor()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("http://me:pw@127.0.0.1:9/dav/Harbor Days.mkv", view.data.toString())
    }

    @Test
    fun eachPlayerScreensSettingReachesItsPlayer() {
        // Registers one HEVC decoder with the shadow codec list, which is why the ExoPlayer decode
        // list below shows exactly one entry.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.hevc.decoder").setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setColorFormats(intArrayOf(21)).setMediaFormat(
                android.media.MediaFormat.createVideoFormat("video/hevc", 1920, 1080)).build()).build())
        // Each call builds a new play settings screen and a new player screen, so values are read
        // again from storage.
        fun players(): PlayerConfigView {
            val play = settings()
            play.binding.playerSet.performClick()
            return next(play, PlayerConfigView::class.java)
        }
        val players = players()
        players.binding.mpvSet.performClick()
        // The software-decode box clicked here is what the reopened mpv screen shows as
        // decodeSwitch checked.
        next(players, MpvSettingView::class.java).binding.videoCodeDefaultSwBox.performClick()
        // The player screen is still open, so its next started intent comes from this exoSet
        // click.
        players.binding.exoSet.performClick()
        val exo = next(players, ExoPlayerConfig::class.java)
        // One click turns on the platform default stack; the reopened screen shows it checked and
        // OkHttp unchecked.
        exo.binding.forceDefault.performClick()
        exo.binding.decodeView.performClick()
        assertEquals(1, next(exo, EXODecodeList::class.java).binding.videoList.adapter!!.itemCount)
        players.binding.vlcSet.performClick()
        val vlc = next(players, VlcPlayerConfig::class.java)
        // Opens a list dialog; clicking position 1 chooses its second entry, shown afterwards as
        // "Decode".
        vlc.binding.hardwareAcceleration.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 1, 1) }

        // A new chain of screens, while the earlier ones stay open until closeScreens.
        val again = players()
        again.binding.mpvSet.performClick()
        assertTrue(next(again, MpvSettingView::class.java).binding.decodeSwitch.isChecked)
        again.binding.exoSet.performClick()
        next(again, ExoPlayerConfig::class.java).binding.let { assertTrue(it.forceDefaultStatus.isChecked && !it.forceOkhttpStatus.isChecked) }
        again.binding.vlcSet.performClick()
        assertEquals("Decode", next(again, VlcPlayerConfig::class.java).binding.hardwareAccelerationValue.text.toString())

        // mpv decodes in software; ExoPlayer reads over the platform's HTTP stack instead of OkHttp.
        pick(settings().binding.playSelect, 2)
        // Index 2 chosen just above makes the play button start the mpv screen.
        val mpv = playHarbor()
        assertEquals(PlayViewMpv::class.java.name, mpv.component!!.className)
        // Running the mpv screen's setup lets it apply its options before hwdec-current is read
        // back, where "no" means software decoding.
        Robolectric.buildActivity(PlayViewMpv::class.java, mpv).setup()
        assertEquals("no", MPVLib.getPropertyString("hwdec-current"))
        val factory = PlayTools.getInstance().createDataSourceFactory(app, "", false)
        // Reads DefaultDataSource.Factory's private field by reflection; getDeclaredField throws
        // NoSuchFieldException if the library has no field of that name.
        val base = DefaultDataSource.Factory::class.java.getDeclaredField("baseDataSourceFactory").apply { isAccessible = true }
        assertTrue(base.get(factory) is DefaultHttpDataSource.Factory)
    }

    @Test
    fun generalSettingsShowTheHomeBanner() {
        // A fresh home hides its banner before the switch is touched.
        assertEquals(View.GONE, Robolectric.buildActivity(MainActivity::class.java).setup().get().binding.banner.visibility)
        settings(play = false).binding.homeBanner.performClick()
        // A new home is built after the click, so it reads the setting when it is created.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, home.binding.banner.visibility)
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi") // a TV's screen, on which the cover size changes the home's columns
    fun coverSizeAndBannerLoopTimeAreDrawnKeptAndReadByTheHome() {
        // Renders the screen's views once onto a scratch bitmap; coerceAtLeast(1) is there because
        // Bitmap.createBitmap throws for a zero width or height, which a view without layout has.
        fun drawn(screen: Activity) = screen.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
        fun poster() = settings(play = false).let { it.binding.coverSet.performClick(); next(it, PosterShowView::class.java) }
        // The value is set on one screen and read back on a second, newly built one.
        poster().apply { drawn(this) }.binding.coverSize.value = 140f
        assertEquals(140f, poster().apply { drawn(this) }.binding.coverSize.value)
        // The home, opened next, draws its cards at that size: the screen split into one column more than such covers fill.
        val rows = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<VideoFragment>().single().binding.videoTypeRecycler
        // The card's width is read only once a card is shown, since before that no card exists or
        // its width has not been laid out.
        waitFor { rows.findViewById<View>(R.id.imageBox)?.isShown == true }
        val screen = app.resources.displayMetrics.widthPixels
        // With screen width W and the 140 cover width D, the columns are W / D + 1 and each card
        // gets W / columns; for example W 1920 (960dp at xhdpi) and D 280 give 6 + 1 = 7 columns
        // of 274 pixels.
        assertEquals(screen / (screen / app.resources.getDimensionPixelSize(R.dimen.video_item_width140) + 1), rows.findViewById<View>(R.id.imageBox).width)

        fun banner() = settings(play = false).let { it.binding.homeBannerSet.performClick(); next(it, BannerSetView::class.java) }
        // The same click generalSettingsShowTheHomeBanner uses to show the banner, made before the
        // loop time is set.
        settings(play = false).binding.homeBanner.performClick()
        banner().apply { drawn(this) }.binding.loopTime.value = 20f
        assertEquals(20f, banner().apply { drawn(this) }.binding.loopTime.value)
    }

    @Test
    fun addedDanmakuApiIsOfferedToThePlayers() {
        val play = settings()
        play.binding.danmuShow.performClick()
        // The danmakuApi row opens a dialog with a name field and an address field.
        next(play, DanmakuSettingView::class.java).binding.danmakuApi.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputLayout>(R.id.orderName)!!.editText!!.setText("Mine")
        dialog.findViewById<TextInputLayout>(R.id.orderAddress)!!.editText!!.setText("http://127.0.0.1:9/danmaku")
        // The positive button saves the entry that the two fields describe.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog hands the click on through the main looper
        val again = open(DanmakuSettingView::class.java)
        // The new entry is read back both from a reopened settings screen and from DandanTool,
        // through which the players are offered it.
        assertTrue(again.apiList.any { it.name == "Mine" && it.url == "http://127.0.0.1:9/danmaku" })
        assertTrue(DandanTool.getDanmakuApis(app, false).any { it.url == "http://127.0.0.1:9/danmaku" })
    }
}
