/*
 * Checks the local library end to end under Robolectric: rows go in through the DAOs that
 * AppDatabase.getDatabase returns, and they come back through the LiveData queries and
 * PagingSources that the screens read. await and page turn those asynchronous reads into plain
 * values on the test thread. forgetDatabase runs around every test, and each test then opens its
 * own handle. One test first writes a version 23 SQLite file by hand and expects that opening it
 * keeps the stored movie.
 */
package com.pelnolor.afusekt

import com.pelnolor.afusekt.mainView.activity.forgetDatabase
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingSource
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The local library as the screens read it, opened through AppDatabase as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Both annotations mark the same function, so forgetDatabase runs before and after every test.
     * The exact counts asserted below expect no rows left over from another test.
     */
    @Before
    @After
    fun freshDatabase() = forgetDatabase()

    /**
     * The id also serves as the name. Only the type and isScan differ between sources, and the
     * first test relies on those two to split local sources from media server sources.
     */
    private fun source(id: String, type: String, isScan: Boolean) = VideoSource(id, id, "user", "pass", type, "", "/media", "", isScan = isScan)

    /**
     * vote becomes voteAverage and date becomes the add time, so one helper can drive both the
     * rating order and the add-time order. The path is built from sourceFiles under /media.
     */
    private fun movie(sourceFiles: String, videoId: String, name: String, vote: Double, sourceId: String, date: Long) =
        MovieData(0, sourceFiles, name, "webdav", sourceId, "2020", name, vote, videoId, "", "", "", "",
            "/p.jpg", "18", "", "2020-01-01", "/b.jpg", "/media/$sourceFiles", date, true, false, false,
            pickCode = "", parentId = "")

    /**
     * date is set to the episode number, so a higher episode is always the newer row, which the
     * new-added test relies on.
     */
    private fun episode(sourceFiles: String, tvID: String, episode: Int, sourceId: String) =
        TvData(0, sourceFiles, "Show", "webdav", sourceId, "2021", tvID, "Show", 1, episode, "18", "/p.jpg",
            "/b.jpg", "", "2021-01-01", 7.5, tvEpisodeName = "E$episode", path = "/media/$sourceFiles",
            date = episode.toLong(), show = true, see = false, collection = false)

    /**
     * Observing forever makes the LiveData active so that its query runs. The main looper is idled
     * and the value checked up to 300 times, with 10 ms sleeps, so about three seconds plus idle
     * time pass before it fails. A LiveData that only ever holds null also ends in the
     * AssertionError. finally removes the observer on both outcomes.
     */
    private fun <T> LiveData<T>.await(): T {
        val observer = Observer<T> {}
        observeForever(observer)
        try {
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                value?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("no value")
        } finally {
            removeObserver(observer)
        }
    }

    /**
     * offset is the refresh key and size is the load size, with placeholders off. The cast throws
     * ClassCastException if load returns an Error or Invalid result instead of a Page.
     */
    private fun <T : Any> PagingSource<Int, T>.page(offset: Int?, size: Int): PagingSource.LoadResult.Page<Int, T> =
        runBlocking { load(PagingSource.LoadParams.Refresh(offset, size, false)) } as PagingSource.LoadResult.Page<Int, T>

    @Test
    fun libraryWrittenThroughTheDaosIsReadBackByTheScreens() {
        val db = AppDatabase.getDatabase(context)
        // The three sources are webdav*1 (webdav, scanned), emby*2 (emby, not scanned) and emby*3
        // (emby, scanned). The next two lines expect only webdav*1 as a local source and only
        // emby*2 as a media server source.
        db.getVideoSourceDao().insertAll(listOf(source("webdav*1", "webdav", true), source("emby*2", "emby", false), source("emby*3", "emby", true)))
        db.getMovieDataDao().insert(movie("a.mkv", "603", "Matrix", 8.2, "webdav*1", 1))
        db.getTvDataDao().insertAll(listOf(episode("s1e1.mkv", "1399", 1, "webdav*1"), episode("s1e2.mkv", "1399", 2, "webdav*1")))
        db.getPlayHistoryDao().insert(PlayHistoryData("a.mkv", "603", "Matrix", "movie", "webdav", "webdav*1", "/b.jpg",
            60, 120, "/media/a.mkv", date = 5, player = "EXO", finish = false, logo = ""))

        assertEquals(listOf("webdav*1"), db.getVideoSourceDao().getLocalSources().await().map { it.id })
        assertEquals(listOf("emby*2"), db.getVideoSourceDao().getMediaServerSources().await().map { it.id })
        val movie = db.getMovieDataDao().findBySourceFiles("a.mkv")!!
        // see is set through update on the row that was read back, so the paged list below must
        // show Matrix with see true.
        db.getMovieDataDao().update(movie.copy(see = true))
        assertEquals(listOf("Matrix" to true),
            db.getMovieDataDao().getAllSortByAverageNoCollection().page(null, 20).data.map { it.videoName to it.see })
        assertEquals(listOf("Matrix"), db.getMovieDataDao().getAllMovie("评分", false).await().map { it.videoName })
        assertEquals(listOf("1399"), db.getTvDataDao().getAllPage().page(null, 20).data.map { it.tvID })
        // Both season 1 episodes of show 1399 come back in episode order.
        assertEquals(listOf(1, 2), db.getTvDataDao().getTvSeasonByPrimaryKey(1, "1399").map { it.tvEpisode })
        // History is looked up by its id, which is the sourceFiles value a.mkv, and keeps progress
        // 60 of 120.
        assertEquals(60, db.getPlayHistoryDao().findDataBySourceId("a.mkv")!!.progress)
        assertEquals(listOf("Matrix"), db.getPlayHistoryDao().getRecentHistory().await().map { it.videoName })

        // Deleting the row that was read back removes it, so findById on its generated id finds
        // nothing.
        db.getMovieDataDao().delete(movie)
        assertNull(db.getMovieDataDao().findById(movie.id))
    }

    @Test
    fun aShowWhoseNewestEpisodeIsNotItsLastRowStaysInTheNewAddedAndSourceLists() {
        val db = AppDatabase.getDatabase(context)
        // Episode 2 (date 2) is inserted before episode 1 (date 1), so the newest episode is the
        // first row, not the last. Each list must still show 1399 exactly once.
        db.getTvDataDao().insertAll(listOf(episode("s1e2.mkv", "1399", 2, "webdav*1"), episode("s1e1.mkv", "1399", 1, "webdav*1")))

        assertEquals(listOf("1399"), db.getVideoDataDao().getNewAdded().await().map { it.videoId })
        assertEquals(listOf("1399"), db.getVideoDataDao().queryByNewAddPage().page(null, 20).data.map { it.videoId })
        assertEquals(listOf("1399"), db.getVideoDataDao().getBySource("加入时间", "webdav*1", false).await().map { it.videoId })
    }

    @Test
    fun anActorListsOnlyTheTitlesTheyPlayIn() {
        val db = AppDatabase.getDatabase(context)
        // Cast id 123 begins with 12, so the query for 12 must match Matrix only and not Reloaded.
        db.getMovieDataDao().insertAll(listOf(movie("a.mkv", "603", "Matrix", 8.2, "webdav*1", 1).apply { actor = """{"cast":[{"id":12,"name":"A"}]}""" },
            movie("b.mkv", "604", "Reloaded", 7.0, "webdav*1", 2).apply { actor = """{"cast":[{"id":123,"name":"B"}]}""" }))
        assertEquals(listOf("Matrix"), db.getVideoDataDao().queryVideoActor("12").page(null, 20).data.map { it.videoName })
    }

    @Test
    fun theHomeShowRowSortedByTimeListsTheNewestShowFirst() {
        val db = AppDatabase.getDatabase(context)
        db.getTvDataDao().insertAll(listOf(episode("a.mkv", "1", 1, "webdav*1").apply { firstAirDate = "2010-01-01" },
            episode("b.mkv", "2", 1, "webdav*1").apply { firstAirDate = "2020-01-01" }))
        // With firstAirDate 2010 for show 1 and 2020 for show 2, the expected order is 2, then 1.
        assertEquals(listOf("2", "1"), db.getTvDataDao().getAllTv("时间").await().map { it.tvID })
    }

    @Test
    fun aVersion23LibraryIsMigratedAndKept() {
        // Plain SQLite creates the file at the database path for the name AppDatabase, and use
        // closes it before getDatabase opens it.
        val file = context.getDatabasePath("AppDatabase").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `VideoSource` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `account` TEXT NOT NULL, `pass` TEXT NOT NULL, `sourceType` TEXT NOT NULL, `token` TEXT NOT NULL, `path` TEXT NOT NULL, `otpCode` TEXT NOT NULL DEFAULT '', `refresh` INTEGER NOT NULL, `isScan` INTEGER NOT NULL, `show` INTEGER NOT NULL, `backup` TEXT NOT NULL DEFAULT '', `sort` INTEGER NOT NULL, `icon` TEXT NOT NULL DEFAULT '', `lockPassword` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE `MovieData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceFiles` TEXT NOT NULL DEFAULT '', `fileName` TEXT NOT NULL DEFAULT '', `sourceType` TEXT NOT NULL DEFAULT '', `sourceId` TEXT NOT NULL DEFAULT '', `videoYear` TEXT NOT NULL DEFAULT '', `videoName` TEXT NOT NULL DEFAULT '', `voteAverage` REAL NOT NULL, `videoId` TEXT NOT NULL DEFAULT '', `collectionBackdropPath` TEXT NOT NULL, `collectionId` TEXT NOT NULL, `collectionName` TEXT NOT NULL, `collectionPosterPath` TEXT NOT NULL, `posterPath` TEXT NOT NULL DEFAULT '', `categories` TEXT NOT NULL DEFAULT '', `overview` TEXT NOT NULL DEFAULT '', `releaseDate` TEXT NOT NULL DEFAULT '', `runtime` TEXT NOT NULL DEFAULT '', `backdropPath` TEXT NOT NULL DEFAULT '', `imdbId` TEXT NOT NULL DEFAULT '', `actor` TEXT NOT NULL DEFAULT '', `path` TEXT NOT NULL DEFAULT '', `date` INTEGER, `subtitlePath` TEXT NOT NULL DEFAULT '', `show` INTEGER NOT NULL, `see` INTEGER NOT NULL, `collection` INTEGER NOT NULL, `series` TEXT NOT NULL DEFAULT '-1', `logo` TEXT NOT NULL DEFAULT '', `finish` INTEGER NOT NULL, `traktId` TEXT NOT NULL, `certification` TEXT NOT NULL, `productionCompanies` TEXT NOT NULL, `externalUrls` TEXT NOT NULL, `size` INTEGER NOT NULL, `tagline` TEXT NOT NULL, `pickCode` TEXT NOT NULL DEFAULT '', `parentId` TEXT NOT NULL DEFAULT '', `lastParentPath` TEXT NOT NULL DEFAULT '')")
            old.execSQL("CREATE UNIQUE INDEX `index_MovieData_sourceFiles` ON `MovieData` (`sourceFiles`)")
            old.execSQL("CREATE TABLE `TvData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceFiles` TEXT NOT NULL DEFAULT '', `fileName` TEXT NOT NULL DEFAULT '', `sourceType` TEXT NOT NULL DEFAULT '', `sourceId` TEXT NOT NULL DEFAULT '', `videoYear` TEXT NOT NULL DEFAULT '', `tvID` TEXT NOT NULL DEFAULT '', `tvName` TEXT NOT NULL DEFAULT '', `tvSeason` INTEGER NOT NULL, `tvEpisode` INTEGER NOT NULL, `genreIds` TEXT NOT NULL DEFAULT '', `posterPath` TEXT NOT NULL DEFAULT '', `backdropPath` TEXT NOT NULL DEFAULT '', `overview` TEXT NOT NULL DEFAULT '', `firstAirDate` TEXT NOT NULL DEFAULT '', `voteAverage` REAL NOT NULL, `tvSeasonPosterPath` TEXT NOT NULL DEFAULT '', `tvEpisodeName` TEXT NOT NULL DEFAULT '', `tvEpisodePosterPath` TEXT NOT NULL DEFAULT '', `tvEpisodeOverview` TEXT NOT NULL DEFAULT '', `runtime` TEXT NOT NULL DEFAULT '', `imdbId` TEXT NOT NULL DEFAULT '', `actor` TEXT NOT NULL DEFAULT '', `path` TEXT NOT NULL DEFAULT '', `date` INTEGER, `subtitlePath` TEXT NOT NULL DEFAULT '', `show` INTEGER NOT NULL, `see` INTEGER NOT NULL, `collection` INTEGER NOT NULL, `logo` TEXT NOT NULL DEFAULT '', `progress` INTEGER NOT NULL, `progressTotal` INTEGER NOT NULL, `finish` INTEGER NOT NULL, `traktId` TEXT NOT NULL, `certification` TEXT NOT NULL, `productionCompanies` TEXT NOT NULL, `externalUrls` TEXT NOT NULL, `size` INTEGER NOT NULL, `tagline` TEXT NOT NULL, `seasonTotalNumber` INTEGER NOT NULL, `unplayedItemCount` INTEGER NOT NULL, `pickCode` TEXT NOT NULL DEFAULT '', `parentId` TEXT NOT NULL DEFAULT '', `lastParentPath` TEXT NOT NULL DEFAULT '')")
            old.execSQL("CREATE UNIQUE INDEX `index_TvData_sourceFiles` ON `TvData` (`sourceFiles`)")
            old.execSQL("CREATE TABLE `PlayHistoryData` (`id` TEXT NOT NULL, `videoId` TEXT NOT NULL DEFAULT '', `videoName` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT '', `sourceType` TEXT NOT NULL DEFAULT '', `sourceId` TEXT NOT NULL DEFAULT '', `backdropPath` TEXT NOT NULL DEFAULT '', `progress` INTEGER NOT NULL, `progressTotal` INTEGER NOT NULL, `path` TEXT NOT NULL DEFAULT '', `subtitle` TEXT NOT NULL DEFAULT '', `date` INTEGER, `player` TEXT NOT NULL DEFAULT 'MPV', `finish` INTEGER NOT NULL, `logo` TEXT NOT NULL DEFAULT '', `imdb` TEXT NOT NULL DEFAULT '', `show` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE `VideoInfoTable` (`id` TEXT NOT NULL, `videoInfo` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE `MediaServerLineTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverName` TEXT NOT NULL DEFAULT '', `sourceId` TEXT NOT NULL DEFAULT '', `serverLine` TEXT NOT NULL DEFAULT '', `isNow` INTEGER NOT NULL)")
            // Every NOT NULL column without a default gets a value, with sourceFiles, name,
            // videoId and sourceId set for the lookup below. All other columns take their defaults
            // or null.
            old.execSQL("INSERT INTO MovieData (sourceFiles, videoName, voteAverage, videoId, collectionBackdropPath, collectionId, collectionName, collectionPosterPath, show, see, collection, finish, traktId, certification, productionCompanies, externalUrls, size, tagline, sourceId) VALUES ('a.mkv', 'Matrix', 8.2, '603', '', '', '', '', 1, 0, 0, 0, '', '', '', '', 0, '', 'webdav*1')")
            // Sets the file's user version to 23, so opening it through AppDatabase starts from
            // that version.
            old.version = 23
        }

        // The version 23 MovieData table has no tmdbid column. The row must survive, and its
        // tmdbid must read back as empty.
        val movie = AppDatabase.getDatabase(context).getMovieDataDao().findListBySourceId("webdav*1").single()
        assertEquals("Matrix" to "", movie.videoName to movie.tmdbid)
    }

    @Test
    fun listsKeepTheirSourceAndOrderAndPage() {
        val db = AppDatabase.getDatabase(context)
        // For it from 1 to 25, vote is it / 10.0 (0.1 to 2.5). The source is webdav*0 for even
        // numbers and webdav*1 for odd ones, which gives 12 and 13 movies.
        db.getMovieDataDao().insertAll((1..25).map { movie("m$it.mkv", "v$it", "M$it", it / 10.0, "webdav*${it % 2}", it.toLong()) })
        db.getTvDataDao().insertAll(listOf(episode("e1.mkv", "9", 1, "webdav*1"), episode("e2.mkv", "9", 2, "webdav*1")))

        assertEquals(12, db.getMovieDataDao().findListBySourceId("webdav*0").size)
        // The count is the 13 odd-numbered movies plus one show, since the two episodes of tvID 9
        // count once.
        assertEquals(13 + 1, db.getVideoDataDao().countByCatalogueId("webdav*1"))
        val first = db.getMovieDataDao().getAllSortByAverageNoCollection().page(null, 10)
        // Vote falls as the number falls, so the first page of 10 runs from M25 down to M16, and
        // nextKey continues at M15.
        assertEquals((25 downTo 16).map { "M$it" }, first.data.map { it.videoName })
        assertEquals(listOf("M15", "M14"), db.getMovieDataDao().getAllSortByAverageNoCollection().page(first.nextKey, 10).data.take(2).map { it.videoName })
        // Offset 20 on 25 rows leaves M5 to M1 in add-time order with the newest first, so M1,
        // with date 1, comes last.
        assertEquals("M1", db.getMovieDataDao().getAllSortByAddTimeNoCollection().page(20, 10).data.last().videoName)
    }
}
