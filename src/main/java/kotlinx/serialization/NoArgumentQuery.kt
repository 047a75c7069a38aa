/*
 * Maps a queryType number to one fixed SQLite read over MovieData, TvData, PlayHistoryData,
 * MediaServerLineTable or VideoSource, and turns the rows into the app's bean objects. Every
 * branch, inline or in a private helper, follows one path: it prepares a statement on the given
 * connection, finds column positions by name or relies on a fixed select list, steps through the
 * rows building objects, and closes the statement in finally. Count branches hand back an Int and
 * list branches an ArrayList, so each caller pairs a number with the type it casts to. The
 * instance holds only queryType, and each call prepares and closes its own statement.
 */
package kotlinx.serialization

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.pelnolor.afusekt.bean.HomeBanner
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryTime
import com.pelnolor.afusekt.bean.MovieTraData
import com.pelnolor.afusekt.bean.OtherVideo
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.bean.TvTranData
import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoInfo
import com.pelnolor.afusekt.liveData.VideoSource

// 按 queryType 分派的数据库查询
class NoArgumentQuery(val queryType: Int) : Function1<Any?, Any?> {

    /**
     * The queryType fixed at construction selects the branch. args must be an SQLiteConnection.
     * Any other argument makes the cast throw ClassCastException before any query runs. Results
     * come back as Any?, either a list or an Int count, so the caller must cast to the type it
     * expects for its queryType.
     */
    override fun invoke(args: Any?): Any? {
        // The when is the function's result. Each inline branch yields the value of its try block,
        // and helper branches return theirs, so exactly one statement is prepared per call.
        // Changing which query a number selects changes the result for every caller that passes
        // that number.
        return when (queryType) {
            // 2: MediaServerLineTable
            2 -> {
                // The connection is borrowed, not owned. This branch closes only the statement it
                // prepares and leaves the connection open for the caller, and every other branch
                // does the same.
                val connection = args as SQLiteConnection
                // prepare sits before the try. If it throws, for example because the table does
                // not exist, no statement was created and there is nothing for finally to close.
                val statement = connection.prepare("SELECT * FROM MediaServerLineTable")
                try {
                    // Indexes are looked up by name once, before any row is read. A missing column
                    // makes getColumnIndexOrThrow throw, and the finally still closes the
                    // statement.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val serverNameIndex = getColumnIndexOrThrow(statement, "serverName")
                    val sourceIdIndex = getColumnIndexOrThrow(statement, "sourceId")
                    val serverLineIndex = getColumnIndexOrThrow(statement, "serverLine")
                    val isNowIndex = getColumnIndexOrThrow(statement, "isNow")
                    val result = ArrayList<MediaServerLineTable>()
                    // step returns false once the rows run out, so an empty table gives an empty
                    // list rather than null.
                    while (statement.step()) {
                        // isNow is true for any nonzero stored value. toInt keeps only the low 32
                        // bits, so a stored 4294967296 would read as false.
                        val item = MediaServerLineTable(
                            id = statement.getLong(idIndex).toInt(),
                            serverName = statement.getText(serverNameIndex),
                            sourceId = statement.getText(sourceIdIndex),
                            serverLine = statement.getText(serverLineIndex),
                            isNow = statement.getLong(isNowIndex).toInt() != 0
                        )
                        result.add(item)
                    }
                    // The list is the try block's value. The finally closes the statement without
                    // changing what is returned.
                    result
                } finally {
                    // close runs in finally, so the statement is released even when a row read or
                    // a constructor throws partway through.
                    statement.close()
                }
            }
            // 3: 统计电影数量
            3 -> {
                // A count needs no column lookup, since the only result column sits at position 0.
                val connection = args as SQLiteConnection
                // Only rows with a non-empty videoId are counted. A NULL videoId makes != '' yield
                // NULL, so those rows are not counted.
                val statement = connection.prepare("Select COUNT(*) FROM MovieData WHERE videoId != ''")
                try {
                    // COUNT(*) always produces one row, so the 0 fallback only applies if no row
                    // comes back. toInt would wrap a count above Int.MAX_VALUE.
                    val count = if (statement.step()) statement.getLong(0).toInt() else 0
                    // An Int, not a list, comes back from this branch, so the caller's cast must
                    // be to Int.
                    count
                } finally {
                    statement.close()
                }
            }
            // 4: 获取缺少 videoId 或 imdbId 的 MovieData
            4 -> {
                // The full row is read, so every MovieData field of an unidentified movie is
                // available to the caller.
                val connection = args as SQLiteConnection
                // A row qualifies when either id is the empty string. A NULL videoId or imdbId
                // does not equal '', so those rows are left out.
                val statement = connection.prepare("SELECT * FROM MovieData WHERE videoId ='' OR imdbId='' ")
                // A SELECT * reader finds each column by name, so the table's column order can
                // change without breaking these reads. Only a renamed or dropped column breaks
                // them.
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val sourceFilesIndex = getColumnIndexOrThrow(statement, "sourceFiles")
                    val fileNameIndex = getColumnIndexOrThrow(statement, "fileName")
                    val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
                    val sourceIdIndex = getColumnIndexOrThrow(statement, "sourceId")
                    val videoYearIndex = getColumnIndexOrThrow(statement, "videoYear")
                    val videoNameIndex = getColumnIndexOrThrow(statement, "videoName")
                    val voteAverageIndex = getColumnIndexOrThrow(statement, "voteAverage")
                    val videoIdIndex = getColumnIndexOrThrow(statement, "videoId")
                    val collectionBackdropPathIndex = getColumnIndexOrThrow(statement, "collectionBackdropPath")
                    val collectionIdIndex = getColumnIndexOrThrow(statement, "collectionId")
                    val collectionNameIndex = getColumnIndexOrThrow(statement, "collectionName")
                    val collectionPosterPathIndex = getColumnIndexOrThrow(statement, "collectionPosterPath")
                    val posterPathIndex = getColumnIndexOrThrow(statement, "posterPath")
                    val categoriesIndex = getColumnIndexOrThrow(statement, "categories")
                    val overviewIndex = getColumnIndexOrThrow(statement, "overview")
                    val releaseDateIndex = getColumnIndexOrThrow(statement, "releaseDate")
                    val runtimeIndex = getColumnIndexOrThrow(statement, "runtime")
                    val backdropPathIndex = getColumnIndexOrThrow(statement, "backdropPath")
                    val imdbIdIndex = getColumnIndexOrThrow(statement, "imdbId")
                    val actorIndex = getColumnIndexOrThrow(statement, "actor")
                    val pathIndex = getColumnIndexOrThrow(statement, "path")
                    val dateIndex = getColumnIndexOrThrow(statement, "date")
                    val subtitlePathIndex = getColumnIndexOrThrow(statement, "subtitlePath")
                    val showIndex = getColumnIndexOrThrow(statement, "show")
                    val seeIndex = getColumnIndexOrThrow(statement, "see")
                    val collectionIndex = getColumnIndexOrThrow(statement, "collection")
                    val seriesIndex = getColumnIndexOrThrow(statement, "series")
                    val logoIndex = getColumnIndexOrThrow(statement, "logo")
                    val finishIndex = getColumnIndexOrThrow(statement, "finish")
                    val traktIdIndex = getColumnIndexOrThrow(statement, "traktId")
                    val certificationIndex = getColumnIndexOrThrow(statement, "certification")
                    val productionCompaniesIndex = getColumnIndexOrThrow(statement, "productionCompanies")
                    val externalUrlsIndex = getColumnIndexOrThrow(statement, "externalUrls")
                    val sizeIndex = getColumnIndexOrThrow(statement, "size")
                    val taglineIndex = getColumnIndexOrThrow(statement, "tagline")
                    val pickCodeIndex = getColumnIndexOrThrow(statement, "pickCode")
                    val parentIdIndex = getColumnIndexOrThrow(statement, "parentId")
                    val lastParentPathIndex = getColumnIndexOrThrow(statement, "lastParentPath")
                    // These 40 lookups stay in step with the 40 MovieData constructor arguments
                    // below. A column added to the table is ignored until both a lookup and an
                    // argument are added for it.
                    val tmdbidIndex = getColumnIndexOrThrow(statement, "tmdbid")

                    val result = ArrayList<MovieData>()
                    // This query has no ORDER BY, so rows arrive in whatever order SQLite scans
                    // them.
                    while (statement.step()) {
                        // date is the only nullable column read here: isNull is checked first, so
                        // a NULL date becomes null rather than a number. Flags are true for any
                        // nonzero value. id, like the flags, passes through toInt, which keeps
                        // only the low 32 bits.
                        val movieData = MovieData(
                            id = statement.getLong(idIndex).toInt(),
                            sourceFiles = statement.getText(sourceFilesIndex),
                            fileName = statement.getText(fileNameIndex),
                            sourceType = statement.getText(sourceTypeIndex),
                            sourceId = statement.getText(sourceIdIndex),
                            videoYear = statement.getText(videoYearIndex),
                            videoName = statement.getText(videoNameIndex),
                            voteAverage = statement.getDouble(voteAverageIndex),
                            videoId = statement.getText(videoIdIndex),
                            collectionBackdropPath = statement.getText(collectionBackdropPathIndex),
                            collectionId = statement.getText(collectionIdIndex),
                            collectionName = statement.getText(collectionNameIndex),
                            collectionPosterPath = statement.getText(collectionPosterPathIndex),
                            posterPath = statement.getText(posterPathIndex),
                            categories = statement.getText(categoriesIndex),
                            overview = statement.getText(overviewIndex),
                            releaseDate = statement.getText(releaseDateIndex),
                            runtime = statement.getText(runtimeIndex),
                            backdropPath = statement.getText(backdropPathIndex),
                            imdbId = statement.getText(imdbIdIndex),
                            actor = statement.getText(actorIndex),
                            path = statement.getText(pathIndex),
                            date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex),
                            subtitlePath = statement.getText(subtitlePathIndex),
                            show = statement.getLong(showIndex).toInt() != 0,
                            see = statement.getLong(seeIndex).toInt() != 0,
                            collection = statement.getLong(collectionIndex).toInt() != 0,
                            series = statement.getText(seriesIndex),
                            logo = statement.getText(logoIndex),
                            finish = statement.getLong(finishIndex).toInt() != 0,
                            traktId = statement.getText(traktIdIndex),
                            certification = statement.getText(certificationIndex),
                            productionCompanies = statement.getText(productionCompaniesIndex),
                            externalUrls = statement.getText(externalUrlsIndex),
                            size = statement.getLong(sizeIndex),
                            tagline = statement.getText(taglineIndex),
                            pickCode = statement.getText(pickCodeIndex),
                            parentId = statement.getText(parentIdIndex),
                            lastParentPath = statement.getText(lastParentPathIndex),
                            tmdbid = statement.getText(tmdbidIndex)
                        )
                        result.add(movieData)
                    }
                    // A list of MovieData comes back. Rows missing only an imdbId are in it, as
                    // well as rows missing a videoId.
                    result
                } finally {
                    statement.close()
                }
            }
            // 5: 获取按发布日期排序的 MovieData
            5 -> {
                val connection = args as SQLiteConnection
                // ORDER BY releaseDate compares text, so descending order matches date order only
                // when all values share a sortable layout such as year-month-day with zero
                // padding. Rows with an empty releaseDate are left out, and so are NULLs.
                val statement = connection.prepare("SELECT * FROM MovieData  WHERE releaseDate !='' ORDER BY releaseDate  DESC")
                try {
                    // The same 40 lookups as the previous branch and queryMovieData are repeated
                    // here, so a MovieData column change has to be made in all three places.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val sourceFilesIndex = getColumnIndexOrThrow(statement, "sourceFiles")
                    val fileNameIndex = getColumnIndexOrThrow(statement, "fileName")
                    val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
                    val sourceIdIndex = getColumnIndexOrThrow(statement, "sourceId")
                    val videoYearIndex = getColumnIndexOrThrow(statement, "videoYear")
                    val videoNameIndex = getColumnIndexOrThrow(statement, "videoName")
                    val voteAverageIndex = getColumnIndexOrThrow(statement, "voteAverage")
                    val videoIdIndex = getColumnIndexOrThrow(statement, "videoId")
                    val collectionBackdropPathIndex = getColumnIndexOrThrow(statement, "collectionBackdropPath")
                    val collectionIdIndex = getColumnIndexOrThrow(statement, "collectionId")
                    val collectionNameIndex = getColumnIndexOrThrow(statement, "collectionName")
                    val collectionPosterPathIndex = getColumnIndexOrThrow(statement, "collectionPosterPath")
                    val posterPathIndex = getColumnIndexOrThrow(statement, "posterPath")
                    val categoriesIndex = getColumnIndexOrThrow(statement, "categories")
                    val overviewIndex = getColumnIndexOrThrow(statement, "overview")
                    val releaseDateIndex = getColumnIndexOrThrow(statement, "releaseDate")
                    val runtimeIndex = getColumnIndexOrThrow(statement, "runtime")
                    val backdropPathIndex = getColumnIndexOrThrow(statement, "backdropPath")
                    val imdbIdIndex = getColumnIndexOrThrow(statement, "imdbId")
                    val actorIndex = getColumnIndexOrThrow(statement, "actor")
                    val pathIndex = getColumnIndexOrThrow(statement, "path")
                    val dateIndex = getColumnIndexOrThrow(statement, "date")
                    val subtitlePathIndex = getColumnIndexOrThrow(statement, "subtitlePath")
                    val showIndex = getColumnIndexOrThrow(statement, "show")
                    val seeIndex = getColumnIndexOrThrow(statement, "see")
                    val collectionIndex = getColumnIndexOrThrow(statement, "collection")
                    val seriesIndex = getColumnIndexOrThrow(statement, "series")
                    val logoIndex = getColumnIndexOrThrow(statement, "logo")
                    val finishIndex = getColumnIndexOrThrow(statement, "finish")
                    val traktIdIndex = getColumnIndexOrThrow(statement, "traktId")
                    val certificationIndex = getColumnIndexOrThrow(statement, "certification")
                    val productionCompaniesIndex = getColumnIndexOrThrow(statement, "productionCompanies")
                    val externalUrlsIndex = getColumnIndexOrThrow(statement, "externalUrls")
                    val sizeIndex = getColumnIndexOrThrow(statement, "size")
                    val taglineIndex = getColumnIndexOrThrow(statement, "tagline")
                    val pickCodeIndex = getColumnIndexOrThrow(statement, "pickCode")
                    val parentIdIndex = getColumnIndexOrThrow(statement, "parentId")
                    val lastParentPathIndex = getColumnIndexOrThrow(statement, "lastParentPath")
                    val tmdbidIndex = getColumnIndexOrThrow(statement, "tmdbid")

                    val result = ArrayList<MovieData>()
                    // ArrayList keeps insertion order, so the list keeps the SQL's newest-first
                    // order: '2024-01-05' lands before '2023-12-31'.
                    while (statement.step()) {
                        // SQLite converts NULL to zero for numeric reads. A NULL voteAverage
                        // therefore reads as 0.0, and a NULL flag reads as 0 and so as false. Only
                        // date keeps NULL apart, through its isNull check.
                        val movieData = MovieData(
                            id = statement.getLong(idIndex).toInt(),
                            sourceFiles = statement.getText(sourceFilesIndex),
                            fileName = statement.getText(fileNameIndex),
                            sourceType = statement.getText(sourceTypeIndex),
                            sourceId = statement.getText(sourceIdIndex),
                            videoYear = statement.getText(videoYearIndex),
                            videoName = statement.getText(videoNameIndex),
                            voteAverage = statement.getDouble(voteAverageIndex),
                            videoId = statement.getText(videoIdIndex),
                            collectionBackdropPath = statement.getText(collectionBackdropPathIndex),
                            collectionId = statement.getText(collectionIdIndex),
                            collectionName = statement.getText(collectionNameIndex),
                            collectionPosterPath = statement.getText(collectionPosterPathIndex),
                            posterPath = statement.getText(posterPathIndex),
                            categories = statement.getText(categoriesIndex),
                            overview = statement.getText(overviewIndex),
                            releaseDate = statement.getText(releaseDateIndex),
                            runtime = statement.getText(runtimeIndex),
                            backdropPath = statement.getText(backdropPathIndex),
                            imdbId = statement.getText(imdbIdIndex),
                            actor = statement.getText(actorIndex),
                            path = statement.getText(pathIndex),
                            date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex),
                            subtitlePath = statement.getText(subtitlePathIndex),
                            show = statement.getLong(showIndex).toInt() != 0,
                            see = statement.getLong(seeIndex).toInt() != 0,
                            collection = statement.getLong(collectionIndex).toInt() != 0,
                            series = statement.getText(seriesIndex),
                            logo = statement.getText(logoIndex),
                            finish = statement.getLong(finishIndex).toInt() != 0,
                            traktId = statement.getText(traktIdIndex),
                            certification = statement.getText(certificationIndex),
                            productionCompanies = statement.getText(productionCompaniesIndex),
                            externalUrls = statement.getText(externalUrlsIndex),
                            size = statement.getLong(sizeIndex),
                            tagline = statement.getText(taglineIndex),
                            pickCode = statement.getText(pickCodeIndex),
                            parentId = statement.getText(parentIdIndex),
                            lastParentPath = statement.getText(lastParentPathIndex),
                            tmdbid = statement.getText(tmdbidIndex)
                        )
                        result.add(movieData)
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            // 6: 获取 MovieTraData
            6 -> {
                // This branch reads a 22-column subset instead of SELECT *, so MovieTraData gets
                // only the listed columns. Fields such as overview, actor or imdbId are never read
                // here.
                val connection = args as SQLiteConnection
                // The select list fixes the positions read below (22 columns, indexes 0 to 21).
                // Reordering it shifts every later read. Only rows with a non-empty videoId are
                // included.
                val statement = connection.prepare("SELECT  id, videoId, sourceId,sourceFiles, sourceType, voteAverage, videoName, posterPath, backdropPath, collectionId, collectionPosterPath, collectionName,categories,collection, path, show, date, see, finish,pickCode,parentId,lastParentPath FROM MovieData WHERE videoId != ''")
                try {
                    val result = ArrayList<MovieTraData>()
                    // Each read addresses a position, not a name. getLong(13) is collection and
                    // getLong(15) is show because path sits between them at 14.
                    while (statement.step()) {
                        // Unlike the SELECT * readers, date is read here without an isNull check,
                        // so MovieTraData always gets a non-null Long.
                        val movieTraData = MovieTraData(
                            id = statement.getLong(0).toInt(),
                            videoId = statement.getText(1),
                            sourceId = statement.getText(2),
                            sourceFiles = statement.getText(3),
                            sourceType = statement.getText(4),
                            voteAverage = statement.getDouble(5),
                            videoName = statement.getText(6),
                            posterPath = statement.getText(7),
                            backdropPath = statement.getText(8),
                            collectionId = statement.getText(9),
                            collectionPosterPath = statement.getText(10),
                            collectionName = statement.getText(11),
                            categories = statement.getText(12),
                            collection = statement.getLong(13).toInt() != 0,
                            path = statement.getText(14),
                            show = statement.getLong(15).toInt() != 0,
                            date = statement.getLong(16),
                            see = statement.getLong(17).toInt() != 0,
                            finish = statement.getLong(18).toInt() != 0,
                            pickCode = statement.getText(19),
                            parentId = statement.getText(20),
                            lastParentPath = statement.getText(21)
                        )
                        result.add(movieTraData)
                    }
                    // The list holds the same rows that queryType 3 and 8 count, those with a
                    // non-empty videoId, so its size equals that count taken at the same moment.
                    result
                } finally {
                    statement.close()
                }
            }
            // 7: 获取电影数据列表
            7 -> queryMovieData(args)
            // 8: 统计电影数量
            8 -> {
                val connection = args as SQLiteConnection
                // This counts the same rows as queryType 3: non-empty videoId only, with NULLs
                // excluded.
                val statement = connection.prepare("SELECT COUNT(*) FROM MovieData WHERE videoId != ''")
                // This branch and queryType 3 differ only in the case of a SQL keyword, which
                // SQLite ignores, so either number gives the same count.
                try {
                    val count = if (statement.step()) statement.getLong(0).toInt() else 0
                    count
                } finally {
                    statement.close()
                }
            }
            // 9: 获取继续观看的媒体
            9 -> {
                // For example, videoId V has rows dated 100 and 200, and W has one row dated 150,
                // so the IN set is {200, 150}. V's row at 100 drops out, but a second V row dated
                // 150 would pass too, since the match is on the date value alone.
                val connection = args as SQLiteConnection
                // This builds the continue-watching list: unfinished, visible history rows, newest
                // first, at most 20. The IN filter compares dates alone. A row passes when its
                // date equals the latest date of any videoId group, so every row tied on that date
                // is returned.
                val statement = connection.prepare("""
       SELECT backdropPath,
     videoName,
    sourceType,
    type,
    id,
    sourceId,
    progressTotal,
    progress,
    path,
    logo,
    player
    FROM PlayHistoryData
    WHERE finish = 0 AND show = 1
      AND date IN (
        SELECT MAX(date)
        FROM PlayHistoryData
        WHERE finish = 0 AND show = 1
        GROUP BY videoId
      )
    ORDER BY date DESC
    LIMIT 20
        """)
                // LIMIT applies after ORDER BY, so the twenty newest qualifying rows come back,
                // not the first twenty found.
                try {
                    // PlayHistoryMiniData carries no videoId, since none is selected. The Play
                    // Next code in TvChannelManager reads videoName, backdropPath, progress and
                    // progressTotal from it.
                    val result = ArrayList<PlayHistoryMiniData>()
                    // progress and progressTotal are narrowed with toInt, so a stored value above
                    // Int.MAX_VALUE would wrap.
                    while (statement.step()) {
                        // These reads use fixed positions matching the SELECT list above, from 0
                        // backdropPath to 10 player. Inserting or reordering a selected column
                        // shifts every later index. Here id is read as text, at position 4.
                        val miniData = PlayHistoryMiniData(
                            backdropPath = statement.getText(0),
                            videoName = statement.getText(1),
                            sourceType = statement.getText(2),
                            type = statement.getText(3),
                            id = statement.getText(4),
                            sourceId = statement.getText(5),
                            progressTotal = statement.getLong(6).toInt(),
                            progress = statement.getLong(7).toInt(),
                            path = statement.getText(8),
                            logo = statement.getText(9),
                            player = statement.getText(10),
                        )
                        result.add(miniData)
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            // 10: 获取播放历史数据
            10 -> queryPlayHistory(args)
            // 11: 获取没有IDs的TV数据
            11 -> queryTvWithoutIds(args)
            // 12: 获取 TvTranData 列表
            12 -> queryTvTranslations(args)
            // 13: 获取按首播日期排序的TV数据
            13 -> queryTvByFirstAirDate(args)
            // 14: 获取完整的TV数据
            14 -> queryTvData(args)
            // 15: 统计唯一的电视剧数量
            15 -> {
                val connection = args as SQLiteConnection
                // SQLite identifiers are case-insensitive, so tvId and tvID refer to the same
                // column. The empty tvID counts as one group of its own. Example: tvIDs '', '', A,
                // A, B give 3.
                val statement = connection.prepare("SELECT COUNT(*) FROM ( SELECT tvId  FROM TvData GROUP by tvID ) ")
                // The inner select list names tvId, but COUNT(*) only counts the groups. SQLite
                // puts all NULL tvIDs into one group as well, so NULLs add one to the count when
                // present.
                try {
                    // An empty TvData has no groups, so the inner query returns no rows and
                    // COUNT(*) gives 0.
                    val count = if (statement.step()) statement.getLong(0).toInt() else 0
                    count
                } finally {
                    statement.close()
                }
            }
            // 16: 统计有ID的电视剧数量
            16 -> {
                val connection = args as SQLiteConnection
                // This counts rows, not distinct shows. Example: tvIDs A, A, B give 3, while
                // queryType 15 would give 2 for the same rows.
                val statement = connection.prepare("SELECT COUNT(*) FROM TvData WHERE  tvID !='' ")
                // Only empty tvIDs are left out. A NULL tvID also fails != '' and is not counted.
                try {
                    val count = if (statement.step()) statement.getLong(0).toInt() else 0
                    count
                } finally {
                    statement.close()
                }
            }
            // 17: 统计未识别的数量
            17 -> {
                val connection = args as SQLiteConnection
                // The two counts are added together. Example: 3 TvData rows with an empty tvID and
                // 2 MovieData rows with an empty videoId give 5. A NULL in tvID or videoId does
                // not compare equal to '', so those rows are not counted. Each branch always
                // yields one row, so the sum is 0 rather than NULL on empty tables.
                val statement = connection.prepare("""
         SELECT SUM(count) FROM (
        SELECT Count(*) AS count FROM TvData WHERE tvID = ''
        UNION ALL
        SELECT Count(*) AS count FROM MovieData WHERE videoId = ''
    )
    """)
                try {
                    // This inline branch and countUnidentifiedMedia, queryType 21, run the same
                    // SQL text, so editing one without the other makes the two numbers disagree.
                    val count = if (statement.step()) statement.getLong(0).toInt() else 0
                    count
                } finally {
                    statement.close()
                }
            }
            // 18: 获取未识别的媒体摘要
            18 -> queryRecentMedia(args)
            // 19: 统计总数量 (电影+电视剧)
            19 -> {
                val connection = args as SQLiteConnection
                // Two counts built in different ways are added here. The TV part counts distinct
                // non-empty tvID values. The movie part returns one COUNT(*) per videoId group,
                // and SUM adds those group counts together, so it totals movie rows rather than
                // distinct videoIds. Example: tvIDs A, A, B give 2, and videoIds X, X, Y give
                // groups of 2 and 1, so the result is 2 + 2 + 1 = 5. When MovieData has no
                // matching rows, its branch adds nothing. The TV branch always returns one row, so
                // SUM never comes back NULL here.
                val statement = connection.prepare("""
         SELECT SUM(count) FROM (
         SELECT COUNT(*)  AS count FROM ( SELECT tvId  FROM TvData WHERE tvID !='' GROUP by tvID ) 
        UNION ALL
        SELECT Count(*) AS count FROM MovieData WHERE videoId != '' GROUP by videoId
    )
    """)
                try {
                    // Unidentified rows, those with an empty tvID or videoId, are outside this
                    // total; queryType 17 counts those.
                    val count = if (statement.step()) statement.getLong(0).toInt() else 0
                    count
                } finally {
                    statement.close()
                }
            }
            // 20: 获取随机横幅数据
            20 -> queryRandomBanners(args)
            // 21: 统计未识别的媒体数量
            21 -> countUnidentifiedMedia(args)
            // 22: 获取视频信息列表
            22 -> queryVideoInfos(args)
            // 23: 获取媒体摘要时间列表
            23 -> queryMediaSummaryTimes(args)
            // 24: 获取其他视频列表
            24 -> queryOtherVideos(args)
            // 25: 获取最近媒体摘要列表
            25 -> queryRecentSummaries(args)
            // 26: 获取非媒体服务器的视频源列表
            26 -> queryLocalVideoSources(args)
            // 27: 获取非媒体服务器的视频源列表 (排除fnOs)
            27 -> queryLocalVideoSourcesExcludingFnOs(args)
            // 28: 获取媒体服务器视频源列表
            28 -> queryRemoteVideoSources(args)
            // 其他: 获取媒体服务器视频源列表 (不含fnOs)
            else -> {
                val connection = args as SQLiteConnection
                // Every queryType not handled above lands here, including negative values and
                // values above 28. It returns emby, jellyfin and Plex sources, leaving out fnOs.
                // Sources must also have an empty lockPassword, isScan 0 and show 1, and the
                // results are ordered by sort. '=' uses exact-case comparison, so a sourceType of
                // 'plex' or 'Emby' does not match.
                val statement = connection.prepare("SELECT * FROM VideoSource WHERE (sourceType='emby' OR sourceType='jellyfin' OR sourceType='Plex') AND lockPassword ='' AND isScan=0 AND show =1 ORDER BY sort ASC")
                try {
                    // These 15 lookups match the VideoSource constructor below one to one. The
                    // same block repeats in queryLocalVideoSources, its fnOs variant and
                    // queryRemoteVideoSources, so a VideoSource column change touches four places.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val accountIndex = getColumnIndexOrThrow(statement, "account")
                    val passIndex = getColumnIndexOrThrow(statement, "pass")
                    val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
                    val tokenIndex = getColumnIndexOrThrow(statement, "token")
                    val pathIndex = getColumnIndexOrThrow(statement, "path")
                    val otpCodeIndex = getColumnIndexOrThrow(statement, "otpCode")
                    val refreshIndex = getColumnIndexOrThrow(statement, "refresh")
                    val isScanIndex = getColumnIndexOrThrow(statement, "isScan")
                    val showIndex = getColumnIndexOrThrow(statement, "show")
                    val backupIndex = getColumnIndexOrThrow(statement, "backup")
                    val sortIndex = getColumnIndexOrThrow(statement, "sort")
                    val iconIndex = getColumnIndexOrThrow(statement, "icon")
                    val lockPasswordIndex = getColumnIndexOrThrow(statement, "lockPassword")

                    val result = ArrayList<VideoSource>()
                    // Rows that share a sort value come back in no fixed order among themselves.
                    while (statement.step()) {
                        // id is text here, unlike the Int ids of MovieData and TvData. The filter
                        // fixes isScan at 0, show at 1 and lockPassword at '', so every returned
                        // source has isScan false, show true and an empty lockPassword.
                        val videoSource = VideoSource(
                            id = statement.getText(idIndex),
                            name = statement.getText(nameIndex),
                            account = statement.getText(accountIndex),
                            pass = statement.getText(passIndex),
                            sourceType = statement.getText(sourceTypeIndex),
                            token = statement.getText(tokenIndex),
                            path = statement.getText(pathIndex),
                            otpCode = statement.getText(otpCodeIndex),
                            refresh = statement.getLong(refreshIndex).toInt() != 0,
                            isScan = statement.getLong(isScanIndex).toInt() != 0,
                            show = statement.getLong(showIndex).toInt() != 0,
                            backup = statement.getText(backupIndex),
                            sort = statement.getLong(sortIndex).toInt(),
                            icon = statement.getText(iconIndex),
                            lockPassword = statement.getText(lockPasswordIndex)
                        )
                        result.add(videoSource)
                    }
                    result
                } finally {
                    statement.close()
                }
            }
        }
    }

    // 辅助方法：获取电影数据列表
    private fun queryMovieData(connection: Any?): Any {
        // This reads every MovieData row with no filter, so unidentified entries with an empty
        // videoId or imdbId are included too.
        val statement = (connection as SQLiteConnection).prepare("SELECT * FROM MovieData")
        try {
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val sourceFilesIndex = getColumnIndexOrThrow(statement, "sourceFiles")
            val fileNameIndex = getColumnIndexOrThrow(statement, "fileName")
            val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
            val sourceIdIndex = getColumnIndexOrThrow(statement, "sourceId")
            val videoYearIndex = getColumnIndexOrThrow(statement, "videoYear")
            val videoNameIndex = getColumnIndexOrThrow(statement, "videoName")
            val voteAverageIndex = getColumnIndexOrThrow(statement, "voteAverage")
            val videoIdIndex = getColumnIndexOrThrow(statement, "videoId")
            val collectionBackdropPathIndex = getColumnIndexOrThrow(statement, "collectionBackdropPath")
            val collectionIdIndex = getColumnIndexOrThrow(statement, "collectionId")
            val collectionNameIndex = getColumnIndexOrThrow(statement, "collectionName")
            val collectionPosterPathIndex = getColumnIndexOrThrow(statement, "collectionPosterPath")
            val posterPathIndex = getColumnIndexOrThrow(statement, "posterPath")
            val categoriesIndex = getColumnIndexOrThrow(statement, "categories")
            val overviewIndex = getColumnIndexOrThrow(statement, "overview")
            val releaseDateIndex = getColumnIndexOrThrow(statement, "releaseDate")
            val runtimeIndex = getColumnIndexOrThrow(statement, "runtime")
            val backdropPathIndex = getColumnIndexOrThrow(statement, "backdropPath")
            val imdbIdIndex = getColumnIndexOrThrow(statement, "imdbId")
            val actorIndex = getColumnIndexOrThrow(statement, "actor")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val dateIndex = getColumnIndexOrThrow(statement, "date")
            val subtitlePathIndex = getColumnIndexOrThrow(statement, "subtitlePath")
            val showIndex = getColumnIndexOrThrow(statement, "show")
            val seeIndex = getColumnIndexOrThrow(statement, "see")
            val collectionIndex = getColumnIndexOrThrow(statement, "collection")
            val seriesIndex = getColumnIndexOrThrow(statement, "series")
            val logoIndex = getColumnIndexOrThrow(statement, "logo")
            val finishIndex = getColumnIndexOrThrow(statement, "finish")
            val traktIdIndex = getColumnIndexOrThrow(statement, "traktId")
            val certificationIndex = getColumnIndexOrThrow(statement, "certification")
            val productionCompaniesIndex = getColumnIndexOrThrow(statement, "productionCompanies")
            val externalUrlsIndex = getColumnIndexOrThrow(statement, "externalUrls")
            val sizeIndex = getColumnIndexOrThrow(statement, "size")
            val taglineIndex = getColumnIndexOrThrow(statement, "tagline")
            val pickCodeIndex = getColumnIndexOrThrow(statement, "pickCode")
            val parentIdIndex = getColumnIndexOrThrow(statement, "parentId")
            val lastParentPathIndex = getColumnIndexOrThrow(statement, "lastParentPath")
            val tmdbidIndex = getColumnIndexOrThrow(statement, "tmdbid")

            val result = ArrayList<MovieData>()
            // With no filter, the list size equals the MovieData row count. For example, 10
            // identified and 3 unidentified rows give 13 items, while queryType 3 reports 10.
            while (statement.step()) {
                val movieData = MovieData(
                    id = statement.getLong(idIndex).toInt(),
                    sourceFiles = statement.getText(sourceFilesIndex),
                    fileName = statement.getText(fileNameIndex),
                    sourceType = statement.getText(sourceTypeIndex),
                    sourceId = statement.getText(sourceIdIndex),
                    videoYear = statement.getText(videoYearIndex),
                    videoName = statement.getText(videoNameIndex),
                    voteAverage = statement.getDouble(voteAverageIndex),
                    videoId = statement.getText(videoIdIndex),
                    collectionBackdropPath = statement.getText(collectionBackdropPathIndex),
                    collectionId = statement.getText(collectionIdIndex),
                    collectionName = statement.getText(collectionNameIndex),
                    collectionPosterPath = statement.getText(collectionPosterPathIndex),
                    posterPath = statement.getText(posterPathIndex),
                    categories = statement.getText(categoriesIndex),
                    overview = statement.getText(overviewIndex),
                    releaseDate = statement.getText(releaseDateIndex),
                    runtime = statement.getText(runtimeIndex),
                    backdropPath = statement.getText(backdropPathIndex),
                    imdbId = statement.getText(imdbIdIndex),
                    actor = statement.getText(actorIndex),
                    path = statement.getText(pathIndex),
                    date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex),
                    subtitlePath = statement.getText(subtitlePathIndex),
                    show = statement.getLong(showIndex).toInt() != 0,
                    see = statement.getLong(seeIndex).toInt() != 0,
                    collection = statement.getLong(collectionIndex).toInt() != 0,
                    series = statement.getText(seriesIndex),
                    logo = statement.getText(logoIndex),
                    finish = statement.getLong(finishIndex).toInt() != 0,
                    traktId = statement.getText(traktIdIndex),
                    certification = statement.getText(certificationIndex),
                    productionCompanies = statement.getText(productionCompaniesIndex),
                    externalUrls = statement.getText(externalUrlsIndex),
                    size = statement.getLong(sizeIndex),
                    tagline = statement.getText(taglineIndex),
                    pickCode = statement.getText(pickCodeIndex),
                    parentId = statement.getText(parentIdIndex),
                    lastParentPath = statement.getText(lastParentPathIndex),
                    tmdbid = statement.getText(tmdbidIndex)
                )
                result.add(movieData)
            }
            // The return inside try still lets finally close the statement before the caller gets
            // the list.
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取播放历史
    private fun queryPlayHistory(connection: Any?): Any {
        // This reads every PlayHistoryData row with no filter and no ordering, so hidden and
        // finished entries are included.
        val statement = (connection as SQLiteConnection).prepare("SELECT * FROM PlayHistoryData")
        try {
            // These 17 lookups match the 17 PlayHistoryData arguments. Rows are not filtered on
            // show, so a caller that needs visible entries must check the show field itself.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val videoIdIndex = getColumnIndexOrThrow(statement, "videoId")
            val videoNameIndex = getColumnIndexOrThrow(statement, "videoName")
            val typeIndex = getColumnIndexOrThrow(statement, "type")
            val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
            val sourceIdIndex = getColumnIndexOrThrow(statement, "sourceId")
            val backdropPathIndex = getColumnIndexOrThrow(statement, "backdropPath")
            val progressIndex = getColumnIndexOrThrow(statement, "progress")
            val progressTotalIndex = getColumnIndexOrThrow(statement, "progressTotal")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val subtitleIndex = getColumnIndexOrThrow(statement, "subtitle")
            val dateIndex = getColumnIndexOrThrow(statement, "date")
            val playerIndex = getColumnIndexOrThrow(statement, "player")
            val finishIndex = getColumnIndexOrThrow(statement, "finish")
            val logoIndex = getColumnIndexOrThrow(statement, "logo")
            val imdbIndex = getColumnIndexOrThrow(statement, "imdb")
            val showIndex = getColumnIndexOrThrow(statement, "show")

            val result = ArrayList<PlayHistoryData>()
            while (statement.step()) {
                // Here id and videoId are text, unlike the Int ids of MovieData and TvData.
                // progress and progressTotal are narrowed to Int, while TvData keeps them as Long.
                val playHistory = PlayHistoryData(
                    id = statement.getText(idIndex),
                    videoId = statement.getText(videoIdIndex),
                    videoName = statement.getText(videoNameIndex),
                    type = statement.getText(typeIndex),
                    sourceType = statement.getText(sourceTypeIndex),
                    sourceId = statement.getText(sourceIdIndex),
                    backdropPath = statement.getText(backdropPathIndex),
                    progress = statement.getLong(progressIndex).toInt(),
                    progressTotal = statement.getLong(progressTotalIndex).toInt(),
                    path = statement.getText(pathIndex),
                    subtitle = statement.getText(subtitleIndex),
                    date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex),
                    player = statement.getText(playerIndex),
                    finish = statement.getLong(finishIndex).toInt() != 0,
                    logo = statement.getText(logoIndex),
                    imdb = statement.getText(imdbIndex),
                    show = statement.getLong(showIndex).toInt() != 0
                )
                result.add(playHistory)
            }
            // Unlike queryType 9, this list is not capped at 20 or narrowed to each videoId's
            // latest date, and it keeps finished entries.
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取没有IDs的TV数据
    private fun queryTvWithoutIds(connection: Any?): Any {
        // Grouping is by the pair tvID and tvSeason only. All rows that share an empty tvID and
        // the same season collapse into one row, even if they come from different files. Apart
        // from the grouping keys, SQLite fills columns from one row of each group with no defined
        // choice. A row with a NULL tvID or imdbId matches neither = '' test.
        val statement = (connection as SQLiteConnection).prepare("SELECT * FROM TvData WHERE tvID ='' OR imdbId=''  GROUP BY tvID, tvSeason")
        // For example, unidentified rows with (tvID '', season 1), ('', 1) and ('', 2) give two
        // results, one per season. A row with tvID A and imdbId '' forms its own group (A, its
        // season).
        try {
            // These 45 lookups match the 45 TvData arguments. The same block repeats in
            // queryTvByFirstAirDate and queryTvData, so a TvData column change touches three
            // places.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val sourceFilesIndex = getColumnIndexOrThrow(statement, "sourceFiles")
            val fileNameIndex = getColumnIndexOrThrow(statement, "fileName")
            val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
            val sourceIdIndex = getColumnIndexOrThrow(statement, "sourceId")
            val videoYearIndex = getColumnIndexOrThrow(statement, "videoYear")
            val tvIDIndex = getColumnIndexOrThrow(statement, "tvID")
            val tvNameIndex = getColumnIndexOrThrow(statement, "tvName")
            val tvSeasonIndex = getColumnIndexOrThrow(statement, "tvSeason")
            val tvEpisodeIndex = getColumnIndexOrThrow(statement, "tvEpisode")
            val genreIdsIndex = getColumnIndexOrThrow(statement, "genreIds")
            val posterPathIndex = getColumnIndexOrThrow(statement, "posterPath")
            val backdropPathIndex = getColumnIndexOrThrow(statement, "backdropPath")
            val overviewIndex = getColumnIndexOrThrow(statement, "overview")
            val firstAirDateIndex = getColumnIndexOrThrow(statement, "firstAirDate")
            val voteAverageIndex = getColumnIndexOrThrow(statement, "voteAverage")
            val tvSeasonPosterPathIndex = getColumnIndexOrThrow(statement, "tvSeasonPosterPath")
            val tvEpisodeNameIndex = getColumnIndexOrThrow(statement, "tvEpisodeName")
            val tvEpisodePosterPathIndex = getColumnIndexOrThrow(statement, "tvEpisodePosterPath")
            val tvEpisodeOverviewIndex = getColumnIndexOrThrow(statement, "tvEpisodeOverview")
            val runtimeIndex = getColumnIndexOrThrow(statement, "runtime")
            val imdbIdIndex = getColumnIndexOrThrow(statement, "imdbId")
            val actorIndex = getColumnIndexOrThrow(statement, "actor")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val dateIndex = getColumnIndexOrThrow(statement, "date")
            val subtitlePathIndex = getColumnIndexOrThrow(statement, "subtitlePath")
            val showIndex = getColumnIndexOrThrow(statement, "show")
            val seeIndex = getColumnIndexOrThrow(statement, "see")
            val collectionIndex = getColumnIndexOrThrow(statement, "collection")
            val logoIndex = getColumnIndexOrThrow(statement, "logo")
            val progressIndex = getColumnIndexOrThrow(statement, "progress")
            val progressTotalIndex = getColumnIndexOrThrow(statement, "progressTotal")
            val finishIndex = getColumnIndexOrThrow(statement, "finish")
            val traktIdIndex = getColumnIndexOrThrow(statement, "traktId")
            val certificationIndex = getColumnIndexOrThrow(statement, "certification")
            val productionCompaniesIndex = getColumnIndexOrThrow(statement, "productionCompanies")
            val externalUrlsIndex = getColumnIndexOrThrow(statement, "externalUrls")
            val sizeIndex = getColumnIndexOrThrow(statement, "size")
            val taglineIndex = getColumnIndexOrThrow(statement, "tagline")
            val seasonTotalNumberIndex = getColumnIndexOrThrow(statement, "seasonTotalNumber")
            val unplayedItemCountIndex = getColumnIndexOrThrow(statement, "unplayedItemCount")
            val pickCodeIndex = getColumnIndexOrThrow(statement, "pickCode")
            val parentIdIndex = getColumnIndexOrThrow(statement, "parentId")
            val lastParentPathIndex = getColumnIndexOrThrow(statement, "lastParentPath")
            val tmdbidIndex = getColumnIndexOrThrow(statement, "tmdbid")

            val result = ArrayList<TvData>()
            while (statement.step()) {
                // Both tvSeason and tvEpisode pass through toInt. A NULL date becomes null because
                // of the isNull check. Flags are true for any nonzero value.
                val tvData = TvData(
                    id = statement.getLong(idIndex).toInt(),
                    sourceFiles = statement.getText(sourceFilesIndex),
                    fileName = statement.getText(fileNameIndex),
                    sourceType = statement.getText(sourceTypeIndex),
                    sourceId = statement.getText(sourceIdIndex),
                    videoYear = statement.getText(videoYearIndex),
                    tvID = statement.getText(tvIDIndex),
                    tvName = statement.getText(tvNameIndex),
                    tvSeason = statement.getLong(tvSeasonIndex).toInt(),
                    tvEpisode = statement.getLong(tvEpisodeIndex).toInt(),
                    genreIds = statement.getText(genreIdsIndex),
                    posterPath = statement.getText(posterPathIndex),
                    backdropPath = statement.getText(backdropPathIndex),
                    overview = statement.getText(overviewIndex),
                    firstAirDate = statement.getText(firstAirDateIndex),
                    voteAverage = statement.getDouble(voteAverageIndex),
                    tvSeasonPosterPath = statement.getText(tvSeasonPosterPathIndex),
                    tvEpisodeName = statement.getText(tvEpisodeNameIndex),
                    tvEpisodePosterPath = statement.getText(tvEpisodePosterPathIndex),
                    tvEpisodeOverview = statement.getText(tvEpisodeOverviewIndex),
                    runtime = statement.getText(runtimeIndex),
                    imdbId = statement.getText(imdbIdIndex),
                    actor = statement.getText(actorIndex),
                    path = statement.getText(pathIndex),
                    date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex),
                    subtitlePath = statement.getText(subtitlePathIndex),
                    show = statement.getLong(showIndex).toInt() != 0,
                    see = statement.getLong(seeIndex).toInt() != 0,
                    collection = statement.getLong(collectionIndex).toInt() != 0,
                    logo = statement.getText(logoIndex),
                    progress = statement.getLong(progressIndex),
                    progressTotal = statement.getLong(progressTotalIndex),
                    finish = statement.getLong(finishIndex).toInt() != 0,
                    traktId = statement.getText(traktIdIndex),
                    certification = statement.getText(certificationIndex),
                    productionCompanies = statement.getText(productionCompaniesIndex),
                    externalUrls = statement.getText(externalUrlsIndex),
                    size = statement.getLong(sizeIndex),
                    tagline = statement.getText(taglineIndex),
                    seasonTotalNumber = statement.getLong(seasonTotalNumberIndex).toInt(),
                    unplayedItemCount = statement.getLong(unplayedItemCountIndex).toInt(),
                    pickCode = statement.getText(pickCodeIndex),
                    parentId = statement.getText(parentIdIndex),
                    lastParentPath = statement.getText(lastParentPathIndex),
                    tmdbid = statement.getText(tmdbidIndex)
                )
                result.add(tvData)
            }
            // Because of the grouping, the list can be shorter than the number of matching rows:
            // the three rows in the example give two items.
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取 TvTranData 列表
    private fun queryTvTranslations(connection: Any?): Any {
        // This reads every TvData row, unfiltered. The positions read below come from this select
        // list: 23 columns, indexes 0 to 22.
        val statement = (connection as SQLiteConnection).prepare("""SELECT id,sourceFiles,firstAirDate,sourceType,sourceId,posterPath,backdropPath,tvID,tvName,genreIds,voteAverage,tvEpisodeName,collection,progress,progressTotal,path,show,date,see,finish,pickCode,parentId,lastParentPath FROM TvData""")
        try {
            // There is no ORDER BY, so row order is whatever the SQLite scan yields.
            val result = ArrayList<TvTranData>()
            while (statement.step()) {
                // date at position 17 is read with no isNull check, so TvTranData always holds a
                // non-null Long. progress and progressTotal stay Long here.
                val tvTranData = TvTranData(
                    id = statement.getLong(0).toInt(),
                    sourceFiles = statement.getText(1),
                    firstAirDate = statement.getText(2),
                    sourceType = statement.getText(3),
                    sourceId = statement.getText(4),
                    posterPath = statement.getText(5),
                    backdropPath = statement.getText(6),
                    tvID = statement.getText(7),
                    tvName = statement.getText(8),
                    genreIds = statement.getText(9),
                    voteAverage = statement.getDouble(10),
                    tvEpisodeName = statement.getText(11),
                    collection = statement.getLong(12).toInt() != 0,
                    progress = statement.getLong(13),
                    progressTotal = statement.getLong(14),
                    path = statement.getText(15),
                    show = statement.getLong(16).toInt() != 0,
                    date = statement.getLong(17),
                    see = statement.getLong(18).toInt() != 0,
                    finish = statement.getLong(19).toInt() != 0,
                    pickCode = statement.getText(20),
                    parentId = statement.getText(21),
                    lastParentPath = statement.getText(22)
                )
                result.add(tvTranData)
            }
            // Each TvData row, identified or not, gives one TvTranData, so the list is per episode
            // row, not per show.
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取按首播日期排序的TV数据
    private fun queryTvByFirstAirDate(connection: Any?): Any {
        // ORDER BY firstAirDate compares text. Newest-first holds only while every value uses the
        // same zero-padded year-month-day layout. Empty and NULL firstAirDate rows are excluded.
        val statement = (connection as SQLiteConnection).prepare("SELECT * FROM TvData  WHERE firstAirDate !='' ORDER BY firstAirDate  DESC")
        // Rows with equal firstAirDate strings come back in no fixed order among themselves.
        try {
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val sourceFilesIndex = getColumnIndexOrThrow(statement, "sourceFiles")
            val fileNameIndex = getColumnIndexOrThrow(statement, "fileName")
            val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
            val sourceIdIndex = getColumnIndexOrThrow(statement, "sourceId")
            val videoYearIndex = getColumnIndexOrThrow(statement, "videoYear")
            val tvIDIndex = getColumnIndexOrThrow(statement, "tvID")
            val tvNameIndex = getColumnIndexOrThrow(statement, "tvName")
            val tvSeasonIndex = getColumnIndexOrThrow(statement, "tvSeason")
            val tvEpisodeIndex = getColumnIndexOrThrow(statement, "tvEpisode")
            val genreIdsIndex = getColumnIndexOrThrow(statement, "genreIds")
            val posterPathIndex = getColumnIndexOrThrow(statement, "posterPath")
            val backdropPathIndex = getColumnIndexOrThrow(statement, "backdropPath")
            val overviewIndex = getColumnIndexOrThrow(statement, "overview")
            val firstAirDateIndex = getColumnIndexOrThrow(statement, "firstAirDate")
            val voteAverageIndex = getColumnIndexOrThrow(statement, "voteAverage")
            val tvSeasonPosterPathIndex = getColumnIndexOrThrow(statement, "tvSeasonPosterPath")
            val tvEpisodeNameIndex = getColumnIndexOrThrow(statement, "tvEpisodeName")
            val tvEpisodePosterPathIndex = getColumnIndexOrThrow(statement, "tvEpisodePosterPath")
            val tvEpisodeOverviewIndex = getColumnIndexOrThrow(statement, "tvEpisodeOverview")
            val runtimeIndex = getColumnIndexOrThrow(statement, "runtime")
            val imdbIdIndex = getColumnIndexOrThrow(statement, "imdbId")
            val actorIndex = getColumnIndexOrThrow(statement, "actor")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val dateIndex = getColumnIndexOrThrow(statement, "date")
            val subtitlePathIndex = getColumnIndexOrThrow(statement, "subtitlePath")
            val showIndex = getColumnIndexOrThrow(statement, "show")
            val seeIndex = getColumnIndexOrThrow(statement, "see")
            val collectionIndex = getColumnIndexOrThrow(statement, "collection")
            val logoIndex = getColumnIndexOrThrow(statement, "logo")
            val progressIndex = getColumnIndexOrThrow(statement, "progress")
            val progressTotalIndex = getColumnIndexOrThrow(statement, "progressTotal")
            val finishIndex = getColumnIndexOrThrow(statement, "finish")
            val traktIdIndex = getColumnIndexOrThrow(statement, "traktId")
            val certificationIndex = getColumnIndexOrThrow(statement, "certification")
            val productionCompaniesIndex = getColumnIndexOrThrow(statement, "productionCompanies")
            val externalUrlsIndex = getColumnIndexOrThrow(statement, "externalUrls")
            val sizeIndex = getColumnIndexOrThrow(statement, "size")
            val taglineIndex = getColumnIndexOrThrow(statement, "tagline")
            val seasonTotalNumberIndex = getColumnIndexOrThrow(statement, "seasonTotalNumber")
            val unplayedItemCountIndex = getColumnIndexOrThrow(statement, "unplayedItemCount")
            val pickCodeIndex = getColumnIndexOrThrow(statement, "pickCode")
            val parentIdIndex = getColumnIndexOrThrow(statement, "parentId")
            val lastParentPathIndex = getColumnIndexOrThrow(statement, "lastParentPath")
            val tmdbidIndex = getColumnIndexOrThrow(statement, "tmdbid")

            val result = ArrayList<TvData>()
            // ArrayList preserves the SQL order, so the first item carries the largest
            // firstAirDate string.
            while (statement.step()) {
                // This uses the same mapping as queryTvWithoutIds; only the row set and its order
                // differ.
                val tvData = TvData(
                    id = statement.getLong(idIndex).toInt(),
                    sourceFiles = statement.getText(sourceFilesIndex),
                    fileName = statement.getText(fileNameIndex),
                    sourceType = statement.getText(sourceTypeIndex),
                    sourceId = statement.getText(sourceIdIndex),
                    videoYear = statement.getText(videoYearIndex),
                    tvID = statement.getText(tvIDIndex),
                    tvName = statement.getText(tvNameIndex),
                    tvSeason = statement.getLong(tvSeasonIndex).toInt(),
                    tvEpisode = statement.getLong(tvEpisodeIndex).toInt(),
                    genreIds = statement.getText(genreIdsIndex),
                    posterPath = statement.getText(posterPathIndex),
                    backdropPath = statement.getText(backdropPathIndex),
                    overview = statement.getText(overviewIndex),
                    firstAirDate = statement.getText(firstAirDateIndex),
                    voteAverage = statement.getDouble(voteAverageIndex),
                    tvSeasonPosterPath = statement.getText(tvSeasonPosterPathIndex),
                    tvEpisodeName = statement.getText(tvEpisodeNameIndex),
                    tvEpisodePosterPath = statement.getText(tvEpisodePosterPathIndex),
                    tvEpisodeOverview = statement.getText(tvEpisodeOverviewIndex),
                    runtime = statement.getText(runtimeIndex),
                    imdbId = statement.getText(imdbIdIndex),
                    actor = statement.getText(actorIndex),
                    path = statement.getText(pathIndex),
                    date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex),
                    subtitlePath = statement.getText(subtitlePathIndex),
                    show = statement.getLong(showIndex).toInt() != 0,
                    see = statement.getLong(seeIndex).toInt() != 0,
                    collection = statement.getLong(collectionIndex).toInt() != 0,
                    logo = statement.getText(logoIndex),
                    progress = statement.getLong(progressIndex),
                    progressTotal = statement.getLong(progressTotalIndex),
                    finish = statement.getLong(finishIndex).toInt() != 0,
                    traktId = statement.getText(traktIdIndex),
                    certification = statement.getText(certificationIndex),
                    productionCompanies = statement.getText(productionCompaniesIndex),
                    externalUrls = statement.getText(externalUrlsIndex),
                    size = statement.getLong(sizeIndex),
                    tagline = statement.getText(taglineIndex),
                    seasonTotalNumber = statement.getLong(seasonTotalNumberIndex).toInt(),
                    unplayedItemCount = statement.getLong(unplayedItemCountIndex).toInt(),
                    pickCode = statement.getText(pickCodeIndex),
                    parentId = statement.getText(parentIdIndex),
                    lastParentPath = statement.getText(lastParentPathIndex),
                    tmdbid = statement.getText(tmdbidIndex)
                )
                result.add(tvData)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取完整的TV数据
    private fun queryTvData(connection: Any?): Any {
        // This reads every TvData row with no filter or ordering, so hidden, finished and
        // unidentified episodes are all included.
        val statement = (connection as SQLiteConnection).prepare("SELECT * FROM TvData")
        try {
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val sourceFilesIndex = getColumnIndexOrThrow(statement, "sourceFiles")
            val fileNameIndex = getColumnIndexOrThrow(statement, "fileName")
            val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
            val sourceIdIndex = getColumnIndexOrThrow(statement, "sourceId")
            val videoYearIndex = getColumnIndexOrThrow(statement, "videoYear")
            val tvIDIndex = getColumnIndexOrThrow(statement, "tvID")
            val tvNameIndex = getColumnIndexOrThrow(statement, "tvName")
            val tvSeasonIndex = getColumnIndexOrThrow(statement, "tvSeason")
            val tvEpisodeIndex = getColumnIndexOrThrow(statement, "tvEpisode")
            val genreIdsIndex = getColumnIndexOrThrow(statement, "genreIds")
            val posterPathIndex = getColumnIndexOrThrow(statement, "posterPath")
            val backdropPathIndex = getColumnIndexOrThrow(statement, "backdropPath")
            val overviewIndex = getColumnIndexOrThrow(statement, "overview")
            val firstAirDateIndex = getColumnIndexOrThrow(statement, "firstAirDate")
            val voteAverageIndex = getColumnIndexOrThrow(statement, "voteAverage")
            val tvSeasonPosterPathIndex = getColumnIndexOrThrow(statement, "tvSeasonPosterPath")
            val tvEpisodeNameIndex = getColumnIndexOrThrow(statement, "tvEpisodeName")
            val tvEpisodePosterPathIndex = getColumnIndexOrThrow(statement, "tvEpisodePosterPath")
            val tvEpisodeOverviewIndex = getColumnIndexOrThrow(statement, "tvEpisodeOverview")
            val runtimeIndex = getColumnIndexOrThrow(statement, "runtime")
            val imdbIdIndex = getColumnIndexOrThrow(statement, "imdbId")
            val actorIndex = getColumnIndexOrThrow(statement, "actor")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val dateIndex = getColumnIndexOrThrow(statement, "date")
            val subtitlePathIndex = getColumnIndexOrThrow(statement, "subtitlePath")
            val showIndex = getColumnIndexOrThrow(statement, "show")
            val seeIndex = getColumnIndexOrThrow(statement, "see")
            val collectionIndex = getColumnIndexOrThrow(statement, "collection")
            val logoIndex = getColumnIndexOrThrow(statement, "logo")
            val progressIndex = getColumnIndexOrThrow(statement, "progress")
            val progressTotalIndex = getColumnIndexOrThrow(statement, "progressTotal")
            val finishIndex = getColumnIndexOrThrow(statement, "finish")
            val traktIdIndex = getColumnIndexOrThrow(statement, "traktId")
            val certificationIndex = getColumnIndexOrThrow(statement, "certification")
            val productionCompaniesIndex = getColumnIndexOrThrow(statement, "productionCompanies")
            val externalUrlsIndex = getColumnIndexOrThrow(statement, "externalUrls")
            val sizeIndex = getColumnIndexOrThrow(statement, "size")
            val taglineIndex = getColumnIndexOrThrow(statement, "tagline")
            val seasonTotalNumberIndex = getColumnIndexOrThrow(statement, "seasonTotalNumber")
            val unplayedItemCountIndex = getColumnIndexOrThrow(statement, "unplayedItemCount")
            val pickCodeIndex = getColumnIndexOrThrow(statement, "pickCode")
            val parentIdIndex = getColumnIndexOrThrow(statement, "parentId")
            val lastParentPathIndex = getColumnIndexOrThrow(statement, "lastParentPath")
            val tmdbidIndex = getColumnIndexOrThrow(statement, "tmdbid")

            val result = ArrayList<TvData>()
            // For example, a show with 3 episode rows plus one unidentified file gives 4 items,
            // one per row.
            while (statement.step()) {
                val tvData = TvData(
                    id = statement.getLong(idIndex).toInt(),
                    sourceFiles = statement.getText(sourceFilesIndex),
                    fileName = statement.getText(fileNameIndex),
                    sourceType = statement.getText(sourceTypeIndex),
                    sourceId = statement.getText(sourceIdIndex),
                    videoYear = statement.getText(videoYearIndex),
                    tvID = statement.getText(tvIDIndex),
                    tvName = statement.getText(tvNameIndex),
                    tvSeason = statement.getLong(tvSeasonIndex).toInt(),
                    tvEpisode = statement.getLong(tvEpisodeIndex).toInt(),
                    genreIds = statement.getText(genreIdsIndex),
                    posterPath = statement.getText(posterPathIndex),
                    backdropPath = statement.getText(backdropPathIndex),
                    overview = statement.getText(overviewIndex),
                    firstAirDate = statement.getText(firstAirDateIndex),
                    voteAverage = statement.getDouble(voteAverageIndex),
                    tvSeasonPosterPath = statement.getText(tvSeasonPosterPathIndex),
                    tvEpisodeName = statement.getText(tvEpisodeNameIndex),
                    tvEpisodePosterPath = statement.getText(tvEpisodePosterPathIndex),
                    tvEpisodeOverview = statement.getText(tvEpisodeOverviewIndex),
                    runtime = statement.getText(runtimeIndex),
                    imdbId = statement.getText(imdbIdIndex),
                    actor = statement.getText(actorIndex),
                    path = statement.getText(pathIndex),
                    date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex),
                    subtitlePath = statement.getText(subtitlePathIndex),
                    show = statement.getLong(showIndex).toInt() != 0,
                    see = statement.getLong(seeIndex).toInt() != 0,
                    collection = statement.getLong(collectionIndex).toInt() != 0,
                    logo = statement.getText(logoIndex),
                    progress = statement.getLong(progressIndex),
                    progressTotal = statement.getLong(progressTotalIndex),
                    finish = statement.getLong(finishIndex).toInt() != 0,
                    traktId = statement.getText(traktIdIndex),
                    certification = statement.getText(certificationIndex),
                    productionCompanies = statement.getText(productionCompaniesIndex),
                    externalUrls = statement.getText(externalUrlsIndex),
                    size = statement.getLong(sizeIndex),
                    tagline = statement.getText(taglineIndex),
                    seasonTotalNumber = statement.getLong(seasonTotalNumberIndex).toInt(),
                    unplayedItemCount = statement.getLong(unplayedItemCountIndex).toInt(),
                    pickCode = statement.getText(pickCodeIndex),
                    parentId = statement.getText(parentIdIndex),
                    lastParentPath = statement.getText(lastParentPathIndex),
                    tmdbid = statement.getText(tmdbidIndex)
                )
                result.add(tvData)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：统计未识别的数量
    private fun countUnidentifiedMedia(connection: Any?): Any {
        // This runs the same sum as queryType 17. Example: 3 unidentified TV rows plus 2
        // unidentified movies give 5. NULL tvID or videoId values are not counted.
        val statement = (connection as SQLiteConnection).prepare("""
         SELECT SUM(count) FROM (
        SELECT Count(*) AS count FROM TvData WHERE tvID = ''
        UNION ALL
        SELECT Count(*) AS count FROM MovieData WHERE videoId = ''
    )
    """)
        try {
            // The sum always has one row, since each branch counts even on empty tables. toInt
            // keeps the low 32 bits of the 64-bit total.
            val count = if (statement.step()) statement.getLong(0).toInt() else 0
            // The count leaves as Any, and the caller casts it back to Int.
            return count
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取未识别的媒体摘要
    private fun queryRecentMedia(connection: Any?): Any {
        // This lists unidentified items (empty tvID or empty videoId), one row per fileName from
        // each table, newest date first, with the count capped by the only ? placeholder. Both
        // UNION ALL branches must list their sixteen columns in the same order, because a compound
        // SELECT pairs columns by position, not by alias. Each branch has a single MIN()
        // aggregate, so SQLite fills the bare columns from the row that holds the smallest id in
        // each fileName group. ORDER BY and LIMIT apply to the combined result, not to each
        // branch.
        val statement = (connection as SQLiteConnection).prepare("""

   SELECT 
    MIN(id) AS id,
    posterPath,
    sourceFiles,
    sourceType,
    backdropPath,
    see,
    voteAverage,
    finish,
    date,
    path,
    1 AS isTv,
    tvName AS videoName,
    fileName,
    firstAirDate AS videoYear,
    tvID AS videoId,
    unplayedItemCount
FROM TvData
WHERE tvID = ''
GROUP BY fileName

UNION ALL

SELECT 
    MIN(id) AS id,
    posterPath,
    sourceFiles,
    sourceType,
    backdropPath,
    see,
    voteAverage,
    finish,
    date,
    path,
    0 AS isTv,
    videoName,
    fileName,
    releaseDate AS videoYear,
    videoId,
    0 as unplayedItemCount
FROM MovieData
WHERE videoId = ''
GROUP BY fileName

ORDER BY date DESC
LIMIT ?;

    
""")
        // For example, TvData rows with fileName 'a' and ids 4 and 9 give one result with id 4 and
        // the other columns from row 4. A show spread over several files yields one entry per
        // file, since grouping is by fileName.
        try {
            // The value 15 goes with parameter index 1, the one ? in the query, at its LIMIT.
            // SQLite numbers parameters from 1, not 0.
            val limit = 15L
            // Binding happens once, before the first step, and the value stays bound until the
            // statement is closed below.
            statement.bindLong(1, limit)
            val result = ArrayList<MediaSummary>()
            // The reads below map these positions: 0 id, 1 posterPath, 2 sourceFiles, 3
            // sourceType, 4 backdropPath, 5 see, 6 voteAverage, 7 finish, 8 date, 9 path, 10 isTv,
            // 11 videoName, 12 fileName, 13 videoYear, 14 videoId, 15 unplayedItemCount. Movie
            // rows always carry isTv 0 and unplayedItemCount 0. TV rows carry isTv 1 and
            // firstAirDate as videoYear.
            while (statement.step()) {
                // 此查询的列顺序与 MediaSummary 参数顺序不同
                val mediaSummary = MediaSummary(
                    id = statement.getLong(0).toInt(),
                    videoName = statement.getText(11),
                    videoId = statement.getText(14),
                    fileName = statement.getText(12),
                    videoYear = statement.getText(13),
                    sourceFiles = statement.getText(2),
                    sourceType = statement.getText(3),
                    posterPath = statement.getText(1),
                    backdropPath = statement.getText(4),
                    see = statement.getLong(5).toInt() != 0,
                    voteAverage = statement.getDouble(6),
                    path = statement.getText(9),
                    finish = statement.getLong(7).toInt() != 0,
                    date = statement.getLong(8),
                    isTv = statement.getLong(10).toInt() != 0,
                    unplayedItemCount = statement.getLong(15).toInt(),
                )
                // date at position 8 is read without an isNull check, so a NULL date comes back as
                // 0.
                result.add(mediaSummary)
            }
            // At most 15 items come back, with TV and movie rows mixed. An id alone does not say
            // which table it came from, so isTv must be read with it.
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取随机横幅数据
    private fun queryRandomBanners(connection: Any?): Any {
        // This picks random identified, visible entries that have a non-empty overview, one per
        // videoId from each table. The two inner branches share the order id, videoId, sourceType,
        // backdropPath, voteAverage, overview, logo, category, isTv, videoName, videoYear. That
        // order must stay the same in both, because UNION ALL pairs columns by position. The outer
        // SELECT then picks the columns by name in a different order. ORDER BY RANDOM() runs on
        // every call, so two calls can return different rows. Fewer rows than the limit come back
        // when there are fewer candidates.
        val statement = (connection as SQLiteConnection).prepare("""
             SELECT id, videoId, overview,logo, sourceType, backdropPath, voteAverage, isTv, videoName, videoYear ,category
         FROM (
            SELECT * FROM (
               SELECT id, tvID as videoId, sourceType, backdropPath, voteAverage,overview,logo,genreIds as category,
               1 as isTv, tvName as videoName, firstAirDate as videoYear 
               FROM TvData 
               WHERE tvID !='' AND show = 1 AND overview != ''
               ORDER by finish ASC
              ) AS sortedTvData
         GROUP BY videoId
         UNION ALL
         SELECT id, videoId,  sourceType, backdropPath, voteAverage,overview,logo,categories as category,
               0 as isTv, videoName, releaseDate as videoYear 
         FROM MovieData 
        WHERE videoId !='' AND show = 1 AND overview != ''
         GROUP BY videoId
        ) AS combinedData
    ORDER BY RANDOM() 
    LIMIT ?
""")
        // For example, if 4 TV videoIds and 10 movie videoIds qualify, 14 candidates are shuffled
        // and 6 are returned. With only 3 candidates, 3 come back.
        try {
            // The value 6 goes with parameter index 1, the LIMIT placeholder, so at most six
            // banners are returned.
            val limit = 6L
            statement.bindLong(1, limit)
            val result = ArrayList<HomeBanner>()
            // id at position 0 comes from TvData or MovieData depending on isTv at position 7, and
            // the two tables can hold the same id value.
            while (statement.step()) {
                // The indexes follow the outer SELECT list, not the inner branch order: 1 videoId,
                // 2 overview, 3 logo, 4 sourceType, 5 backdropPath, 6 voteAverage, 7 isTv, 8
                // videoName, 9 videoYear, 10 category.
                val homeBanner = HomeBanner(
                    id = statement.getLong(0).toInt(),
                    videoName = statement.getText(8),
                    videoId = statement.getText(1),
                    videoYear = statement.getText(9),
                    sourceType = statement.getText(4),
                    backdropPath = statement.getText(5),
                    voteAverage = statement.getDouble(6),
                    overview = statement.getText(2),
                    category = statement.getText(10),
                    logo = statement.getText(3),
                    isTv = statement.getLong(7).toInt() != 0
                )
                result.add(homeBanner)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取视频信息列表
    private fun queryVideoInfos(connection: Any?): Any {
        // A compound SELECT takes its result column names from its first branch. The lookups below
        // therefore match the TV branch's names, and the movie branch must keep the same column
        // order. Only identified rows are included. There is no ORDER BY, so row order is not
        // fixed.
        val statement = (connection as SQLiteConnection).prepare("""
        SELECT * FROM (
                 SELECT sourceId, sourceFiles, path,1 AS isTv,pickCode FROM TvData WHERE tvID != ''
                 UNION ALL
                 SELECT sourceId, sourceFiles,  path, 0 AS isTv,pickCode FROM MovieData WHERE videoId != ''
        ) AS combinedData
        """)
        try {
            val sourceIdIndex = getColumnIndexOrThrow(statement, "sourceId")
            val sourceFilesIndex = getColumnIndexOrThrow(statement, "sourceFiles")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val isTvIndex = getColumnIndexOrThrow(statement, "isTv")
            val pickCodeIndex = getColumnIndexOrThrow(statement, "pickCode")

            // There is one VideoInfo per identified row, so a show contributes one entry per
            // episode row and a film one per MovieData row.
            val result = ArrayList<VideoInfo>()
            while (statement.step()) {
                // isTv is 1 for rows from TvData and 0 for MovieData, which tells the caller which
                // table the sourceId and path came from.
                val videoInfo = VideoInfo(
                    sourceFiles = statement.getText(sourceFilesIndex),
                    path = statement.getText(pathIndex),
                    sourceId = statement.getText(sourceIdIndex),
                    pickCode = statement.getText(pickCodeIndex),
                    isTv = statement.getLong(isTvIndex).toInt() != 0
                )
                result.add(videoInfo)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取媒体摘要时间列表
    private fun queryMediaSummaryTimes(connection: Any?): Any {
        // Movie release dates and show first-air dates are merged into one list, tagged 'movie' or
        // 'tv'. Here date is text, and ORDER BY compares it as text across both branches.
        // Newest-first therefore holds only while every value shares one sortable layout:
        // "2023-10-01" sorts above "2023-09-30", but a value with no leading zeros would not sort
        // correctly. Empty dates are filtered out, and NULL dates also fail the != '' test.
        val statement = (connection as SQLiteConnection).prepare("""
        SELECT backdropPath, releaseDate as date, 'movie' as type 
        FROM MovieData 
        WHERE releaseDate != '' 
        
        UNION ALL
        
        SELECT backdropPath, firstAirDate as date, 'tv' as type 
        FROM TvData 
        WHERE firstAirDate != ''
        
        ORDER BY date DESC
    """)
        // No grouping is applied, so a show with 10 episode rows contributes 10 entries with the
        // same firstAirDate.
        try {
            val result = ArrayList<MediaSummaryTime>()
            // The third column is the literal 'movie' or 'tv' written in the SQL, never a stored
            // value.
            while (statement.step()) {
                // Here date is read as a String, unlike the Long date fields in the other result
                // types.
                val mediaSummaryTime = MediaSummaryTime(
                    backdropPath = statement.getText(0),
                    date = statement.getText(1),
                    type = statement.getText(2)
                )
                result.add(mediaSummaryTime)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取其他视频列表
    private fun queryOtherVideos(connection: Any?): Any {
        // This returns unidentified, visible rows, reduced to one per fileName in each table and
        // ordered newest date first. The join keeps, per fileName, the row whose finish (TV) or
        // date (movie) equals its group's value, the highest id among such rows. Only id, date
        // and isTv are returned.
        val statement = (connection as SQLiteConnection).prepare("""
       SELECT * FROM (
        -- TvData：每个 tvID 取 finish 最小的一条（若有多条，再取 id 最大）
        SELECT t.id,t.date,1 AS isTv
        FROM TvData t
        INNER JOIN (
            SELECT fileName, MIN(finish) AS minFinish
            FROM TvData
            WHERE tvID = '' AND show = 1
            GROUP BY fileName
        ) g ON t.fileName = g.fileName AND t.finish = g.minFinish
            AND t.id = (SELECT MAX(x.id) FROM TvData x WHERE x.fileName = g.fileName AND x.finish = g.minFinish AND x.tvID = '' AND x.show = 1)

        UNION ALL

        -- MovieData：每个 videoId 取 date 最新的一条（若相同取 id 最大）
        SELECT m.id,m.date,0 AS isTv
        FROM MovieData m
        INNER JOIN (
            SELECT fileName, MAX(date) AS maxDate
            FROM MovieData
            WHERE videoId = '' AND show = 1
            GROUP BY fileName
        ) g ON m.fileName = g.fileName AND m.date = g.maxDate
            AND m.id = (SELECT MAX(x.id) FROM MovieData x WHERE x.fileName = g.fileName AND x.date = g.maxDate AND x.videoId = '' AND x.show = 1)
    ) AS combinedData
    ORDER BY date DESC
    """)
        try {
            // These columns are taken by name from the outer SELECT *. Their names come from the
            // first UNION ALL branch, which is why both branches alias them the same way.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val dateIndex = getColumnIndexOrThrow(statement, "date")
            val isTvIndex = getColumnIndexOrThrow(statement, "isTv")
            // A movie fileName whose rows all have a NULL date yields no row, since MAX gives NULL
            // and NULL = NULL is not true in SQL.
            val result = ArrayList<OtherVideo>()
            // TV example: fileName 'x' with rows (id 3, finish 1), (id 5, finish 0) and (id 8,
            // finish 0) gives minFinish 0 and keeps id 8. Movie example: rows (id 2, date 100),
            // (id 6, date 300) and (id 7, date 300) give maxDate 300 and keep id 7.
            while (statement.step()) {
                // date is read with getLong and no isNull check, so a NULL date reads as 0. id has
                // to be paired with isTv to know which table to look in.
                val otherVideo = OtherVideo(
                    id = statement.getLong(idIndex).toInt(),
                    date = statement.getLong(dateIndex),
                    isTv = statement.getLong(isTvIndex).toInt() != 0
                )
                result.add(otherVideo)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取最近媒体摘要列表
    private fun queryRecentSummaries(connection: Any?): Any {
        // This returns identified, visible entries from both tables, newest date first, at most
        // the bound limit. The reads below depend on the outer SELECT order. The inner branches
        // use an order of their own, and it must match between them because UNION ALL pairs
        // columns by position. For TV rows, finish is the group-wide allFinish value, not the
        // chosen episode's own flag. Example: episodes with finish 1, 1, 0 give 0, and 1, 1, 1
        // give 1. Movie rows report unplayedItemCount 0.
        val statement = (connection as SQLiteConnection).prepare("""
            
      SELECT id, videoName, videoId, fileName,videoYear, sourceFiles, sourceType,posterPath, backdropPath,
           see, voteAverage,path,finish,  date,  isTv,  unplayedItemCount
    FROM (
      -- TvData: 每个 tvID 保留最新一条
      SELECT t.id, t.tvID AS videoId, t.sourceFiles, t.posterPath, t.sourceType, t.backdropPath,
             t.see, g.allFinish AS finish, t.voteAverage, t.date, t.path, 1 AS isTv,
             t.tvName AS videoName, t.fileName, t.firstAirDate AS videoYear, t.unplayedItemCount
      FROM TvData t
      INNER JOIN (
          SELECT tvID, MAX(date) AS maxDate,
          CASE 
            WHEN SUM(CASE WHEN finish = 0 THEN 1 ELSE 0 END) > 0 THEN 0
            ELSE 1
        END AS allFinish   -- 如果还有没看完的集 → 0，否则 1
          FROM TvData
          WHERE show = 1 AND tvID != ''
          GROUP BY tvID
      ) g ON t.tvID = g.tvID AND t.date = g.maxDate
          AND t.id = (SELECT MAX(x.id) FROM TvData x WHERE x.tvID = g.tvID AND x.date = g.maxDate AND x.show = 1)

      UNION ALL

      -- MovieData: 每个 videoId 保留最新一条
      SELECT m.id, m.videoId, m.sourceFiles, m.posterPath, m.sourceType, m.backdropPath,
             m.see, m.finish, m.voteAverage, m.date, m.path, 0 AS isTv,
             m.videoName, m.fileName, m.releaseDate AS videoYear, 0 AS unplayedItemCount
      FROM MovieData m
      INNER JOIN (
          SELECT videoId, MAX(date) AS maxDate
          FROM MovieData
          WHERE show = 1 AND videoId != ''
          GROUP BY videoId
      ) g ON m.videoId = g.videoId AND m.date = g.maxDate
          AND m.id = (SELECT MAX(x.id) FROM MovieData x WHERE x.videoId = g.videoId AND x.date = g.maxDate AND x.show = 1)
    ) AS combined
    ORDER BY date DESC
    LIMIT ?
    """)
        // For example, tvID A has episodes (id 1, date 10), (id 4, date 30) and (id 6, date 30).
        // maxDate is 30, and the correlated MAX(x.id) picks id 6.
        try {
            // The value 12 goes with parameter index 1, the LIMIT placeholder.
            val limit = 12L
            statement.bindLong(1, limit)
            // The join itself does not test t.show, but the chosen id comes from a subquery that
            // requires show 1, so the kept row's id is that of a row with show 1.
            val result = ArrayList<MediaSummary>()
            while (statement.step()) {
                // Positions 0 to 15 follow the outer SELECT list. In that list finish is at 12 and
                // date at 13, while the inner branches carry them at other positions.
                val mediaSummary = MediaSummary(
                    id = statement.getLong(0).toInt(),
                    videoName = statement.getText(1),
                    videoId = statement.getText(2),
                    fileName = statement.getText(3),
                    videoYear = statement.getText(4),
                    sourceFiles = statement.getText(5),
                    sourceType = statement.getText(6),
                    posterPath = statement.getText(7),
                    backdropPath = statement.getText(8),
                    see = statement.getLong(9).toInt() != 0,
                    voteAverage = statement.getDouble(10),
                    path = statement.getText(11),
                    finish = statement.getLong(12).toInt() != 0,
                    date = statement.getLong(13),
                    isTv = statement.getLong(14).toInt() != 0,
                    unplayedItemCount = statement.getLong(15).toInt(),
                )
                result.add(mediaSummary)
            }
            // At most 12 items come back, mixing shows and films. A caller resolving id needs isTv
            // to pick the table.
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取非媒体服务器的视频源列表
    private fun queryLocalVideoSources(connection: Any?): Any {
        // NOT IN is case-sensitive, so a sourceType such as 'Emby' passes this filter. A NULL
        // sourceType makes NOT IN yield NULL, so those rows are left out. Unlike queryType 28,
        // lockPassword and isScan are not checked.
        val statement = (connection as SQLiteConnection).prepare("SELECT * FROM VideoSource WHERE sourceType NOT IN ('emby', 'jellyfin','Plex') AND show=1 ORDER BY sort ASC")
        // For example, shown sources with sourceType 'emby', 'fnOs' and 'other' give 'fnOs' and
        // 'other' here, while queryType 27 gives only 'other'.
        try {
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val accountIndex = getColumnIndexOrThrow(statement, "account")
            val passIndex = getColumnIndexOrThrow(statement, "pass")
            val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
            val tokenIndex = getColumnIndexOrThrow(statement, "token")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val otpCodeIndex = getColumnIndexOrThrow(statement, "otpCode")
            val refreshIndex = getColumnIndexOrThrow(statement, "refresh")
            val isScanIndex = getColumnIndexOrThrow(statement, "isScan")
            val showIndex = getColumnIndexOrThrow(statement, "show")
            val backupIndex = getColumnIndexOrThrow(statement, "backup")
            val sortIndex = getColumnIndexOrThrow(statement, "sort")
            val iconIndex = getColumnIndexOrThrow(statement, "icon")
            val lockPasswordIndex = getColumnIndexOrThrow(statement, "lockPassword")

            val result = ArrayList<VideoSource>()
            // Locked and scanning sources are returned too, so isScan and lockPassword in these
            // results can be set.
            while (statement.step()) {
                val videoSource = VideoSource(
                    id = statement.getText(idIndex),
                    name = statement.getText(nameIndex),
                    account = statement.getText(accountIndex),
                    pass = statement.getText(passIndex),
                    sourceType = statement.getText(sourceTypeIndex),
                    token = statement.getText(tokenIndex),
                    path = statement.getText(pathIndex),
                    otpCode = statement.getText(otpCodeIndex),
                    refresh = statement.getLong(refreshIndex).toInt() != 0,
                    isScan = statement.getLong(isScanIndex).toInt() != 0,
                    show = statement.getLong(showIndex).toInt() != 0,
                    backup = statement.getText(backupIndex),
                    sort = statement.getLong(sortIndex).toInt(),
                    icon = statement.getText(iconIndex),
                    lockPassword = statement.getText(lockPasswordIndex)
                )
                result.add(videoSource)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取非媒体服务器的视频源列表 (排除fnOs)
    private fun queryLocalVideoSourcesExcludingFnOs(connection: Any?): Any {
        // This uses the same filter as queryType 26, plus 'fnOs' in the excluded list.
        // Case-sensitivity and NULL handling are the same: 'FnOs' would pass, and a NULL
        // sourceType is dropped.
        val statement = (connection as SQLiteConnection).prepare("SELECT * FROM VideoSource WHERE sourceType NOT IN ('emby', 'jellyfin','fnOs','Plex') AND show=1 ORDER BY sort ASC")
        try {
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val accountIndex = getColumnIndexOrThrow(statement, "account")
            val passIndex = getColumnIndexOrThrow(statement, "pass")
            val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
            val tokenIndex = getColumnIndexOrThrow(statement, "token")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val otpCodeIndex = getColumnIndexOrThrow(statement, "otpCode")
            val refreshIndex = getColumnIndexOrThrow(statement, "refresh")
            val isScanIndex = getColumnIndexOrThrow(statement, "isScan")
            val showIndex = getColumnIndexOrThrow(statement, "show")
            val backupIndex = getColumnIndexOrThrow(statement, "backup")
            val sortIndex = getColumnIndexOrThrow(statement, "sort")
            val iconIndex = getColumnIndexOrThrow(statement, "icon")
            val lockPasswordIndex = getColumnIndexOrThrow(statement, "lockPassword")

            val result = ArrayList<VideoSource>()
            // This is ordered by sort ascending like queryType 26, so from the same data the two
            // lists differ only by the fnOs sources.
            while (statement.step()) {
                val videoSource = VideoSource(
                    id = statement.getText(idIndex),
                    name = statement.getText(nameIndex),
                    account = statement.getText(accountIndex),
                    pass = statement.getText(passIndex),
                    sourceType = statement.getText(sourceTypeIndex),
                    token = statement.getText(tokenIndex),
                    path = statement.getText(pathIndex),
                    otpCode = statement.getText(otpCodeIndex),
                    refresh = statement.getLong(refreshIndex).toInt() != 0,
                    isScan = statement.getLong(isScanIndex).toInt() != 0,
                    show = statement.getLong(showIndex).toInt() != 0,
                    backup = statement.getText(backupIndex),
                    sort = statement.getLong(sortIndex).toInt(),
                    icon = statement.getText(iconIndex),
                    lockPassword = statement.getText(lockPasswordIndex)
                )
                result.add(videoSource)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取媒体服务器视频源列表
    private fun queryRemoteVideoSources(connection: Any?): Any {
        // Unlike the default branch, this one also includes fnOs. Like the default branch, it
        // skips sources that have a lockPassword, have isScan set, or are hidden. The sourceType
        // strings must match exactly, including case.
        val statement = (connection as SQLiteConnection).prepare("SELECT * FROM VideoSource WHERE (sourceType='emby' OR sourceType='jellyfin' OR sourceType='fnOs' OR sourceType='Plex') AND lockPassword ='' AND isScan=0 AND show =1 ORDER BY sort ASC")
        // For example, shown, unlocked, non-scanning sources of type 'emby', 'fnOs' and 'Plex' all
        // appear here, while the default branch leaves out 'fnOs'.
        try {
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val accountIndex = getColumnIndexOrThrow(statement, "account")
            val passIndex = getColumnIndexOrThrow(statement, "pass")
            val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
            val tokenIndex = getColumnIndexOrThrow(statement, "token")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val otpCodeIndex = getColumnIndexOrThrow(statement, "otpCode")
            val refreshIndex = getColumnIndexOrThrow(statement, "refresh")
            val isScanIndex = getColumnIndexOrThrow(statement, "isScan")
            val showIndex = getColumnIndexOrThrow(statement, "show")
            val backupIndex = getColumnIndexOrThrow(statement, "backup")
            val sortIndex = getColumnIndexOrThrow(statement, "sort")
            val iconIndex = getColumnIndexOrThrow(statement, "icon")
            val lockPasswordIndex = getColumnIndexOrThrow(statement, "lockPassword")

            val result = ArrayList<VideoSource>()
            while (statement.step()) {
                // As in the default branch, the filter fixes isScan, show and lockPassword, so
                // these fields read false, true and '' on every result.
                val videoSource = VideoSource(
                    id = statement.getText(idIndex),
                    name = statement.getText(nameIndex),
                    account = statement.getText(accountIndex),
                    pass = statement.getText(passIndex),
                    sourceType = statement.getText(sourceTypeIndex),
                    token = statement.getText(tokenIndex),
                    path = statement.getText(pathIndex),
                    otpCode = statement.getText(otpCodeIndex),
                    refresh = statement.getLong(refreshIndex).toInt() != 0,
                    isScan = statement.getLong(isScanIndex).toInt() != 0,
                    show = statement.getLong(showIndex).toInt() != 0,
                    backup = statement.getText(backupIndex),
                    sort = statement.getLong(sortIndex).toInt(),
                    icon = statement.getText(iconIndex),
                    lockPassword = statement.getText(lockPasswordIndex)
                )
                result.add(videoSource)
            }
            return result
        } finally {
            statement.close()
        }
    }
}
