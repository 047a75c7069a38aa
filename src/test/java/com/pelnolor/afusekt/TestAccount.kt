package com.pelnolor.afusekt

import com.pelnolor.afusekt.mainView.activity.LibraryView
import com.pelnolor.afusekt.mainView.activity.LoginView
import com.pelnolor.afusekt.mainView.activity.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.pelnolor.afusektv.R
import stubs.servers.AccountServer
import java.io.File

/**
 * The one account server of a test run (ApiClientAfusekt keeps the first address it is given for the whole JVM):
 * account "viewer" / "secret", whose source list each test class sets.
 */
object TestAccount {
    private val data = File.createTempFile("accounts", ".json").apply { deleteOnExit() }

    val server: AccountServer by lazy {
        data.writeText(accounts(""))
        AccountServer(data).start().also { System.setProperty("afusekt.host.media-api", it.baseUrl) }
    }

    private fun accounts(sources: String, lines: String = "") =
        """{"accounts":[{"account":"viewer","password":"secret","username":"Viewer","sources":[$sources],"serverLines":[$lines]}]}"""

    /** Reloads the account with these sources (VideoSource JSON objects, comma separated) and media-server lines, signed out and unpaid. */
    fun reset(sources: String = "", lines: String = "") {
        server
        data.writeText(accounts(sources, lines))
        server.load()
    }

    /** One source as the account server keeps it. */
    fun source(id: String, name: String, type: String, account: String, pass: String, token: String = "", path: String = "") =
        """{"sourceId":"$id","name":"$name","account":"$account","pass":"$pass","sourceType":"$type","token":"$token",
           "path":"$path","optCode":"","refresh":false,"isScan":true,"isShow":true,"backup":"","sort":0,"icon":"","lockPassword":""}"""

    /** One media-server line of a source as the account server keeps it. */
    fun line(id: Int, sourceId: String, address: String) =
        """{"id":$id,"serverName":"","sourceId":"$sourceId","serverLine":"$address","isNow":false}"""

    /** From the app's start: "viewer" (paid) signs in on LoginView, then syncs the account's sources (and lines) in LibraryView. */
    fun signInAndSync(sources: String, count: Int, lines: String = ""): LibraryView {
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        reset(sources, lines)
        server.setPaid("viewer", true)
        val login = Robolectric.buildActivity(LoginView::class.java).setup().get()
        login.binding.account.editText!!.setText("viewer")
        login.binding.password.editText!!.setText("secret")
        login.binding.login.performClick()
        waitFor { login.isFinishing }
        val library = Robolectric.buildActivity(LibraryView::class.java).setup().get()
        val toasts = ShadowToast.shownToastCount()
        library.binding.sync.performClick()
        // The sync tells its count last, after the rows are written and the media servers signed in to: a count of rows alone
        // can hold before (no sources, or rows already there), and the sign-in would still be running.
        val told = if (count == 0) library.getString(R.string.no_library) else "Find $count library"
        waitFor { ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast() == told }
        waitFor { db.getVideoSourceDao().getAllSources().size == count }
        return library
    }
}
