/*
 * Runs the app's start, login, home navigation and logout under Robolectric against TestAccount's
 * server, with TestAccount.reset() called before each test and the screens closed after it. Each
 * test builds its screens itself, clicks their views and then pumps the main looper through
 * waitFor until a dialog, toast, finishing screen or started activity shows up. Results are read
 * from Robolectric's shadows and from the token SpUtil stores.
 */
package com.pelnolor.afusekt

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import com.pelnolor.afusekt.mainView.MainActivity
import com.pelnolor.afusekt.mainView.activity.AccountView
import com.pelnolor.afusekt.mainView.activity.ConfigActivity
import com.pelnolor.afusekt.mainView.activity.LibraryView
import com.pelnolor.afusekt.mainView.activity.LocalLibraryFavorite
import com.pelnolor.afusekt.mainView.activity.LoginView
import com.pelnolor.afusekt.mainView.activity.SearchActivity
import com.pelnolor.afusekt.mainView.activity.closeScreens
import com.pelnolor.afusekt.tools.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The start, the app's own account and its licence checks, against the account server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {
    companion object {
        /**
         * A getter rather than a stored value, so every read asks TestAccount for its current
         * server.
         */
        val server get() = TestAccount.server
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshServer() = TestAccount.reset()

    @After
    fun tearDown() = closeScreens()

    /** Runs the main looper while the app waits on the server, until done() or ten seconds. */
    private fun waitFor(done: () -> Boolean) {
        // done() is checked once more after the loop, so a condition met right at the deadline
        // still passes; otherwise assertTrue fails the test.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Idling runs whatever background work has posted to the main thread, and the 20 ms
            // sleep gives that work time to post.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * The method returns straight after the click without waiting, so each caller waits on the
     * returned view in its own way.
     */
    private fun login(account: String, password: String): LoginView {
        val view = Robolectric.buildActivity(LoginView::class.java).setup().get()
        view.binding.account.editText!!.setText(account)
        view.binding.password.editText!!.setText(password)
        view.binding.login.performClick()
        return view
    }

    private fun dialogText(dialog: Dialog) = dialog.findViewById<TextView>(android.R.id.message).text.toString()

    /**
     * Robolectric's nextStartedActivity takes the intent off the queue, so each started screen is
     * reported once; the result is null when none is left.
     */
    private fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun newUserIsSentFromSplashToLogin() {
        val top = StartApp.launch()
        assertEquals(LoginView::class.java, top.javaClass)
    }

    @Test
    fun unpaidLoginIsRefused() {
        val view = login("viewer", "secret")
        waitFor { !view.loadingDialog.isShowing }
        // After the loading dialog closes, one more idle runs any screen start posted late, so the
        // null check below means none was started.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, nextStarted(view))
        assertEquals("", SpUtil.getString2(app, "token"))
    }

    @Test
    fun paidLoginReachesHomeAndTheRoleIsRefused() {
        server.setPaid("viewer", true)
        val view = login("viewer", "secret")
        waitFor { view.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted(view))
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The role check fails only after home is up, and the pager keeps its pages.
        waitFor { ShadowDialog.getLatestDialog()?.let { dialogText(it) == "账号角色校验未通过" } == true }
        assertTrue(home.binding.viewPager.adapter!!.itemCount > 0)
    }

    @Test
    fun sideNavigationOpensItsScreensAndBackTwiceExits() {
        server.setPaid("viewer", true)
        val view = login("viewer", "secret")
        waitFor { view.isFinishing }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Each call removes one intent, which empties what home's setup started, so each check
        // below sees only the screen its entry opens.
        while (shadowOf(home).nextStartedActivity != null) Unit
        val b = home.binding
        for ((entry, screen) in listOf(b.favorite to LocalLibraryFavorite::class.java, b.mainLibrary to LibraryView::class.java,
                b.mainSettings to ConfigActivity::class.java, b.searchIcon to SearchActivity::class.java)) {
            entry.performClick()
            assertEquals(screen.name, nextStarted(home))
        }
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        // The first back press only warns; the second, made without idling, finishes home.
        assertTrue(!home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun emptyFieldsAndWrongPasswordAreTold() {
        val view = login("viewer", "")
        // The toast is read without pumping the looper, so the empty fields are refused during the
        // click itself.
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast())
        view.binding.password.editText!!.setText("wrong")
        view.binding.login.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.let { dialogText(it) == "账号或密码错误" } == true }
    }

    @Test
    fun logoutReturnsToLogin() {
        // Stores a signed-in account before AccountView opens. Confirming the logout dialog must
        // start LoginView and leave the token empty.
        SpUtil.putString2(app, "account", "viewer")
        SpUtil.putString2(app, "token", "t")
        val account = Robolectric.buildActivity(AccountView::class.java).setup().get()
        account.binding.accountBox.performClick()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginView::class.java.name, nextStarted(account))
        assertEquals("", SpUtil.getString2(app, "token"))
    }
}
