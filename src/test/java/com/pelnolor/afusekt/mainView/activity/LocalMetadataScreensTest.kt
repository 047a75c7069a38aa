package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.TestAccount
import com.pelnolor.afusekt.mainView.MainActivity
import com.pelnolor.afusekt.mainView.fragments.homeFragments.VideoFragment
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoInfoTable
import com.pelnolor.afusekt.recyclerviewAdapter.MovieListByDetailAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapterDiff
import com.pelnolor.afusekt.service.MovieInfoParser
import com.pelnolor.afusekt.service.VideoDetailService
import com.pelnolor.afusektv.R
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.servers.AListServer
import stubs.servers.AiChatServer
import stubs.servers.TmdbServer

/** The local library's metadata: TMDB scraping and get-detail, the detail and re-match screens, TMDB lists, genre and actor lists, favourites, home sections, AI names. */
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
            // MovieInfoParser keeps the AI host of its first use for the JVM: a scan in a class run before would have kept the named host.
            MovieInfoParser::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }

        @AfterClass @JvmStatic
        fun stop() { tmdb.stop(); ai.stop() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getDatabase(app)
    private lateinit var library: LibraryView

    /** From the app's start (a database of its own): the account signs in and syncs its one source, the local library the rows below belong to. */
    @Before
    fun signIn() {
        forgetDatabase()
        library = TestAccount.signInAndSync(TestAccount.source("local*1", "Films", "local", "", "", path = "/media"), 1)
    }

    /** The screens opened (the homes among them) leave the event bus, as they do when the app closes them. */
    @After
    fun tearDown() = closeScreens()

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

        library.binding.otherNumberBox.performClick()
        // The titles are matched one after another: wait for each of them.
        waitFor { db.getMovieDataDao().findById(2)?.videoId == "27205"
            && db.getMovieDataDao().findById(1)?.let { it.videoId to it.videoName } == ("603" to "The Matrix") }
        // Episodes a later scan adds at the movies' row ids (the two tables number apart) are matched too.
        db.getTvDataDao().insertAll(listOf(episode(1, "Severance.S01E01.mkv", 1), episode(2, "Severance.S01E02.mkv", 2)))
        waitFor { db.getTvDataDao().findById(2)?.tvEpisodeName == "Half Loop" }
        assertEquals("" to "Holiday Tape", db.getMovieDataDao().findById(3)!!.let { it.videoId to it.fileName })

        for ((id, title) in listOf(1 to "The Matrix", 2 to "Inception")) {
            val movie = detail(id, "movie")
            waitFor { movie.binding.videoName.text.toString() == title && movie.binding.backdropPath.drawable != null }
            // A local file offers no versions or tracks to pick: none of the three pills stands above 播放.
            assertEquals(false, movie.binding.run { listOf(videoVersionBox, audioVersionBox, subtitleVersionBox) }.any { it.isShown })
        }
        val unknown = detail(3, "movie")
        waitFor { unknown.binding.videoName.text.toString() == "Holiday Tape" }
        val show = detail(1, "tv")
        waitFor { show.episodeAdapter?.currentList?.map { it.tvEpisodeName } == listOf("Good News About Hell", "Half Loop") }
        // The season's cast, which the scan took with the season, is listed.
        waitFor { show.binding.actorList.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.actorName)?.text.toString() == "Adam Scott" }
    }

    @Test
    fun anActorOfATitleListsTheLibrarysTitlesWithThem() {
        val cast = """{"cast":[{"id":6384,"name":"Keanu Reeves","known_for_department":"Acting","profile_path":"/keanu.jpg"}],"crew":[]}"""
        db.getMovieDataDao().insertAll(listOf(movie(1, "a.mkv", "The Matrix", "1999", "603").apply { actor = cast },
            movie(2, "b.mkv", "Inception", "2010", "27205")))
        val matrix = detail(1, "movie")
        waitFor { matrix.binding.actorList.findViewHolderForAdapterPosition(0)?.itemView?.performClick() == true }
        val actor = Robolectric.buildActivity(ActorQueryView::class.java, shadowOf(matrix).nextStartedActivity).setup().get()
        assertEquals("Keanu Reeves", actor.binding.name.text.toString())
        waitFor { actor.binding.videoList.adapter?.itemCount == 1 && actor.binding.overview.text.toString() == "Plays Neo." }
    }

    /** The actor's titles scrolled down: a card whose title has no poster shows none, not a poster of the cards scrolled away. */
    @Test
    fun anActorsTitleWithoutAPosterShowsNoOtherPoster() {
        val cast = """{"cast":[{"id":6384,"name":"Keanu Reeves","known_for_department":"Acting","profile_path":"/keanu.jpg"}],"crew":[]}"""
        db.getMovieDataDao().insertAll((1..24).map { movie(it, "$it.mkv", "Film $it", "2000", "${1000 + it}")
            .copy(posterPath = if (it <= 12) "/p$it.jpg" else "").apply { actor = cast } })
        val film = detail(1, "movie")
        waitFor { film.binding.actorList.findViewHolderForAdapterPosition(0)?.itemView?.performClick() == true }
        val list = Robolectric.buildActivity(ActorQueryView::class.java, shadowOf(film).nextStartedActivity).setup().get().binding.videoList
        waitFor { list.adapter?.itemCount == 24 }
        assertEquals(emptySet<String>(), postersOfOthers(list, "Film 24") { it.removePrefix("Film ").toInt() <= 12 })
    }

    /** The home's shows row scrolled along: a show without a poster shows none, not a poster of the cards scrolled away. */
    @Test
    fun aShowWithoutAPosterShowsNoOtherPosterInTheHome() {
        db.getTvDataDao().insertAll((1..11).map { episode(it, "S$it.S01E01.mkv", 1).apply { tvID = "${2000 + it}"; tvName = "Show $it"
            posterPath = if (it > 6) "/s$it.jpg" else "" } })
        val rows = Robolectric.buildActivity(MainActivity::class.java).setup().get().supportFragmentManager.fragments
            .filterIsInstance<VideoFragment>().single().binding.videoTypeRecycler
        var shows: RecyclerView? = null
        waitFor { val at = (rows.adapter as? VideoTypeRecyclerAdapterDiff)?.currentList.orEmpty().indexOfFirst { it.typeText == app.getString(R.string.all_show) }
            if (at >= 0) rows.scrollToPosition(at)
            shows = rows.findViewHolderForAdapterPosition(at)?.itemView?.findViewById(R.id.videoList); shows?.adapter?.itemCount == 11 }
        // The newest (with posters) come first.
        assertEquals(emptySet<String>(), postersOfOthers(shows!!, "Show 1") { it.removePrefix("Show ").toInt() > 6 })
    }

    /** Steps [list] on to its card [last] (cards scrolled away are bound again further on), each poster shown before the next step: the cards not [withPoster] that show one. */
    private fun postersOfOthers(list: RecyclerView, last: String, withPoster: (String) -> Boolean): Set<String> {
        fun cards() = (0 until list.childCount).map { list.getChildAt(it) }
            .associate { it.findViewById<TextView>(R.id.movieName).text.toString() to it.findViewById<ImageView>(R.id.movieWall).drawable }
        val wrong = mutableSetOf<String>()
        do {
            waitFor { cards().filterKeys(withPoster).values.all { it != null } }
            list.scrollBy(list.width, list.height)
            wrong += cards().filterKeys { !withPoster(it) }.filterValues { it != null }.keys
        } while (last !in cards())
        return wrong
    }

    @Test
    fun aFavouriteFromTheDetailScreenShowsInTheFavourites() {
        db.getMovieDataDao().insertAll(listOf(movie(1, "a.mkv", "The Matrix", "1999", "603"), movie(2, "b.mkv", "Amelie", "2001", "194")))
        val matrix = detail(1, "movie")
        waitFor { matrix.binding.collection.hasOnClickListeners() }
        matrix.binding.collection.performClick()
        val favourites = open(LocalLibraryFavorite::class.java)
        waitFor { favourites.binding.videoList.adapter?.itemCount == 1 }
    }

    /** A title that becomes a favourite while the favourites scroll shows in them. */
    @Test
    fun aFavouriteAddedWhileTheFavouritesScrollShowsInThem() {
        val favourite = { id: Int -> movie(id, "$id.mkv", "Film $id", "2000", "${1000 + id}").copy(collection = true) }
        db.getMovieDataDao().insertAll((1..30).map(favourite))
        val list = open(LocalLibraryFavorite::class.java).binding.videoList
        waitFor { list.adapter?.itemCount == 30 }
        list.smoothScrollBy(0, 2000)
        db.getMovieDataDao().insertAll(listOf(favourite(31)))
        // The list is still scrolling (its clock stands) when the new favourites arrive.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        waitFor { list.adapter?.itemCount == 31 }
    }

    /** A movie marked watched through the detail's menu stays in the library, marked. */
    @Test
    fun aMovieMarkedWatchedStaysInTheLibrary() {
        db.getMovieDataDao().insert(movie(1, "a.mkv", "The Matrix", "1999", "603"))
        val matrix = detail(1, "movie")
        waitFor { matrix.binding.more.hasOnClickListeners() }
        matrix.binding.more.performClick()
        pickMenu(app.getString(R.string.already_see))
        waitFor { db.getMovieDataDao().findById(1)?.see == true }
    }

    @Test
    fun getDetailFillsTheDetailsOfMatchedTitles() {
        db.getMovieDataDao().insert(movie(1, "The.Matrix.1999.1080p.mkv", "The Matrix", "1999", "603").apply { path = File("src/test/resources/media/tiny.mp4").absolutePath })
        val posterShow = open(PosterShowView::class.java)
        posterShow.binding.getDetail.performClick()
        Robolectric.buildService(VideoDetailService::class.java, shadowOf(posterShow).nextStartedService)
            .create().startCommand(0, 1)
        waitFor { db.getMovieDataDao().findById(1)!!.tagline == "Welcome to the real world." }
        assertEquals(listOf<Any>("R", true), db.getMovieDataDao().findById(1)!!.let { listOf(it.certification, it.actor.contains("Keanu Reeves")) })
        // The detail shows the file's media info: its header over the file's cards, its video track's first.
        waitFor { db.getVideoInfoDao().findVideoInfo("The.Matrix.1999.1080p.mkv") != null }
        val matrix = detail(1, "movie")
        waitFor { matrix.binding.mediaInfo.isShown && matrix.binding.videoNfoList.findViewHolderForAdapterPosition(0)?.itemView
            ?.findViewById<TextView>(R.id.nfo_type_text)?.text.toString() == app.getString(R.string.video) }
        // A movie has no season title: no blank band under its play row.
        assertEquals(false, matrix.binding.seasonTitle.isShown)
        // A file whose streams the scan couldn't read has its row with no cards: no header stands over nothing.
        db.getMovieDataDao().insert(movie(2, "Inception.2010.mkv", "Inception", "2010", "27205"))
        db.getVideoInfoDao().saveVideoInfo(VideoInfoTable("Inception.2010.mkv", "[]"))
        val inception = detail(2, "movie")
        waitFor { inception.binding.videoNfoList.adapter?.itemCount == 0 && !inception.loadingDialog.isShowing }
        assertEquals(false, inception.binding.mediaInfo.isShown)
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
    fun aSeriesIsRematchedForAllItsEpisodes() {
        db.getTvDataDao().insertAll(listOf(episode(10, "Severance.S01E01.mkv", 1), episode(11, "Severance.S01E02.mkv", 2),
            episode(12, "Severance.S02E01.mkv", 1).apply { tvSeason = 2 }))
        val edit = Robolectric.buildActivity(TvInfoEditView::class.java,
            Intent(app, TvInfoEditView::class.java).putExtra("msg", 10)).setup().get()
        waitFor { edit.binding.searchEdit.text.toString() == "Severance" }
        edit.binding.searchBtn.performClick()
        waitFor { edit.adapter.itemCount == 1 }
        edit.adapter.itemListener.onItemClick(0)
        waitFor { edit.isFinishing }
        assertEquals(listOf("95396", "95396"), listOf(10, 11).map { db.getTvDataDao().findById(it)!!.tvID })
        // The detail lists the episodes by the names of the new match's season.
        val show = detail(10, "tv")
        waitFor { show.episodeAdapter?.currentList?.map { it.tvEpisodeName } == listOf("Good News About Hell", "Half Loop") }
        // The show has two seasons: their posters stand under the season header, which says so.
        waitFor { show.binding.seasonTitle.isShown }
        assertEquals(app.getString(R.string.season), show.binding.seasonTitle.text.toString())
        show.finish()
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
        val matrix = detail(1, "movie")
        waitFor { matrix.binding.categoryList.findViewHolderForAdapterPosition(0)?.itemView?.performClick() == true }
        val category = Robolectric.buildActivity(CategoryQueryActivity::class.java, shadowOf(matrix).nextStartedActivity).setup().get()
        assertEquals("28", category.intent.getStringExtra("categoryId"))
        waitFor { category.binding.videoList.adapter?.itemCount == 1 }
    }

    @Test
    fun ofFiveGenresTheFourthAndLastShownHasNoComma() {
        db.getMovieDataDao().insertAll(listOf(movie(1, "a.mkv", "The Matrix", "1999", "603", "[28,878,12,16,35]")))
        val genres = detail(1, "movie").binding.categoryList
        waitFor { genres.adapter?.itemCount == 4 }
        val chips = (0..3).map { position ->
            genres.scrollToPosition(position)
            var text: String? = null
            waitFor { text = genres.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.chip)?.text?.toString(); text != null }
            text!!
        }
        assertEquals(listOf(true, true, true, false), chips.map { it.endsWith(",") })
    }

    /** The home (VideoFragment in a new MainActivity): the titles of its rows as they come in. */
    private fun home(): () -> List<String> {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return { home.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.videoTypeRecycler)?.adapter.let { it as? VideoTypeRecyclerAdapterDiff }
            ?.currentList.orEmpty().map { it.typeText } }
    }

    @Test
    fun aHomeSectionSwitchChangesTheHomeRows() {
        val (movies, shows) = app.getString(R.string.all_movie) to app.getString(R.string.all_show)
        db.getMovieDataDao().insert(movie(1, "a.mkv", "The Matrix", "1999", "603"))
        db.getTvDataDao().insert(episode(10, "Severance.S01E01.mkv", 1).apply { tvID = "95396"; tvName = "Severance" })
        val before = home()
        waitFor { before().containsAll(listOf(movies, shows)) }
        open(LocalHomeProjectSet::class.java).binding.allMovieCheck.performClick()
        val after = home()
        // Every row the new home keeps (a fixed sleep gave its rows a time that a slow run can pass).
        waitFor { after() == before() - movies }
        assertEquals(false, movies in after())
    }

    /**
     * In the AI scraper's default (assisted) mode, a file whose name TMDB can't match is named by the AI when the library
     * reloads; in global mode, as a drive's folder is scanned, and the home shows it by that title with its poster.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi") // the drive's browser lays its files out by the screen's width
    fun theAiScraperNamesAFileTmdbCantMatch() {
        val config = open(AIScrapingConfigView::class.java)
        config.binding.aiAssistedScrapingBox.performClick()
        config.binding.apiKey.editText!!.setText("key")
        config.finish()
        db.getMovieDataDao().insert(movie(1, "Red.Pill.Cut.mkv", "Red Pill Cut", ""))
        library.binding.otherNumberBox.performClick()
        waitFor { db.getMovieDataDao().findById(1)!!.let { it.videoId to it.videoName } == ("603" to "The Matrix") }
        assertEquals("Red.Pill.Cut.mkv", ai.asked.last())

        open(AIScrapingConfigView::class.java).apply {
            binding.aiScrapingModelBox.performClick(); pickMenu(getString(R.string.global_intervention)); finish() }
        val media = Files.createTempDirectory("alist").toFile().apply { File(this, "Films/Dream.Heist.mkv").apply { parentFile.mkdir() }.writeText("film") }
        val alist = AListServer(media, "alist", "alistpw").start()
        library = TestAccount.signInAndSync(TestAccount.source("${alist.address}*root", "alist", "alist", "alist", "alistpw"), 1)
        shadowOf(library).clearNextStartedActivities()
        tileMenu(library, db.getVideoSourceDao().getAllSources().single(), R.string.go_in)
        waitFor { shadowOf(library).peekNextStartedActivity() != null }
        val browser = Robolectric.buildActivity(VideoBrowser::class.java, shadowOf(library).nextStartedActivity).setup().get()
        waitFor { rows(browser).isNotEmpty() }
        act(browser, rows(browser).keys.single(), "刷新")
        // The film's card in the home: the AI's title over a poster.
        fun card(v: View): Boolean = v.id == R.id.video_box && v.findViewById<TextView>(R.id.movieName).text.toString() == "Inception" &&
            v.findViewById<ImageView>(R.id.movieWall).drawable != null || v is ViewGroup && (0 until v.childCount).any { card(v.getChildAt(it)) }
        val rows = Robolectric.buildActivity(MainActivity::class.java).setup().get().supportFragmentManager.fragments
            .filterIsInstance<VideoFragment>().single().binding.videoTypeRecycler
        // The home keeps the row it listed first on top: the films' rows, listed after the genres' on a busy run, are above it (scrolled up to).
        waitFor { rows.scrollToPosition(0); card(rows) }
        alist.stop()
        open(AIScrapingConfigView::class.java).apply { binding.aiAssistedScrapingBox.performClick(); finish() }
    }
}
