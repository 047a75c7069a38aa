package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.recyclerviewAdapter.MovieListByDetailAdapter
import com.pelnolor.afusekt.service.MovieInfoParser
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.viewModle.OtherVideoViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.servers.AiChatServer
import stubs.servers.TmdbServer

/** The local library's metadata: TMDB scraping, the detail and re-match screens, TMDB lists, genres, home sections, AI names. */
@RunWith(RobolectricTestRunner::class)
class LocalMetadataScreensTest {
    companion object {
        private lateinit var tmdb: TmdbServer
        private lateinit var ai: AiChatServer

        @BeforeClass @JvmStatic
        fun servers() {
            tmdb = TmdbServer(File("src/test/resources/tmdb-catalogue.json")).start()
            ai = AiChatServer(tmdb).start()
            System.setProperty("afusekt.host.tmdb", tmdb.baseUrl)
            System.setProperty("afusekt.host.tmdbimage", tmdb.baseUrl)
            System.setProperty("afusekt.host.deepseek", ai.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stop() { tmdb.stop(); ai.stop() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getDatabase(app)

    private fun movie(id: Int, file: String, title: String, year: String, tmdbId: String = "", categories: String = "") =
        MovieData(id = id, sourceFiles = file, fileName = title, sourceType = "local", sourceId = "local*1", videoYear = year,
            videoName = if (tmdbId.isEmpty()) "" else title, voteAverage = 0.0, videoId = tmdbId, collectionBackdropPath = "", collectionId = "",
            collectionName = "", collectionPosterPath = "", posterPath = "", categories = categories, overview = "", releaseDate = "",
            backdropPath = "", path = "/media/$file", date = id.toLong(), show = true, see = false, collection = false, pickCode = "", parentId = "")

    private fun episode(id: Int, file: String, number: Int) = TvData(id = id, sourceFiles = file, fileName = "Severance", sourceType = "local",
        sourceId = "local*1", videoYear = "", tvID = "", tvName = "", tvSeason = 1, tvEpisode = number, genreIds = "", posterPath = "",
        backdropPath = "", overview = "", firstAirDate = "", voteAverage = 0.0, tvEpisodeName = "", path = "/media/$file", date = id.toLong(),
        show = true, see = false, collection = false)

    private fun detail(id: Int, type: String) = Robolectric.buildActivity(VideoDetailView::class.java,
        Intent(app, VideoDetailView::class.java).putExtra("videoId", id).putExtra("type", type)).setup().get()

    @Test
    fun unmatchedTitlesAreScrapedAndShownInTheDetailScreen() {
        db.getMovieDataDao().insertAll(listOf(movie(1, "The.Matrix.1999.1080p.mkv", "The Matrix", "1999"),
            movie(2, "Inception (2010).mp4", "Inception", "2010"), movie(3, "Holiday Tape 3.mkv", "Holiday Tape", "")))
        db.getTvDataDao().insertAll(listOf(episode(10, "Severance.S01E01.mkv", 1), episode(11, "Severance.S01E02.mkv", 2)))

        OtherVideoViewModel(app).startGlobalUpdate()
        waitFor { db.getMovieDataDao().findById(2)?.videoId == "27205" && db.getTvDataDao().findById(11)?.tvID == "95396" }
        assertEquals("603" to "The Matrix", db.getMovieDataDao().findById(1)!!.let { it.videoId to it.videoName })
        assertEquals("" to "Holiday Tape", db.getMovieDataDao().findById(3)!!.let { it.videoId to it.fileName })
        assertEquals("Half Loop", db.getTvDataDao().findById(11)!!.tvEpisodeName)

        val matrix = detail(1, "movie")
        waitFor { matrix.binding.videoName.text.toString() == "The Matrix" }
        val unknown = detail(3, "movie")
        waitFor { unknown.binding.videoName.text.toString() == "Holiday Tape" }
        val show = detail(10, "tv")
        waitFor { show.episodeAdapter?.currentList?.map { it.tvEpisodeName } == listOf("Good News About Hell", "Half Loop") }
    }

    @Test
    fun aMovieIsRematchedByATmdbSearch() {
        db.getMovieDataDao().insert(movie(1, "The.Matrix.1999.1080p.mkv", "The Matrix", "1999", "603"))
        val edit = Robolectric.buildActivity(MovieInfoEditView::class.java,
            Intent(app, MovieInfoEditView::class.java).putExtra("msg", 1)).setup().get()
        waitFor { edit.binding.searchEdit.text.toString() == "The Matrix" }
        edit.binding.searchEdit.setText("Inception")
        edit.binding.searchBtn.performClick()
        val results = edit.binding.searchVideoList.adapter as MovieListByDetailAdapter
        waitFor { results.itemCount == 1 }
        results.clickListener!!.onItemClick(0)
        waitFor { edit.isFinishing }
        assertEquals("27205" to "Inception", db.getMovieDataDao().findById(1)!!.let { it.videoId to it.videoName })
    }

    @Test
    fun tmdbListsAndSearchShowTheirTitles() {
        val tmdbView = Robolectric.buildActivity(TMDBView::class.java, Intent(app, TMDBView::class.java)
            .putExtra("videoType", "movie").putExtra("apiType", "popular")).setup().get()
        waitFor { tmdbView.videoAdapter.snapshot().items.map { it.videoName } == listOf("Inception", "The Matrix") }
        tmdbView.binding.searchView.editText.setText("severance")
        tmdbView.onSearchAction()
        waitFor { tmdbView.searchAdapter.snapshot().items.map { it.videoName } == listOf("Severance") }
    }

    @Test
    fun aGenreListsTheLibrarysTitlesOfThatGenre() {
        db.getMovieDataDao().insertAll(listOf(movie(1, "a.mkv", "The Matrix", "1999", "603", "[28,878]"),
            movie(2, "b.mkv", "Amelie", "2001", "194", "[35]")))
        val category = Robolectric.buildActivity(CategoryQueryActivity::class.java, Intent(app, CategoryQueryActivity::class.java)
            .putExtra("queryType", "category").putExtra("category", "Science Fiction").putExtra("categoryId", "878")).setup().get()
        waitFor { category.binding.videoList.adapter?.itemCount == 1 }
    }

    @Test
    fun aHomeSectionSwitchIsSavedForTheHome() {
        val set = open(LocalHomeProjectSet::class.java)
        set.binding.yearCheck.performClick()
        assertEquals(false, SpUtil.getBoolean(app, "year_check", true))
    }

    @Test
    fun theAiScraperNamesAFileFromItsAnswer() {
        SpUtil.putString2(app, "deepSeekApikey", "key")
        SpUtil.putBoolean2(app, "aiAssistedScraping", true)
        val metadata = runBlocking { MovieInfoParser.getInstance().parseItemMetadata(episode(1, "Severance.S01E02.mkv", 2), app) }
        assertEquals(listOf<Any>("Severance", true, 2, "95396"), listOf(metadata.title, metadata.isTV, metadata.episodeNumber, metadata.tmdbId))
        assertEquals("Severance.S01E02.mkv", ai.asked.last())
    }
}
