package com.pelnolor.afusekt.mainView.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.AppDatabase
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/** Runs the main looper, its clock moving on, while the app works on other threads: until done() or ten seconds. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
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

/** The rows of the list popup shown last; clicks the one titled [title] when given. */
fun popupList(title: String? = null): List<String> {
    fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
    val lv = list(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
    val rows = (0 until lv.adapter.count).map { lv.adapter.getItem(it).toString() }
    if (title != null) rows.indexOf(title).let { lv.performItemClick(lv.adapter.getView(it, null, lv), it, lv.adapter.getItemId(it)) }
    return rows
}

/** An H.264 decoder for ExoPlayer: Robolectric's MediaCodec passes the samples through. */
fun addAvcDecoder() {
    val avc = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC) }
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder").setIsEncoder(false)
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
            .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
    ShadowMediaCodec.addDecoder("test.avc.decoder", ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
}
