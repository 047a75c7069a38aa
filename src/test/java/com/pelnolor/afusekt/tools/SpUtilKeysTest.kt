/*
 * Runs under Robolectric with the application context and checks SpUtil's key routing: instance
 * and static accessors, with their differing argument orders, reach one stored entry, while
 * per-video strings go to a separate store.
 */
package com.pelnolor.afusekt.tools

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A value written under one of SpUtil's names reads back under the others, in the same file. */
@RunWith(RobolectricTestRunner::class)
class SpUtilKeysTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun olderNamesAndArgumentOrdersReachTheSameKey() {
        SpUtil.getInstance().putString(context, "account", "me")
        assertEquals("me", SpUtil.getString2(context, "account"))
        assertEquals("me", SpUtil.getInstance().getString(context, "account", ""))

        // putInt and getInt2 take the value or default first and the context last, the reverse of
        // getInt.
        SpUtil.getInstance().putInt(3, "s1-42-subtitle", context)
        assertEquals(3, SpUtil.getInstance().getInt(context, "s1-42-subtitle", -1))
        assertEquals(3, SpUtil.getInt2(-1, "s1-42-subtitle", context))
    }

    @Test
    fun perVideoValuesStayInTheVideoFile() {
        SpUtil.putVideoString(context, "字幕-local/m.mkv", "/sub/m.srt")
        assertEquals("/sub/m.srt", SpUtil.getVideoString(context, "字幕-local/m.mkv"))
        // The empty result shows that getString2 reads a store the video write left untouched.
        assertEquals("", SpUtil.getString2(context, "字幕-local/m.mkv"))
    }
}
