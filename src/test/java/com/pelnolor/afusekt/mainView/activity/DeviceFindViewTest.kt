package com.pelnolor.afusekt.mainView.activity

import android.net.DhcpInfo
import android.net.wifi.WifiManager
import com.google.gson.Gson
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.TestAccount
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusektv.R
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Sending the library to another device over loopback: this app serves it to a peer (played here by the
 * test, as the other device's client), then receives the same bytes from a peer and saves them.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceFindViewTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getDatabase(app)

    @Before
    fun freshDatabase() = forgetDatabase()

    @After
    fun tearDown() = closeScreens()

    @Test
    fun libraryAndSourcesGoToThePeerAndComeBack() {
        // One webdav source is synced so the library has a source row, which the frame must carry
        // by name.
        TestAccount.signInAndSync(TestAccount.source("w1", "NAS", "webdav", "me", "pw", path = "http://127.0.0.1:8080/dav"), 1)
        val source = db.getVideoSourceDao().getAllSources().single()
        // A single movie is inserted straight through the DAO; the sender screen must count it
        // before serving.
        db.getMovieDataDao().insertAll(listOf(MovieData(id = 1, sourceFiles = "/m/Harbor Days.mkv", fileName = "Harbor Days",
            sourceType = "webdav", sourceId = "w1", videoYear = "2020", videoName = "Harbor Days", voteAverage = 7.0, videoId = "101",
            collectionBackdropPath = "", collectionId = "", collectionName = "", collectionPosterPath = "", posterPath = "",
            categories = "", overview = "", releaseDate = "", backdropPath = "", path = "/m", date = 0L, show = true, see = false,
            collection = false, pickCode = "", parentId = "")))

        val sender = open(DeviceFindView::class.java, "service")
        waitFor { sender.binding.movieNumber.text.toString() == "1" }
        // A device on a network has DHCP facts (Robolectric's WifiManager gives none by default)
        shadowOf(app.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo())
        sender.binding.start.performClick()
        // Start binds the screen's serverSocket; its local port is read only once isBound holds.
        waitFor { sender.serverSocket?.isBound == true }
        val sent = Socket("127.0.0.1", sender.serverSocket!!.localPort).use { socket ->
            socket.soTimeout = 10_000
            // readLong gives the payload length and readFully reads exactly that many bytes; the
            // 10-second timeout keeps a silent sender from hanging the test.
            DataInputStream(socket.getInputStream()).let { ByteArray(it.readLong().toInt()).also(it::readFully) }
        }
        val json = Gson().fromJson(String(sent), Map::class.java)
        assertEquals(1, (json["movies"] as List<*>).size)
        assertEquals("NAS", ((json["videoSources"] as List<*>)[0] as Map<*, *>)["name"])
        sender.finish()

        // The tables are emptied so that whatever the receiver saves can only have come over the
        // socket.
        db.getMovieDataDao().deleteAll(db.getMovieDataDao().getAll())
        db.getVideoSourceDao().deleteSource(source)
        // Port 0 lets the system pick a free port; the thread accepts one connection and writes
        // back the same frame that was captured.
        val peer = ServerSocket(0)
        thread { peer.accept().use { DataOutputStream(it.getOutputStream()).run { writeLong(sent.size.toLong()); write(sent) } } }
        val receiver = open(DeviceFindView::class.java, "client")
        receiver.connectToServer("127.0.0.1", peer.localPort)
        // The start button reading save means the client has the data and waits for the user.
        waitFor { receiver.binding.start.text.toString() == app.getString(R.string.save) }
        receiver.binding.start.performClick()
        waitFor { receiver.isFinishing }
        assertEquals("Harbor Days", db.getMovieDataDao().getAll().single().videoName)
        // The saved source list must equal, by VideoSource's equals, the row deleted above.
        assertEquals(listOf(source), db.getVideoSourceDao().getAllSources())
        peer.close()
    }

    @Test
    fun unreachablePeerIsTold() {
        // Binding port 0 and then closing the socket gives a port with nothing listening, so the
        // connection is refused.
        val closed = ServerSocket(0).apply { close() }.localPort
        open(DeviceFindView::class.java, "client").connectToServer("127.0.0.1", closed)
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("连接失败") == true }
        assertTrue(ShadowToast.shownToastCount() > 0)
    }
}
