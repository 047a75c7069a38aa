package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.TestAccount
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.viewModle.SearchViewState
import com.pelnolor.afusektv.R
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.servers.EmbyServer

/** Search, from the app's start (a media server synced from the account): one query finds titles of the local library and of each media server, and is kept in the history. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = closeScreens()

    /** An Emby server holding "Harbor Lights", signed in to from the account's source list; returns the server and the source's id. */
    private fun embyFromTheAccount(): Pair<EmbyServer, String> {
        val media = Files.createTempDirectory("emby").toFile()
        File(media, "Movies").mkdirs()
        File(media, "Movies/Harbor Lights (2021).mkv").writeText("x")
        val emby = EmbyServer(media, "u", "p").start()
        emby.tokens.add("tok")
        val id = "${emby.userId}*${emby.baseUrl}" // a media server's source id: its user and its address
        forgetDatabase()
        TestAccount.signInAndSync(TestAccount.source(id, "Home Emby", "emby", "u", "p", "tok", emby.baseUrl), 1)
        return emby to id
    }

    @Test
    fun searchFindsLocalAndServerTitles() {
        val (emby) = embyFromTheAccount()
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
        // (the preferences outlive a test here, so other tests' queries may stand in the history too)
        waitFor { (again.viewModel.state.value as? SearchViewState.History)?.historyList?.contains("Harbor") == true }
    }

    @Test
    fun aMediaServersSearchSuggestsAndFindsItsTitles() {
        val (emby, id) = embyFromTheAccount()

        // The media server's home opens the search with its source id.
        val search = open(SearchActivity::class.java, id)
        waitFor { (search.viewModel.state.value as? SearchViewState.Suggest)?.suggestList?.size == 1 }
        search.binding.searchEdit.setText("Harbor")
        search.binding.searchBtn.performClick()
        waitFor { (search.viewModel.state.value as? SearchViewState.SearchResult)?.videoList?.size == 1 }
        emby.stop()
    }

    /** A query that no source knows ends: the loading dialog goes and the result is empty. */
    @Test
    fun aSearchThatFindsNothingEnds() {
        val (emby) = embyFromTheAccount()
        val search = open(SearchActivity::class.java, "ALL")
        search.binding.searchEdit.setText("Nowhere")
        search.binding.searchBtn.performClick()
        waitFor { (search.viewModel.state.value as? SearchViewState.SearchResult)?.isLoading == false }
        val result = search.viewModel.state.value as SearchViewState.SearchResult
        assertTrue(result.videoList.isEmpty() && result.sourceResults.isEmpty())
        assertFalse(search.loadingDialog!!.isShowing)
        emby.stop()
        search.finish()
    }

    @Test
    fun emptySearchIsNotSent() {
        val search = open(SearchActivity::class.java, "ALL")
        search.binding.searchBtn.performClick()
        assertTrue(search.viewModel.state.value !is SearchViewState.SearchResult)
    }
}
