package com.pelnolor.afusekt.mainView.activity

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.pelnolor.afusektv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings screens: what the user changes is stored and shown again when the screen is opened anew. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun playSettingsAreShownAsChangedAfterARestart() {
        val play = app.getString(R.string.play_set)
        val first = open(SettingView::class.java, play)
        first.binding.autoJumpBox.performClick()
        first.binding.introStartTime.value = 30f
        val row = first.settingItems.indexOfFirst { it.title == "auto_next" }
        shadowOf(Looper.getMainLooper()).idle()
        first.binding.settingList.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        first.finish()

        val again = open(SettingView::class.java, play)
        assertTrue(again.binding.autoJumpSwitch.isChecked)
        assertEquals(30f, again.binding.introStartTime.value)
        assertFalse(again.settingItems.first { it.title == "auto_next" }.select)
    }

    @Test
    fun vlcHardwareAccelerationIsShownAsChosen() {
        val first = open(VlcPlayerConfig::class.java)
        first.binding.hardwareAcceleration.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 1, 1) }
        val again = open(VlcPlayerConfig::class.java)
        assertEquals("Decode", again.binding.hardwareAccelerationValue.text.toString())
    }

    @Test
    fun addedDanmakuApiIsListedAfterARestart() {
        open(DanmakuSettingView::class.java).binding.danmakuApi.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputLayout>(R.id.orderName)!!.editText!!.setText("Mine")
        dialog.findViewById<TextInputLayout>(R.id.orderAddress)!!.editText!!.setText("http://127.0.0.1:9/danmaku")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog hands the click on through the main looper
        val again = open(DanmakuSettingView::class.java)
        assertTrue(again.apiList.any { it.name == "Mine" && it.url == "http://127.0.0.1:9/danmaku" })
    }
}
