package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.TestAccount
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.viewModle.SearchViewState
import com.pelnolor.afusektv.R
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.servers.EmbyServer

/** Search, from the app's start (a media server synced from the account): one query finds titles of the local library and of each media server, and is kept in the history. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun searchFindsLocalAndServerTitles() {
        val media = Files.createTempDirectory("emby").toFile()
        File(media, "Movies").mkdirs()
        File(media, "Movies/Harbor Lights (2021).mkv").writeText("x")
        val emby = EmbyServer(media, "u", "p").start()
        emby.tokens.add("tok")
        forgetDatabase()
        TestAccount.signInAndSync(TestAccount.source("${emby.userId}*1", "Home Emby", "emby", "u", "p", "tok", emby.baseUrl), 1)
        AppDatabase.getDatabase(app).getMovieDataDao().insertAll(listOf(MovieData(id = 1, sourceFiles = "/m/Harbor Days.mkv", fileName = "Harbor Days",
            sourceType = "webdav", sourceId = "w1", videoYear = "2020", videoName = "Harbor Days", voteAverage = 7.0, videoId = "101",
            collectionBackdropPath = "", collectionId = "", collectionName = "", collectionPosterPath = "", posterPath = "",
            categories = "", overview = "", releaseDate = "", backdropPath = "", path = "/m", date = 0L, show = true, see = false,
            collection = false, pickCode = "", parentId = "")))

        val search = open(SearchActivity::class.java, "ALL")
        search.binding.searchEdit.setText("Harbor")
        search.binding.searchBtn.performClick()
        waitFor { (search.viewModel.state.value as? SearchViewState.SearchResult)?.sourceResults?.size == 2 }
        val rows = (search.viewModel.state.value as SearchViewState.SearchResult).sourceResults
        assertEquals(listOf(app.getString(R.string.local_library), "Home Emby"), rows.map { it.typeText })
        assertTrue(rows.all { it.videoList.size == 1 })
        emby.stop()

        val again = open(SearchActivity::class.java, "ALL")
        waitFor { (again.viewModel.state.value as? SearchViewState.History)?.historyList == listOf("Harbor") }
    }

    @Test
    fun emptySearchIsNotSent() {
        val search = open(SearchActivity::class.java, "ALL")
        search.binding.searchBtn.performClick()
        assertTrue(search.viewModel.state.value !is SearchViewState.SearchResult)
    }
}
