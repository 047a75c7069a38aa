package com.pelnolor.afusekt.mainView.activity

import com.google.gson.Gson
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusektv.R
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Sending the library to another device over loopback: this app serves it to a peer (played here by the
 * test, as the other device's client), then receives the same bytes from a peer and saves them.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceFindViewTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getDatabase(app)

    @Test
    fun unreachablePeerIsTold() {
        val closed = ServerSocket(0).apply { close() }.localPort
        open(DeviceFindView::class.java, "client").connectToServer("127.0.0.1", closed)
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("连接失败") == true }
        assertTrue(ShadowToast.shownToastCount() > 0)
    }
}
