/*
 * Checks with Gson that the bean classes map the servers' JSON keys onto their own fields: an Emby
 * episode list, with capitalised keys, is read into EmbyTvEpBean, and an AList list request is
 * written by toJson with its snake_case per_page key.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The beans read and write the JSON keys the servers use, under the names the app reads. */
class ServerJsonNamesTest {
    @Test
    fun embyEpisodeKeysReachTheCamelCaseFields() {
        // Keys are capitalised as Emby sends them, nested objects included; each assertion below
        // reads one back through a camel-case field.
        val json = """{"Items":[{"Id":"42","IndexNumber":3,"ParentIndexNumber":1,
            "ImageTags":{"Primary":"abc"},"ProviderIds":{"Tmdb":"1399"},
            "UserData":{"PlaybackPositionTicks":600000000,"Played":true}}],"TotalRecordCount":1}"""
        val item = Gson().fromJson(json, EmbyTvEpBean::class.java).items.single()
        assertEquals("42", item.id)
        assertEquals(3, item.indexNumber)
        assertEquals("abc", item.imageTags.primary)
        assertEquals("1399", item.providerIds.tmdb)
        assertEquals(600000000L, item.userData?.playbackPositionTicks)
        assertEquals(true, item.userData?.played)
    }

    @Test
    fun alistListRequestSendsPerPage() {
        val json = GetAListFileBean(page = 2, path = "/movies", per_page = 30).toJson()
        assertTrue(json, json.contains("\"per_page\":30"))
        assertTrue(json, json.contains("\"path\":\"/movies\""))
    }
}
