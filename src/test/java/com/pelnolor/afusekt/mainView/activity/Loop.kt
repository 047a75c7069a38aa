package com.pelnolor.afusekt.mainView.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusektv.R
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.util.ReflectionHelpers
import androidx.test.platform.app.InstrumentationRegistry

/** Runs the main looper, its clock moving on, while the app works on other threads: until done() or ten seconds. */
fun waitFor(stepMs: Long = 100, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        Thread.sleep(20)
    }
    assertTrue(done())
}

/** Opens a screen as openActivityWithMessage does. */
fun <T : Activity> open(type: Class<T>, msg: String? = null): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), type).putExtra("msg", msg)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The database is a process-wide singleton: a test that calls this starts from its own file, not the rows of tests before it. */
fun forgetDatabase() {
    val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as AppDatabase?)?.close()
    field.set(null, null)
}

/**
 * A screen test's end (its @After): the screens it opened are closed as Android closes them (paused, stopped, destroyed,
 * their windows removed), the windows still up (popups, dialogs) are removed and running animations finish, so that
 * nothing of this test is laid out or called back in the next test's set-up, where no application exists yet.
 */
fun closeScreens() {
    // A dialog dismissed here first: its dismiss posted from another thread then finds it closed, not its window gone.
    ShadowDialog.getShownDialogs().forEach { it.dismiss() }
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    for (activity in Stage.values().filter { it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }.distinct()) {
        // A screen whose shadow holds no controller (LibraryView opened by TestAccount was seen so) is ended through the instrumentation.
        ReflectionHelpers.getField<ActivityController<*>?>(shadowOf(activity), "controller")?.close()
            ?: with(InstrumentationRegistry.getInstrumentation()) {
                val stage = monitor.getLifecycleStageOf(activity)
                if (stage == Stage.RESUMED) callActivityOnPause(activity)
                if (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED)) callActivityOnStop(activity)
                callActivityOnDestroy(activity)
            }
    }
    val windows = WindowManagerGlobal.getInstance()
    for (view in windows.windowViews) windows.removeView(view, true)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** The rows of the player's subtitle dialog shown last (SubtitleAdapterExo's); clicks the one titled [title] when given. */
fun subtitleRows(title: String? = null): List<String> {
    val list = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<RecyclerView>(com.pelnolor.afusektv.R.id.track_list)!!
    list.measure(1920, 1080)
    list.layout(0, 0, 1920, 1080)
    val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
    val names = rows.map { it.findViewById<TextView>(com.pelnolor.afusektv.R.id.name).text.toString() }
    if (title != null) rows[names.indexOf(title)].performClick()
    return names
}

/** The list of the popup shown last. */
private fun latestPopupList(): ListView {
    fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
    return list(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
}

/** The row that the list popup shown last has checked (a player's track menu). */
fun checkedPopupItem(): Any = latestPopupList().let { it.getItemAtPosition(it.checkedItemPosition) }

/** The rows of the list popup shown last, below its title (a submenu's) if it has one; clicks the one titled [title] when given. */
fun popupList(title: String? = null): List<String> {
    val lv = latestPopupList()
    val rows = (lv.headerViewsCount until lv.adapter.count).map { lv.adapter.getItem(it).toString() }
    if (title != null) (rows.indexOf(title) + lv.headerViewsCount).let { lv.performItemClick(lv.adapter.getView(it, null, lv), it, lv.adapter.getItemId(it)) }
    return rows
}

/** The rows that show a check in the submenu titled [title] of the list popup shown last. */
fun checkedPopupRows(title: String): List<String> {
    val lv = latestPopupList()
    val menu = (lv.headerViewsCount until lv.adapter.count).map { lv.adapter.getItem(it) as MenuItem }.first { it.title == title }.subMenu!!
    return (0 until menu.size()).map(menu::getItem).filter { it.isChecked }.map { it.title.toString() }
}

/** An H.264 decoder for ExoPlayer (or one for the audio [mime]): Robolectric's MediaCodec passes the samples through. */
fun addAvcDecoder(mime: String = MediaFormat.MIMETYPE_VIDEO_AVC) {
    val avc = MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) }
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.${mime.substringAfter('/')}.decoder").setIsEncoder(false)
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
            .apply { if (mime.startsWith("video/")) setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)) }.build()).build())
    ShadowMediaCodec.addDecoder("test.${mime.substringAfter('/')}.decoder", ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
}

/** Picks a title from the menu that the last PopupMenu shows. */
fun pickMenu(title: String) {
    val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
    val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == title }
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
}

/** Picks an entry of the source tile's menu in LibraryView. */
fun tileMenu(library: LibraryView, source: VideoSource, title: Int) {
    LibraryViewVideoSourceClickListener(library).onVideoSourceLongClick(source, library.binding.videoSourceList)
    pickMenu(library.getString(title))
}

/** The rows a drive's VideoBrowser lists, by the name they show. */
fun rows(browser: VideoBrowser): Map<String, View> {
    val list: RecyclerView = browser.binding.fileFold
    list.measure(1920, 1080)
    list.layout(0, 0, 1920, 1080)
    return (0 until list.childCount).map { list.getChildAt(it) }
        .associateBy { it.findViewById<TextView>(R.id.folder_name).text.toString() }
}

/** Opens a row's menu in the browser and picks an action (刷新 refreshes a folder into the library, waited for to its end). */
fun act(browser: VideoBrowser, name: String, action: String) {
    fun loading() = ShadowDialog.getShownDialogs().count { it === browser.loadingDialog }
    val shown = loading()
    rows(browser).getValue(name).performClick()
    pickMenu(action)
    // A refresh writes (on a refresh, deletes and writes again) the folder's rows one by one, on a thread that outlives the
    // screen: a count of rows can hold before it ends, and its last writes could reach the next test. Its loading dialog
    // goes up before it writes and down when it ends.
    if (action == "刷新") waitFor { loading() > shown && !browser.loadingDialog.isShowing }
}
