package com.pelnolor.afusekt.mainView.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.pelnolor.afusekt.AppDatabase
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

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

/**
 * A screen test's end (its @After): the screens it opened are closed as Android closes them (paused, stopped, destroyed,
 * their windows removed), the windows still up (popups, dialogs) are removed and running animations finish, so that
 * nothing of this test is laid out or called back in the next test's set-up, where no application exists yet.
 */
fun closeScreens() {
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    for (activity in Stage.values().filter { it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }.distinct()) {
        ReflectionHelpers.getField<ActivityController<*>?>(shadowOf(activity), "controller")?.close()
    }
    val windows = WindowManagerGlobal.getInstance()
    for (view in windows.windowViews) windows.removeView(view, true)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
