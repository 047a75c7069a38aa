package com.pelnolor.afusekt.mainView.activity

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.pelnolor.afusekt.viewModle.UpdateDate
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.servers.UpdateFileServer

/** About: a newer version reported by the version check is offered, downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner::class)
class AboutViewTest {
    @Test
    fun newVersionIsDownloadedAndInstalled() {
        val folder = Files.createTempDirectory("updates").toFile()
        val apk = ByteArray(100_000) { it.toByte() }
        File(folder, "AfusektV-armeabi-v7a-release_9.9.apk").writeBytes(apk)
        val host = UpdateFileServer(folder).start()
        // What the version check posts when the maker's server reports a newer version.
        MediaAllDataShareViewModel.getInstance().errorLiveData.value = UpdateDate("9.9", true, "fixes", host.baseUrl)

        val about = open(AboutView::class.java, "about")
        assertEquals(View.VISIBLE, about.binding.newVersion.visibility)
        about.binding.newVersion.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(about).peekNextStartedActivity() != null }
        assertEquals("application/vnd.android.package-archive", shadowOf(about).nextStartedActivity.type)
        val saved = File(about.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS) ?: about.cacheDir, "update.apk")
        assertArrayEquals(apk, saved.readBytes())
        host.stop()
    }

    @Test
    fun missingFileIsToldAndNothingInstalled() {
        val host = UpdateFileServer(Files.createTempDirectory("empty").toFile()).start()
        MediaAllDataShareViewModel.getInstance().errorLiveData.value = UpdateDate("9.9", true, "fixes", host.baseUrl)
        val about = open(AboutView::class.java, "about")
        about.binding.newVersion.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "下载失败: 404" }
        assertEquals(null, shadowOf(about).nextStartedActivity)
        host.stop()
    }
}
