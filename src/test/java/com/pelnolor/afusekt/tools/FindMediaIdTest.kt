/*
 * Checks SystemTool.findMediaId against the app's real database under Robolectric. A history entry
 * carries a file name and a media type, and the lookup returns the id of the library row whose
 * source file is that name, or null. forgetDatabase runs before and after each test, so rows do
 * not carry over.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.mainView.activity.forgetDatabase
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.liveData.MovieData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A history entry opens the library row whose source file it was played from. */
@RunWith(RobolectricTestRunner::class)
class FindMediaIdTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun freshDatabase() = forgetDatabase()

    /**
     * Only the id and the type vary; the id is also put into a "/media/" path.
     */
    private fun history(id: String, type: String) =
        PlayHistoryMiniData("", "Film", "webdav", type, id, "s1", 100, 10, "/media/$id", "", "")

    @Test
    fun historyEntryFindsItsLibraryRow() {
        val dao = AppDatabase.getDatabase(context).getMovieDataDao()
        // Inserted with id 0, so the row's id is read back below rather than assumed.
        dao.insert(MovieData(0, "film.mkv", "Film", "webdav", "s1", "2020", "Film", 7.0, "603", "", "", "", "",
            "/p.jpg", "18", "", "2020-01-01", "/b.jpg", "/media/film.mkv", 1L, true, false, false, pickCode = "", parentId = ""))
        val rowId = dao.findBySourceFiles("film.mkv")!!.id

        assertEquals(rowId, SystemTool.findMediaId(history("film.mkv", "movie"), context))
        assertNull(SystemTool.findMediaId(history("gone.mkv", "movie"), context))
        // The same file with type "other" finds nothing, so the type takes part in the lookup as
        // well as the file name.
        assertNull(SystemTool.findMediaId(history("film.mkv", "other"), context))
    }
}
