/*
 * Checks Api's address builders as plain JVM tests with no Android runtime. Emby and Jellyfin
 * addresses differ in their path prefix and in the token parameter, and TMDB image addresses take
 * their host from the system property afusekt.host.tmdbimage, which the @After step clears so it
 * does not reach other tests.
 */
package com.pelnolor.afusekt.tools

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Addresses are built per server type, and each named host follows its setting. */
class ApiUrlTest {
    @After
    fun clearSetting() {
        System.clearProperty("afusekt.host.tmdbimage")
    }

    @Test
    fun embyGetsItsPrefixAndTokenJellyfinNeither() {
        // The Emby base ends in a slash and the Jellyfin one does not; the prefix checks below
        // show neither yields a doubled slash.
        val emby = Api.getVideoDetailUrl("http://127.0.0.1:8096/", "u1", "42", "tok", "emby")
        val jellyfin = Api.getVideoDetailUrl("http://127.0.0.1:8096", "u1", "42", "tok", "jellyfin")
        assertTrue(emby, emby.startsWith("http://127.0.0.1:8096/emby/Users/u1/Items/42?"))
        assertTrue(emby, emby.contains("X-Emby-Token=tok"))
        assertTrue(jellyfin, jellyfin.startsWith("http://127.0.0.1:8096/Users/u1/Items/42?"))
        assertTrue(jellyfin, !jellyfin.contains("tok"))
    }

    @Test
    fun backdropWidthFollowsTheScale() {
        // Scale 24 yields maxWidth=1920 here, with the tag and item id placed as shown.
        val url = Api.getBackdropUrl("http://h", 24, "t", "9", "jellyfin")
        assertEquals("http://h/Items/9/Images/Backdrop/0?tag=t&maxWidth=1920&quality=80", url)
    }

    @Test
    fun tmdbImageSizeByIndexAndHostFromSetting() {
        System.setProperty("afusekt.host.tmdbimage", "http://127.0.0.1:9000")
        // Size index 4 gives w500 and 9 gives original; a path that is already a full address is
        // returned unchanged, and an empty path gives an empty string.
        assertEquals("http://127.0.0.1:9000/t/p/w500/a.jpg", Api.getImageUrl(4, "/a.jpg", null))
        assertEquals("http://127.0.0.1:9000/t/p/original/a.jpg", Api.getImageUrl(9, "/a.jpg", null))
        assertEquals("https://x/logo.png", Api.getImageUrl(4, "https://x/logo.png", null))
        assertEquals("", Api.getImageUrl(4, "", null))
    }
}
