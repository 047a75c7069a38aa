/*
 * Drives the About screen's update offer, which it reads from MediaAllDataShareViewModel's
 * errorLiveData as an UpdateDate. In the first test VersionCheckRunnable puts that value there
 * from the account server's version answer, and UpdateFileServer serves a real file whose download
 * and install intent are checked. The other two tests set the value directly: with no update
 * nothing is offered, and with an empty server folder the download fails and nothing is started.
 * Screens are closed after each test.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pelnolor.afusekt.TestAccount
import com.pelnolor.afusekt.base.VersionCheckRunnable
import com.pelnolor.afusekt.networkOffical.ApiClientAfusekt
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import androidx.appcompat.app.AlertDialog
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.pelnolor.afusekt.viewModle.UpdateDate
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import com.pelnolor.afusektv.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.servers.UpdateFileServer

/** About: a newer version that the maker's server reports is offered, downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner::class)
class AboutViewTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = closeScreens()

    @Test
    fun newVersionIsDownloadedAndInstalled() {
        val folder = Files.createTempDirectory("updates").toFile()
        // 100,000 bytes counting up and wrapping through toByte, so a dropped or reordered chunk
        // changes the saved file and the byte comparison fails.
        val apk = ByteArray(100_000) { it.toByte() }
        File(folder, "AfusektV-armeabi-v7a-release_9.9.apk").writeBytes(apk)
        val host = UpdateFileServer(folder).start()
        // Fresh database, then sign-in with an account that has no sources, so the sync must
        // report a count of 0.
        forgetDatabase()
        TestAccount.signInAndSync("", 0)
        TestAccount.server.setVersion(JsonParser.parseString("""{"version": 99, "versionName": "9.9", "update": true,
            "versionContent": "fixes", "versionUrl": "${host.baseUrl}", "disableServer": []}""").asJsonObject)
        // The home asks for the version once the role check passes, which the stand-in refuses: asked here as the home asks.
        val answer = runBlocking { ApiClientAfusekt.getApiService(app).checkTvVersion() }.body()!!
        // The runnable gets the installed package info and the answer's data as a JSONObject; the
        // UpdateDate it leaves is checked for version 9.9 once About is open.
        VersionCheckRunnable(0, app.packageManager.getPackageInfo(app.packageName, 0), JSONObject(Gson().toJson(answer.data))).run()

        val config = open(ConfigActivity::class.java)
        config.binding.aboutSet.performClick()
        // About is built from the intent ConfigActivity started on the click, so it gets the same
        // extras the app would pass.
        val about = Robolectric.buildActivity(AboutView::class.java, shadowOf(config).nextStartedActivity).setup().get()
        assertEquals("9.9", (MediaAllDataShareViewModel.getInstance().errorLiveData.value as UpdateDate).version)
        assertTrue(about.binding.newVersion.isShown)
        assertEquals(about.getString(R.string.download_new_soft), about.binding.newVersion.text.toString())
        // Emptying the started-activity queue here means the next started intent read after the
        // download is the installer's.
        while (shadowOf(about).nextStartedActivity != null) Unit // the screens started on the way here
        about.binding.newVersion.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Only peeked, so the assertion below can still take the intent off the queue.
        waitFor { shadowOf(about).peekNextStartedActivity() != null }
        assertEquals("application/vnd.android.package-archive", shadowOf(about).nextStartedActivity.type)
        // update.apk is read from the external downloads directory, or from the cache directory
        // when no external one is given.
        val saved = File(about.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS) ?: about.cacheDir, "update.apk")
        assertArrayEquals(apk, saved.readBytes())
        host.stop()
    }

    @Test
    fun entriesSayWhatTheyAreAndNoUpdateOffersNone() {
        // Empty version with update false is set before About opens, so the newVersion entry must
        // stay hidden.
        MediaAllDataShareViewModel.getInstance().errorLiveData.value = UpdateDate("", false, "", "")
        val config = open(ConfigActivity::class.java)
        config.binding.aboutSet.performClick()
        val about = Robolectric.buildActivity(AboutView::class.java, shadowOf(config).nextStartedActivity).setup().get()
        assertEquals(View.GONE, about.binding.newVersion.visibility)
        assertTrue(about.binding.userPrivacyAgreement.isShown)
        assertEquals(about.getString(R.string.label_privacy_agreement), about.binding.userPrivacyAgreement.text.toString())
        // Above the entries, the app's logo.
        assertTrue(about.binding.imageView.isShown && about.binding.imageView.drawable != null)
    }

    @Test
    fun missingFileIsToldAndNothingInstalled() {
        val host = UpdateFileServer(Files.createTempDirectory("empty").toFile()).start()
        // The update points at a server whose folder is empty, so the file request gets a 404,
        // which the toast must carry.
        MediaAllDataShareViewModel.getInstance().errorLiveData.value = UpdateDate("9.9", true, "fixes", host.baseUrl)
        val about = open(AboutView::class.java, "about")
        about.binding.newVersion.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "下载失败: 404" }
        // No intent started: a failed download hands nothing to the installer.
        assertEquals(null, shadowOf(about).nextStartedActivity)
        host.stop()
    }
}
