/*
 * Each test starts from a forgotten database, signed in and synced with an account that has no
 * sources, then opens AccountView. Trakt and OpenSubtitles each run on a local server whose
 * address is given to the app through a system property set before the screen opens. The settings
 * test uses TestAccount's server and reads its account store directly. Results are checked in the
 * values SpUtil stores, not on screen.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.pelnolor.afusekt.TestAccount
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.servers.OpenSubtitlesServer
import stubs.servers.TraktServer

/** From the app's start, the account screen signs in to Trakt and OpenSubtitles and keeps the settings on the user's account. */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        forgetDatabase()
        TestAccount.signInAndSync("", 0)
    }

    @After
    fun tearDown() = closeScreens()

    @Test
    fun traktSignsInByDeviceCodeAndOutByLongPress() {
        val trakt = TraktServer().start()
        // Set before AccountView opens, so the screen's Trakt requests go to the local server.
        System.setProperty("afusekt.host.trakt", trakt.baseUrl)
        val view = open(AccountView::class.java)
        view.binding.trakt.performClick()
        // A stored access_token marks the end of the sign-in; only then is the dialog's QR image
        // read.
        waitFor { SpUtil.getString2(app, "access_token").isNotEmpty() }
        // The QR code shown carries the device code's address and user code.
        val qr = (ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.qrCode).drawable as BitmapDrawable).bitmap
        // getPixels fills ARGB ints row by row, the layout RGBLuminanceSource expects, so zxing
        // decodes exactly the bitmap shown.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        assertEquals("${trakt.baseUrl}/activate/AFUSE123", read.text)
        view.binding.trakt.performLongClick()
        // A long press signs out: the stored token goes back to an empty string.
        assertEquals("", SpUtil.getString2(app, "access_token"))
        trakt.stop()
    }

    @Test
    fun openSubtitlesSignInKeepsTheToken() {
        val server = OpenSubtitlesServer(Files.createTempDirectory("subs").toFile(), "reader", "pw").start()
        System.setProperty("afusekt.host.opensubtitles", server.baseUrl)
        open(AccountView::class.java).binding.opensubtitle.performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputLayout>(R.id.username)!!.editText!!.setText("reader")
        dialog.findViewById<TextInputLayout>(R.id.password)!!.editText!!.setText("pw")
        dialog.findViewById<android.view.View>(R.id.login)!!.performClick()
        // The stored token must be one the server issued, not merely a non-empty value.
        waitFor { SpUtil.getString2(app, "open_subtitle_token") in server.tokens }
        server.stop()
    }

    @Test
    fun settingsArePushedToTheAccountAndPulledBack() {
        val server = TestAccount.server
        // true is the value pushed; it is set to false locally before the pull, so only the pull
        // can make it true again.
        SpUtil.putBoolean2(app, "popularTmdb", true)
        val view = open(AccountView::class.java)
        fun choose(item: Int) {
            view.binding.appConfigSync.performClick()
            val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
            // The popup's listener is called directly with item 0 (push) or item 1 (pull), as a
            // menu click would call it.
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(item))
        }
        choose(0)
        // The push counts as done once the server's account holds a TV config.
        waitFor { server.accounts["viewer"]!!.configs["TV"] != null }
        SpUtil.putBoolean2(app, "popularTmdb", false)
        choose(1)
        waitFor { SpUtil.getBoolean2(app, "popularTmdb", false) }
    }
}
