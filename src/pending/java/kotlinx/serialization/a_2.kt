package kotlinx.serialization

import androidx.room.util.SQLiteStatementUtil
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
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.internal.PlatformKt
import kotlin.reflect.KClass

// 按 queryType 分派的序列化器查找与数据库查询
class a_2(val queryType: Int) : Function1<Any?, Any?> {

    /**
     * The queryType fixed at construction selects the branch. args must be a KClass for 0 and 1,
     * and an SQLiteConnection for every other value. Any other argument makes the cast throw
     * ClassCastException before any query runs. Results come back as Any?, either a list, an Int
     * count or a serializer, so the caller must cast to the type it expects for its queryType.
     */
    override fun invoke(args: Any?): Any? {
        return when (queryType) {
            // 0/1: 序列化器查找 (1 返回可空序列化器)
            0, 1 -> {
                // A non-KClass argument throws ClassCastException here.
                val clazz = args as KClass<*>
                val cache = SerializersCacheKt.a
                val result = SerializersKt.b(clazz)
                // Both cases fall back to PolymorphicSerializer only when SerializersKt.b returns
                // null and PlatformKt.c accepts the class. Otherwise the result stays null. For 1,
                // only a non-null result is passed to BuiltinSerializersKt.c, so a failed lookup
                // still returns null.
                when (queryType) {
                    0 -> result ?: if (PlatformKt.c(clazz)) PolymorphicSerializer(clazz) else null
                    else -> (result ?: if (PlatformKt.c(clazz)) PolymorphicSerializer(clazz) else null)?.let { BuiltinSerializersKt.c(it) }
                }
            }
            // 2: MediaServerLineTable
            2 -> {
                val connection = args as SQLiteConnection
                val statement = connection.E1("SELECT * FROM MediaServerLineTable")
                try {
                    val idIndex = SQLiteStatementUtil.c(statement, "id")
                    val serverNameIndex = SQLiteStatementUtil.c(statement, "serverName")
                    val sourceIdIndex = SQLiteStatementUtil.c(statement, "sourceId")
                    val serverLineIndex = SQLiteStatementUtil.c(statement, "serverLine")
                    val isNowIndex = SQLiteStatementUtil.c(statement, "isNow")
                    val result = ArrayList<MediaServerLineTable>()
                    while (statement.y1()) {
                        // isNow is true for any nonzero stored value. toInt keeps only the low 32
                        // bits, so a stored 4294967296 would read as false.
                        val item = MediaServerLineTable(
                            id = statement.getLong(idIndex).toInt(),
                            serverName = statement.h1(serverNameIndex),
                            sourceId = statement.h1(sourceIdIndex),
                            serverLine = statement.h1(serverLineIndex),
                            isNow = statement.getLong(isNowIndex).toInt() != 0
                        )
                        result.add(item)
                    }
                    result
                } finally {
                    // close runs in finally, so the statement is released even when a row read or
                    // a constructor throws partway through.
                    statement.close()
                }
            }
            // 3: 统计电影数量
            3 -> {
                val connection = args as SQLiteConnection
                // Only rows with a non-empty videoId are counted. A NULL videoId makes != '' yield
                // NULL, so those rows are not counted.
                val statement = connection.E1("Select COUNT(*) FROM MovieData WHERE videoId != ''")
                try {
                    // COUNT(*) always produces one row, so the 0 fallback only applies if no row
                    // comes back. toInt would wrap a count above Int.MAX_VALUE.
                    val count = if (statement.y1()) statement.getLong(0).toInt() else 0
                    count
                } finally {
                    statement.close()
                }
            }
            // 4: 获取缺少 videoId 或 imdbId 的 MovieData
            4 -> {
                val connection = args as SQLiteConnection
                // A row qualifies when either id is the empty string. A NULL videoId or imdbId
                // does not equal '', so those rows are left out.
                val statement = connection.E1("SELECT * FROM MovieData WHERE videoId ='' OR imdbId='' ")
                try {
                    val idIndex = SQLiteStatementUtil.c(statement, "id")
                    val sourceFilesIndex = SQLiteStatementUtil.c(statement, "sourceFiles")
                    val fileNameIndex = SQLiteStatementUtil.c(statement, "fileName")
                    val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
                    val sourceIdIndex = SQLiteStatementUtil.c(statement, "sourceId")
                    val videoYearIndex = SQLiteStatementUtil.c(statement, "videoYear")
                    val videoNameIndex = SQLiteStatementUtil.c(statement, "videoName")
                    val voteAverageIndex = SQLiteStatementUtil.c(statement, "voteAverage")
                    val videoIdIndex = SQLiteStatementUtil.c(statement, "videoId")
                    val collectionBackdropPathIndex = SQLiteStatementUtil.c(statement, "collectionBackdropPath")
                    val collectionIdIndex = SQLiteStatementUtil.c(statement, "collectionId")
                    val collectionNameIndex = SQLiteStatementUtil.c(statement, "collectionName")
                    val collectionPosterPathIndex = SQLiteStatementUtil.c(statement, "collectionPosterPath")
                    val posterPathIndex = SQLiteStatementUtil.c(statement, "posterPath")
                    val categoriesIndex = SQLiteStatementUtil.c(statement, "categories")
                    val overviewIndex = SQLiteStatementUtil.c(statement, "overview")
                    val releaseDateIndex = SQLiteStatementUtil.c(statement, "releaseDate")
                    val runtimeIndex = SQLiteStatementUtil.c(statement, "runtime")
                    val backdropPathIndex = SQLiteStatementUtil.c(statement, "backdropPath")
                    val imdbIdIndex = SQLiteStatementUtil.c(statement, "imdbId")
                    val actorIndex = SQLiteStatementUtil.c(statement, "actor")
                    val pathIndex = SQLiteStatementUtil.c(statement, "path")
                    val dateIndex = SQLiteStatementUtil.c(statement, "date")
                    val subtitlePathIndex = SQLiteStatementUtil.c(statement, "subtitlePath")
                    val showIndex = SQLiteStatementUtil.c(statement, "show")
                    val seeIndex = SQLiteStatementUtil.c(statement, "see")
                    val collectionIndex = SQLiteStatementUtil.c(statement, "collection")
                    val seriesIndex = SQLiteStatementUtil.c(statement, "series")
                    val logoIndex = SQLiteStatementUtil.c(statement, "logo")
                    val finishIndex = SQLiteStatementUtil.c(statement, "finish")
                    val traktIdIndex = SQLiteStatementUtil.c(statement, "traktId")
                    val certificationIndex = SQLiteStatementUtil.c(statement, "certification")
                    val productionCompaniesIndex = SQLiteStatementUtil.c(statement, "productionCompanies")
                    val externalUrlsIndex = SQLiteStatementUtil.c(statement, "externalUrls")
                    val sizeIndex = SQLiteStatementUtil.c(statement, "size")
                    val taglineIndex = SQLiteStatementUtil.c(statement, "tagline")
                    val pickCodeIndex = SQLiteStatementUtil.c(statement, "pickCode")
                    val parentIdIndex = SQLiteStatementUtil.c(statement, "parentId")
                    val lastParentPathIndex = SQLiteStatementUtil.c(statement, "lastParentPath")
                    val tmdbidIndex = SQLiteStatementUtil.c(statement, "tmdbid")

                    val result = ArrayList<MovieData>()
                    while (statement.y1()) {
                        // date is the only nullable column read here: isNull is checked first, so
                        // a NULL date becomes null rather than a number. Flags are true for any
                        // nonzero value. id, like the flags, passes through toInt, which keeps
                        // only the low 32 bits.
                        val movieData = MovieData(
                            id = statement.getLong(idIndex).toInt(),
                            sourceFiles = statement.h1(sourceFilesIndex),
                            fileName = statement.h1(fileNameIndex),
                            sourceType = statement.h1(sourceTypeIndex),
                            sourceId = statement.h1(sourceIdIndex),
                            videoYear = statement.h1(videoYearIndex),
                            videoName = statement.h1(videoNameIndex),
                            voteAverage = statement.getDouble(voteAverageIndex),
                            videoId = statement.h1(videoIdIndex),
                            collectionBackdropPath = statement.h1(collectionBackdropPathIndex),
                            collectionId = statement.h1(collectionIdIndex),
                            collectionName = statement.h1(collectionNameIndex),
                            collectionPosterPath = statement.h1(collectionPosterPathIndex),
                            posterPath = statement.h1(posterPathIndex),
                            categories = statement.h1(categoriesIndex),
                            overview = statement.h1(overviewIndex),
                            releaseDate = statement.h1(releaseDateIndex),
                            runtime = statement.h1(runtimeIndex),
                            backdropPath = statement.h1(backdropPathIndex),
                            imdbId = statement.h1(imdbIdIndex),
                            actor = statement.h1(actorIndex),
                            path = statement.h1(pathIndex),
                            date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex),
                            subtitlePath = statement.h1(subtitlePathIndex),
                            show = statement.getLong(showIndex).toInt() != 0,
                            see = statement.getLong(seeIndex).toInt() != 0,
                            collection = statement.getLong(collectionIndex).toInt() != 0,
                            series = statement.h1(seriesIndex),
                            logo = statement.h1(logoIndex),
                            finish = statement.getLong(finishIndex).toInt() != 0,
                            traktId = statement.h1(traktIdIndex),
                            certification = statement.h1(certificationIndex),
                            productionCompanies = statement.h1(productionCompaniesIndex),
                            externalUrls = statement.h1(externalUrlsIndex),
                            size = statement.getLong(sizeIndex),
                            tagline = statement.h1(taglineIndex),
                            pickCode = statement.h1(pickCodeIndex),
                            parentId = statement.h1(parentIdIndex),
                            lastParentPath = statement.h1(lastParentPathIndex),
                            tmdbid = statement.h1(tmdbidIndex)
                        )
                        result.add(movieData)
                    }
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
                val statement = connection.E1("SELECT * FROM MovieData  WHERE releaseDate !='' ORDER BY releaseDate  DESC")
                try {
                    val idIndex = SQLiteStatementUtil.c(statement, "id")
                    val sourceFilesIndex = SQLiteStatementUtil.c(statement, "sourceFiles")
                    val fileNameIndex = SQLiteStatementUtil.c(statement, "fileName")
                    val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
                    val sourceIdIndex = SQLiteStatementUtil.c(statement, "sourceId")
                    val videoYearIndex = SQLiteStatementUtil.c(statement, "videoYear")
                    val videoNameIndex = SQLiteStatementUtil.c(statement, "videoName")
                    val voteAverageIndex = SQLiteStatementUtil.c(statement, "voteAverage")
                    val videoIdIndex = SQLiteStatementUtil.c(statement, "videoId")
                    val collectionBackdropPathIndex = SQLiteStatementUtil.c(statement, "collectionBackdropPath")
                    val collectionIdIndex = SQLiteStatementUtil.c(statement, "collectionId")
                    val collectionNameIndex = SQLiteStatementUtil.c(statement, "collectionName")
                    val collectionPosterPathIndex = SQLiteStatementUtil.c(statement, "collectionPosterPath")
                    val posterPathIndex = SQLiteStatementUtil.c(statement, "posterPath")
                    val categoriesIndex = SQLiteStatementUtil.c(statement, "categories")
                    val overviewIndex = SQLiteStatementUtil.c(statement, "overview")
                    val releaseDateIndex = SQLiteStatementUtil.c(statement, "releaseDate")
                    val runtimeIndex = SQLiteStatementUtil.c(statement, "runtime")
                    val backdropPathIndex = SQLiteStatementUtil.c(statement, "backdropPath")
                    val imdbIdIndex = SQLiteStatementUtil.c(statement, "imdbId")
                    val actorIndex = SQLiteStatementUtil.c(statement, "actor")
                    val pathIndex = SQLiteStatementUtil.c(statement, "path")
                    val dateIndex = SQLiteStatementUtil.c(statement, "date")
                    val subtitlePathIndex = SQLiteStatementUtil.c(statement, "subtitlePath")
                    val showIndex = SQLiteStatementUtil.c(statement, "show")
                    val seeIndex = SQLiteStatementUtil.c(statement, "see")
                    val collectionIndex = SQLiteStatementUtil.c(statement, "collection")
                    val seriesIndex = SQLiteStatementUtil.c(statement, "series")
                    val logoIndex = SQLiteStatementUtil.c(statement, "logo")
                    val finishIndex = SQLiteStatementUtil.c(statement, "finish")
                    val traktIdIndex = SQLiteStatementUtil.c(statement, "traktId")
                    val certificationIndex = SQLiteStatementUtil.c(statement, "certification")
                    val productionCompaniesIndex = SQLiteStatementUtil.c(statement, "productionCompanies")
                    val externalUrlsIndex = SQLiteStatementUtil.c(statement, "externalUrls")
                    val sizeIndex = SQLiteStatementUtil.c(statement, "size")
                    val taglineIndex = SQLiteStatementUtil.c(statement, "tagline")
                    val pickCodeIndex = SQLiteStatementUtil.c(statement, "pickCode")
                    val parentIdIndex = SQLiteStatementUtil.c(statement, "parentId")
                    val lastParentPathIndex = SQLiteStatementUtil.c(statement, "lastParentPath")
                    val tmdbidIndex = SQLiteStatementUtil.c(statement, "tmdbid")

                    val result = ArrayList<MovieData>()
                    while (statement.y1()) {
                        val movieData = MovieData(
                            id = statement.getLong(idIndex).toInt(),
                            sourceFiles = statement.h1(sourceFilesIndex),
                            fileName = statement.h1(fileNameIndex),
                            sourceType = statement.h1(sourceTypeIndex),
                            sourceId = statement.h1(sourceIdIndex),
                            videoYear = statement.h1(videoYearIndex),
                            videoName = statement.h1(videoNameIndex),
                            voteAverage = statement.getDouble(voteAverageIndex),
                            videoId = statement.h1(videoIdIndex),
                            collectionBackdropPath = statement.h1(collectionBackdropPathIndex),
                            collectionId = statement.h1(collectionIdIndex),
                            collectionName = statement.h1(collectionNameIndex),
                            collectionPosterPath = statement.h1(collectionPosterPathIndex),
                            posterPath = statement.h1(posterPathIndex),
                            categories = statement.h1(categoriesIndex),
                            overview = statement.h1(overviewIndex),
                            releaseDate = statement.h1(releaseDateIndex),
                            runtime = statement.h1(runtimeIndex),
                            backdropPath = statement.h1(backdropPathIndex),
                            imdbId = statement.h1(imdbIdIndex),
                            actor = statement.h1(actorIndex),
                            path = statement.h1(pathIndex),
                            date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex),
                            subtitlePath = statement.h1(subtitlePathIndex),
                            show = statement.getLong(showIndex).toInt() != 0,
                            see = statement.getLong(seeIndex).toInt() != 0,
                            collection = statement.getLong(collectionIndex).toInt() != 0,
                            series = statement.h1(seriesIndex),
                            logo = statement.h1(logoIndex),
                            finish = statement.getLong(finishIndex).toInt() != 0,
                            traktId = statement.h1(traktIdIndex),
                            certification = statement.h1(certificationIndex),
                            productionCompanies = statement.h1(productionCompaniesIndex),
                            externalUrls = statement.h1(externalUrlsIndex),
                            size = statement.getLong(sizeIndex),
                            tagline = statement.h1(taglineIndex),
                            pickCode = statement.h1(pickCodeIndex),
                            parentId = statement.h1(parentIdIndex),
                            lastParentPath = statement.h1(lastParentPathIndex),
                            tmdbid = statement.h1(tmdbidIndex)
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
                val connection = args as SQLiteConnection
                // The select list fixes the positions read below (22 columns, indexes 0 to 21).
                // Reordering it shifts every later read. Only rows with a non-empty videoId are
                // included.
                val statement = connection.E1("SELECT  id, videoId, sourceId,sourceFiles, sourceType, voteAverage, videoName, posterPath, backdropPath, collectionId, collectionPosterPath, collectionName,categories,collection, path, show, date, see, finish,pickCode,parentId,lastParentPath FROM MovieData WHERE videoId != ''")
                try {
                    val result = ArrayList<MovieTraData>()
                    while (statement.y1()) {
                        // Unlike the SELECT * readers, date is read here without an isNull check,
                        // so MovieTraData always gets a non-null Long.
                        val movieTraData = MovieTraData(
                            id = statement.getLong(0).toInt(),
                            videoId = statement.h1(1),
                            sourceId = statement.h1(2),
                            sourceFiles = statement.h1(3),
                            sourceType = statement.h1(4),
                            voteAverage = statement.getDouble(5),
                            videoName = statement.h1(6),
                            posterPath = statement.h1(7),
                            backdropPath = statement.h1(8),
                            collectionId = statement.h1(9),
                            collectionPosterPath = statement.h1(10),
                            collectionName = statement.h1(11),
                            categories = statement.h1(12),
                            collection = statement.getLong(13).toInt() != 0,
                            path = statement.h1(14),
                            show = statement.getLong(15).toInt() != 0,
                            date = statement.getLong(16),
                            see = statement.getLong(17).toInt() != 0,
                            finish = statement.getLong(18).toInt() != 0,
                            pickCode = statement.h1(19),
                            parentId = statement.h1(20),
                            lastParentPath = statement.h1(21)
                        )
                        result.add(movieTraData)
                    }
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
                val statement = connection.E1("SELECT COUNT(*) FROM MovieData WHERE videoId != ''")
                try {
                    val count = if (statement.y1()) statement.getLong(0).toInt() else 0
                    count
                } finally {
                    statement.close()
                }
            }
            // 9: 获取继续观看的媒体
            9 -> {
                val connection = args as SQLiteConnection
                // This builds the continue-watching list: unfinished, visible history rows, newest
                // first, at most 20. The IN filter compares dates alone. A row passes when its
                // date equals the latest date of any videoId group, so every row tied on that date
                // is returned.
                val statement = connection.E1("""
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
                try {
                    val result = ArrayList<PlayHistoryMiniData>()
                    while (statement.y1()) {
                        // These reads use fixed positions matching the SELECT list above, from 0
                        // backdropPath to 10 player. Inserting or reordering a selected column
                        // shifts every later index. Here id is read as text, at position 4.
                        val miniData = PlayHistoryMiniData(
                            backdropPath = statement.h1(0),
                            videoName = statement.h1(1),
                            sourceType = statement.h1(2),
                            type = statement.h1(3),
                            id = statement.h1(4),
                            sourceId = statement.h1(5),
                            progressTotal = statement.getLong(6).toInt(),
                            progress = statement.getLong(7).toInt(),
                            path = statement.h1(8),
                            logo = statement.h1(9),
                            player = statement.h1(10),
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
                val statement = connection.E1("SELECT COUNT(*) FROM ( SELECT tvId  FROM TvData GROUP by tvID ) ")
                try {
                    val count = if (statement.y1()) statement.getLong(0).toInt() else 0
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
                val statement = connection.E1("SELECT COUNT(*) FROM TvData WHERE  tvID !='' ")
                try {
                    val count = if (statement.y1()) statement.getLong(0).toInt() else 0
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
                val statement = connection.E1("""
         SELECT SUM(count) FROM (
        SELECT Count(*) AS count FROM TvData WHERE tvID = ''
        UNION ALL
        SELECT Count(*) AS count FROM MovieData WHERE videoId = ''
    )
    """)
                try {
                    val count = if (statement.y1()) statement.getLong(0).toInt() else 0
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
                val statement = connection.E1("""
         SELECT SUM(count) FROM (
         SELECT COUNT(*)  AS count FROM ( SELECT tvId  FROM TvData WHERE tvID !='' GROUP by tvID ) 
        UNION ALL
        SELECT Count(*) AS count FROM MovieData WHERE videoId != '' GROUP by videoId
    )
    """)
                try {
                    val count = if (statement.y1()) statement.getLong(0).toInt() else 0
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
                val statement = connection.E1("SELECT * FROM VideoSource WHERE (sourceType='emby' OR sourceType='jellyfin' OR sourceType='Plex') AND lockPassword ='' AND isScan=0 AND show =1 ORDER BY sort ASC")
                try {
                    val idIndex = SQLiteStatementUtil.c(statement, "id")
                    val nameIndex = SQLiteStatementUtil.c(statement, "name")
                    val accountIndex = SQLiteStatementUtil.c(statement, "account")
                    val passIndex = SQLiteStatementUtil.c(statement, "pass")
                    val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
                    val tokenIndex = SQLiteStatementUtil.c(statement, "token")
                    val pathIndex = SQLiteStatementUtil.c(statement, "path")
                    val otpCodeIndex = SQLiteStatementUtil.c(statement, "otpCode")
                    val refreshIndex = SQLiteStatementUtil.c(statement, "refresh")
                    val isScanIndex = SQLiteStatementUtil.c(statement, "isScan")
                    val showIndex = SQLiteStatementUtil.c(statement, "show")
                    val backupIndex = SQLiteStatementUtil.c(statement, "backup")
                    val sortIndex = SQLiteStatementUtil.c(statement, "sort")
                    val iconIndex = SQLiteStatementUtil.c(statement, "icon")
                    val lockPasswordIndex = SQLiteStatementUtil.c(statement, "lockPassword")

                    val result = ArrayList<VideoSource>()
                    while (statement.y1()) {
                        val videoSource = VideoSource(
                            id = statement.h1(idIndex),
                            name = statement.h1(nameIndex),
                            account = statement.h1(accountIndex),
                            pass = statement.h1(passIndex),
                            sourceType = statement.h1(sourceTypeIndex),
                            token = statement.h1(tokenIndex),
                            path = statement.h1(pathIndex),
                            otpCode = statement.h1(otpCodeIndex),
                            refresh = statement.getLong(refreshIndex).toInt() != 0,
                            isScan = statement.getLong(isScanIndex).toInt() != 0,
                            show = statement.getLong(showIndex).toInt() != 0,
                            backup = statement.h1(backupIndex),
                            sort = statement.getLong(sortIndex).toInt(),
                            icon = statement.h1(iconIndex),
                            lockPassword = statement.h1(lockPasswordIndex)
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
    private fun queryMovieData(connection: Any): Any {
        // This reads every MovieData row with no filter, so unidentified entries with an empty
        // videoId or imdbId are included too.
        val statement = (connection as SQLiteConnection).E1("SELECT * FROM MovieData")
        try {
            val idIndex = SQLiteStatementUtil.c(statement, "id")
            val sourceFilesIndex = SQLiteStatementUtil.c(statement, "sourceFiles")
            val fileNameIndex = SQLiteStatementUtil.c(statement, "fileName")
            val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
            val sourceIdIndex = SQLiteStatementUtil.c(statement, "sourceId")
            val videoYearIndex = SQLiteStatementUtil.c(statement, "videoYear")
            val videoNameIndex = SQLiteStatementUtil.c(statement, "videoName")
            val voteAverageIndex = SQLiteStatementUtil.c(statement, "voteAverage")
            val videoIdIndex = SQLiteStatementUtil.c(statement, "videoId")
            val collectionBackdropPathIndex = SQLiteStatementUtil.c(statement, "collectionBackdropPath")
            val collectionIdIndex = SQLiteStatementUtil.c(statement, "collectionId")
            val collectionNameIndex = SQLiteStatementUtil.c(statement, "collectionName")
            val collectionPosterPathIndex = SQLiteStatementUtil.c(statement, "collectionPosterPath")
            val posterPathIndex = SQLiteStatementUtil.c(statement, "posterPath")
            val categoriesIndex = SQLiteStatementUtil.c(statement, "categories")
            val overviewIndex = SQLiteStatementUtil.c(statement, "overview")
            val releaseDateIndex = SQLiteStatementUtil.c(statement, "releaseDate")
            val runtimeIndex = SQLiteStatementUtil.c(statement, "runtime")
            val backdropPathIndex = SQLiteStatementUtil.c(statement, "backdropPath")
            val imdbIdIndex = SQLiteStatementUtil.c(statement, "imdbId")
            val actorIndex = SQLiteStatementUtil.c(statement, "actor")
            val pathIndex = SQLiteStatementUtil.c(statement, "path")
            val dateIndex = SQLiteStatementUtil.c(statement, "date")
            val subtitlePathIndex = SQLiteStatementUtil.c(statement, "subtitlePath")
            val showIndex = SQLiteStatementUtil.c(statement, "show")
            val seeIndex = SQLiteStatementUtil.c(statement, "see")
            val collectionIndex = SQLiteStatementUtil.c(statement, "collection")
            val seriesIndex = SQLiteStatementUtil.c(statement, "series")
            val logoIndex = SQLiteStatementUtil.c(statement, "logo")
            val finishIndex = SQLiteStatementUtil.c(statement, "finish")
            val traktIdIndex = SQLiteStatementUtil.c(statement, "traktId")
            val certificationIndex = SQLiteStatementUtil.c(statement, "certification")
            val productionCompaniesIndex = SQLiteStatementUtil.c(statement, "productionCompanies")
            val externalUrlsIndex = SQLiteStatementUtil.c(statement, "externalUrls")
            val sizeIndex = SQLiteStatementUtil.c(statement, "size")
            val taglineIndex = SQLiteStatementUtil.c(statement, "tagline")
            val pickCodeIndex = SQLiteStatementUtil.c(statement, "pickCode")
            val parentIdIndex = SQLiteStatementUtil.c(statement, "parentId")
            val lastParentPathIndex = SQLiteStatementUtil.c(statement, "lastParentPath")
            val tmdbidIndex = SQLiteStatementUtil.c(statement, "tmdbid")

            val result = ArrayList<MovieData>()
            while (statement.y1()) {
                val movieData = MovieData(
                    id = statement.getLong(idIndex).toInt(),
                    sourceFiles = statement.h1(sourceFilesIndex),
                    fileName = statement.h1(fileNameIndex),
                    sourceType = statement.h1(sourceTypeIndex),
                    sourceId = statement.h1(sourceIdIndex),
                    videoYear = statement.h1(videoYearIndex),
                    videoName = statement.h1(videoNameIndex),
                    voteAverage = statement.getDouble(voteAverageIndex),
                    videoId = statement.h1(videoIdIndex),
                    collectionBackdropPath = statement.h1(collectionBackdropPathIndex),
                    collectionId = statement.h1(collectionIdIndex),
                    collectionName = statement.h1(collectionNameIndex),
                    collectionPosterPath = statement.h1(collectionPosterPathIndex),
                    posterPath = statement.h1(posterPathIndex),
                    categories = statement.h1(categoriesIndex),
                    overview = statement.h1(overviewIndex),
                    releaseDate = statement.h1(releaseDateIndex),
                    runtime = statement.h1(runtimeIndex),
                    backdropPath = statement.h1(backdropPathIndex),
                    imdbId = statement.h1(imdbIdIndex),
                    actor = statement.h1(actorIndex),
                    path = statement.h1(pathIndex),
                    date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex),
                    subtitlePath = statement.h1(subtitlePathIndex),
                    show = statement.getLong(showIndex).toInt() != 0,
                    see = statement.getLong(seeIndex).toInt() != 0,
                    collection = statement.getLong(collectionIndex).toInt() != 0,
                    series = statement.h1(seriesIndex),
                    logo = statement.h1(logoIndex),
                    finish = statement.getLong(finishIndex).toInt() != 0,
                    traktId = statement.h1(traktIdIndex),
                    certification = statement.h1(certificationIndex),
                    productionCompanies = statement.h1(productionCompaniesIndex),
                    externalUrls = statement.h1(externalUrlsIndex),
                    size = statement.getLong(sizeIndex),
                    tagline = statement.h1(taglineIndex),
                    pickCode = statement.h1(pickCodeIndex),
                    parentId = statement.h1(parentIdIndex),
                    lastParentPath = statement.h1(lastParentPathIndex),
                    tmdbid = statement.h1(tmdbidIndex)
                )
                result.add(movieData)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取播放历史
    private fun queryPlayHistory(connection: Any): Any {
        // This reads every PlayHistoryData row with no filter and no ordering, so hidden and
        // finished entries are included.
        val statement = (connection as SQLiteConnection).E1("SELECT * FROM PlayHistoryData")
        try {
            val idIndex = SQLiteStatementUtil.c(statement, "id")
            val videoIdIndex = SQLiteStatementUtil.c(statement, "videoId")
            val videoNameIndex = SQLiteStatementUtil.c(statement, "videoName")
            val typeIndex = SQLiteStatementUtil.c(statement, "type")
            val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
            val sourceIdIndex = SQLiteStatementUtil.c(statement, "sourceId")
            val backdropPathIndex = SQLiteStatementUtil.c(statement, "backdropPath")
            val progressIndex = SQLiteStatementUtil.c(statement, "progress")
            val progressTotalIndex = SQLiteStatementUtil.c(statement, "progressTotal")
            val pathIndex = SQLiteStatementUtil.c(statement, "path")
            val subtitleIndex = SQLiteStatementUtil.c(statement, "subtitle")
            val dateIndex = SQLiteStatementUtil.c(statement, "date")
            val playerIndex = SQLiteStatementUtil.c(statement, "player")
            val finishIndex = SQLiteStatementUtil.c(statement, "finish")
            val logoIndex = SQLiteStatementUtil.c(statement, "logo")
            val imdbIndex = SQLiteStatementUtil.c(statement, "imdb")
            val showIndex = SQLiteStatementUtil.c(statement, "show")

            val result = ArrayList<PlayHistoryData>()
            while (statement.y1()) {
                // Here id and videoId are text, unlike the Int ids of MovieData and TvData.
                // progress and progressTotal are narrowed to Int, while TvData keeps them as Long.
                val playHistory = PlayHistoryData(
                    id = statement.h1(idIndex),
                    videoId = statement.h1(videoIdIndex),
                    videoName = statement.h1(videoNameIndex),
                    type = statement.h1(typeIndex),
                    sourceType = statement.h1(sourceTypeIndex),
                    sourceId = statement.h1(sourceIdIndex),
                    backdropPath = statement.h1(backdropPathIndex),
                    progress = statement.getLong(progressIndex).toInt(),
                    progressTotal = statement.getLong(progressTotalIndex).toInt(),
                    path = statement.h1(pathIndex),
                    subtitle = statement.h1(subtitleIndex),
                    date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex),
                    player = statement.h1(playerIndex),
                    finish = statement.getLong(finishIndex).toInt() != 0,
                    logo = statement.h1(logoIndex),
                    imdb = statement.h1(imdbIndex),
                    show = statement.getLong(showIndex).toInt() != 0
                )
                result.add(playHistory)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取没有IDs的TV数据
    private fun queryTvWithoutIds(connection: Any): Any {
        // Grouping is by the pair tvID and tvSeason only. All rows that share an empty tvID and
        // the same season collapse into one row, even if they come from different files. Apart
        // from the grouping keys, SQLite fills columns from one row of each group with no defined
        // choice. A row with a NULL tvID or imdbId matches neither = '' test.
        val statement = (connection as SQLiteConnection).E1("SELECT * FROM TvData WHERE tvID ='' OR imdbId=''  GROUP BY tvID, tvSeason")
        try {
            val idIndex = SQLiteStatementUtil.c(statement, "id")
            val sourceFilesIndex = SQLiteStatementUtil.c(statement, "sourceFiles")
            val fileNameIndex = SQLiteStatementUtil.c(statement, "fileName")
            val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
            val sourceIdIndex = SQLiteStatementUtil.c(statement, "sourceId")
            val videoYearIndex = SQLiteStatementUtil.c(statement, "videoYear")
            val tvIDIndex = SQLiteStatementUtil.c(statement, "tvID")
            val tvNameIndex = SQLiteStatementUtil.c(statement, "tvName")
            val tvSeasonIndex = SQLiteStatementUtil.c(statement, "tvSeason")
            val tvEpisodeIndex = SQLiteStatementUtil.c(statement, "tvEpisode")
            val genreIdsIndex = SQLiteStatementUtil.c(statement, "genreIds")
            val posterPathIndex = SQLiteStatementUtil.c(statement, "posterPath")
            val backdropPathIndex = SQLiteStatementUtil.c(statement, "backdropPath")
            val overviewIndex = SQLiteStatementUtil.c(statement, "overview")
            val firstAirDateIndex = SQLiteStatementUtil.c(statement, "firstAirDate")
            val voteAverageIndex = SQLiteStatementUtil.c(statement, "voteAverage")
            val tvSeasonPosterPathIndex = SQLiteStatementUtil.c(statement, "tvSeasonPosterPath")
            val tvEpisodeNameIndex = SQLiteStatementUtil.c(statement, "tvEpisodeName")
            val tvEpisodePosterPathIndex = SQLiteStatementUtil.c(statement, "tvEpisodePosterPath")
            val tvEpisodeOverviewIndex = SQLiteStatementUtil.c(statement, "tvEpisodeOverview")
            val runtimeIndex = SQLiteStatementUtil.c(statement, "runtime")
            val imdbIdIndex = SQLiteStatementUtil.c(statement, "imdbId")
            val actorIndex = SQLiteStatementUtil.c(statement, "actor")
            val pathIndex = SQLiteStatementUtil.c(statement, "path")
            val dateIndex = SQLiteStatementUtil.c(statement, "date")
            val subtitlePathIndex = SQLiteStatementUtil.c(statement, "subtitlePath")
            val showIndex = SQLiteStatementUtil.c(statement, "show")
            val seeIndex = SQLiteStatementUtil.c(statement, "see")
            val collectionIndex = SQLiteStatementUtil.c(statement, "collection")
            val logoIndex = SQLiteStatementUtil.c(statement, "logo")
            val progressIndex = SQLiteStatementUtil.c(statement, "progress")
            val progressTotalIndex = SQLiteStatementUtil.c(statement, "progressTotal")
            val finishIndex = SQLiteStatementUtil.c(statement, "finish")
            val traktIdIndex = SQLiteStatementUtil.c(statement, "traktId")
            val certificationIndex = SQLiteStatementUtil.c(statement, "certification")
            val productionCompaniesIndex = SQLiteStatementUtil.c(statement, "productionCompanies")
            val externalUrlsIndex = SQLiteStatementUtil.c(statement, "externalUrls")
            val sizeIndex = SQLiteStatementUtil.c(statement, "size")
            val taglineIndex = SQLiteStatementUtil.c(statement, "tagline")
            val seasonTotalNumberIndex = SQLiteStatementUtil.c(statement, "seasonTotalNumber")
            val unplayedItemCountIndex = SQLiteStatementUtil.c(statement, "unplayedItemCount")
            val pickCodeIndex = SQLiteStatementUtil.c(statement, "pickCode")
            val parentIdIndex = SQLiteStatementUtil.c(statement, "parentId")
            val lastParentPathIndex = SQLiteStatementUtil.c(statement, "lastParentPath")
            val tmdbidIndex = SQLiteStatementUtil.c(statement, "tmdbid")

            val result = ArrayList<TvData>()
            while (statement.y1()) {
                // Both tvSeason and tvEpisode pass through toInt. A NULL date becomes null because
                // of the isNull check. Flags are true for any nonzero value.
                val tvData = TvData(
                    id = statement.getLong(idIndex).toInt(),
                    sourceFiles = statement.h1(sourceFilesIndex),
                    fileName = statement.h1(fileNameIndex),
                    sourceType = statement.h1(sourceTypeIndex),
                    sourceId = statement.h1(sourceIdIndex),
                    videoYear = statement.h1(videoYearIndex),
                    tvID = statement.h1(tvIDIndex),
                    tvName = statement.h1(tvNameIndex),
                    tvSeason = statement.getLong(tvSeasonIndex).toInt(),
                    tvEpisode = statement.getLong(tvEpisodeIndex).toInt(),
                    genreIds = statement.h1(genreIdsIndex),
                    posterPath = statement.h1(posterPathIndex),
                    backdropPath = statement.h1(backdropPathIndex),
                    overview = statement.h1(overviewIndex),
                    firstAirDate = statement.h1(firstAirDateIndex),
                    voteAverage = statement.getDouble(voteAverageIndex),
                    tvSeasonPosterPath = statement.h1(tvSeasonPosterPathIndex),
                    tvEpisodeName = statement.h1(tvEpisodeNameIndex),
                    tvEpisodePosterPath = statement.h1(tvEpisodePosterPathIndex),
                    tvEpisodeOverview = statement.h1(tvEpisodeOverviewIndex),
                    runtime = statement.h1(runtimeIndex),
                    imdbId = statement.h1(imdbIdIndex),
                    actor = statement.h1(actorIndex),
                    path = statement.h1(pathIndex),
                    date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex),
                    subtitlePath = statement.h1(subtitlePathIndex),
                    show = statement.getLong(showIndex).toInt() != 0,
                    see = statement.getLong(seeIndex).toInt() != 0,
                    collection = statement.getLong(collectionIndex).toInt() != 0,
                    logo = statement.h1(logoIndex),
                    progress = statement.getLong(progressIndex),
                    progressTotal = statement.getLong(progressTotalIndex),
                    finish = statement.getLong(finishIndex).toInt() != 0,
                    traktId = statement.h1(traktIdIndex),
                    certification = statement.h1(certificationIndex),
                    productionCompanies = statement.h1(productionCompaniesIndex),
                    externalUrls = statement.h1(externalUrlsIndex),
                    size = statement.getLong(sizeIndex),
                    tagline = statement.h1(taglineIndex),
                    seasonTotalNumber = statement.getLong(seasonTotalNumberIndex).toInt(),
                    unplayedItemCount = statement.getLong(unplayedItemCountIndex).toInt(),
                    pickCode = statement.h1(pickCodeIndex),
                    parentId = statement.h1(parentIdIndex),
                    lastParentPath = statement.h1(lastParentPathIndex),
                    tmdbid = statement.h1(tmdbidIndex)
                )
                result.add(tvData)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取 TvTranData 列表
    private fun queryTvTranslations(connection: Any): Any {
        // This reads every TvData row, unfiltered. The positions read below come from this select
        // list: 23 columns, indexes 0 to 22.
        val statement = (connection as SQLiteConnection).E1("""SELECT id,sourceFiles,firstAirDate,sourceType,sourceId,posterPath,backdropPath,tvID,tvName,genreIds,voteAverage,tvEpisodeName,collection,progress,progressTotal,path,show,date,see,finish,pickCode,parentId,lastParentPath FROM TvData""")
        try {
            val result = ArrayList<TvTranData>()
            while (statement.y1()) {
                // date at position 17 is read with no isNull check, so TvTranData always holds a
                // non-null Long. progress and progressTotal stay Long here.
                val tvTranData = TvTranData(
                    id = statement.getLong(0).toInt(),
                    sourceFiles = statement.h1(1),
                    firstAirDate = statement.h1(2),
                    sourceType = statement.h1(3),
                    sourceId = statement.h1(4),
                    posterPath = statement.h1(5),
                    backdropPath = statement.h1(6),
                    tvID = statement.h1(7),
                    tvName = statement.h1(8),
                    genreIds = statement.h1(9),
                    voteAverage = statement.getDouble(10),
                    tvEpisodeName = statement.h1(11),
                    collection = statement.getLong(12).toInt() != 0,
                    progress = statement.getLong(13),
                    progressTotal = statement.getLong(14),
                    path = statement.h1(15),
                    show = statement.getLong(16).toInt() != 0,
                    date = statement.getLong(17),
                    see = statement.getLong(18).toInt() != 0,
                    finish = statement.getLong(19).toInt() != 0,
                    pickCode = statement.h1(20),
                    parentId = statement.h1(21),
                    lastParentPath = statement.h1(22)
                )
                result.add(tvTranData)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取按首播日期排序的TV数据
    private fun queryTvByFirstAirDate(connection: Any): Any {
        // ORDER BY firstAirDate compares text. Newest-first holds only while every value uses the
        // same zero-padded year-month-day layout. Empty and NULL firstAirDate rows are excluded.
        val statement = (connection as SQLiteConnection).E1("SELECT * FROM TvData  WHERE firstAirDate !='' ORDER BY firstAirDate  DESC")
        try {
            val idIndex = SQLiteStatementUtil.c(statement, "id")
            val sourceFilesIndex = SQLiteStatementUtil.c(statement, "sourceFiles")
            val fileNameIndex = SQLiteStatementUtil.c(statement, "fileName")
            val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
            val sourceIdIndex = SQLiteStatementUtil.c(statement, "sourceId")
            val videoYearIndex = SQLiteStatementUtil.c(statement, "videoYear")
            val tvIDIndex = SQLiteStatementUtil.c(statement, "tvID")
            val tvNameIndex = SQLiteStatementUtil.c(statement, "tvName")
            val tvSeasonIndex = SQLiteStatementUtil.c(statement, "tvSeason")
            val tvEpisodeIndex = SQLiteStatementUtil.c(statement, "tvEpisode")
            val genreIdsIndex = SQLiteStatementUtil.c(statement, "genreIds")
            val posterPathIndex = SQLiteStatementUtil.c(statement, "posterPath")
            val backdropPathIndex = SQLiteStatementUtil.c(statement, "backdropPath")
            val overviewIndex = SQLiteStatementUtil.c(statement, "overview")
            val firstAirDateIndex = SQLiteStatementUtil.c(statement, "firstAirDate")
            val voteAverageIndex = SQLiteStatementUtil.c(statement, "voteAverage")
            val tvSeasonPosterPathIndex = SQLiteStatementUtil.c(statement, "tvSeasonPosterPath")
            val tvEpisodeNameIndex = SQLiteStatementUtil.c(statement, "tvEpisodeName")
            val tvEpisodePosterPathIndex = SQLiteStatementUtil.c(statement, "tvEpisodePosterPath")
            val tvEpisodeOverviewIndex = SQLiteStatementUtil.c(statement, "tvEpisodeOverview")
            val runtimeIndex = SQLiteStatementUtil.c(statement, "runtime")
            val imdbIdIndex = SQLiteStatementUtil.c(statement, "imdbId")
            val actorIndex = SQLiteStatementUtil.c(statement, "actor")
            val pathIndex = SQLiteStatementUtil.c(statement, "path")
            val dateIndex = SQLiteStatementUtil.c(statement, "date")
            val subtitlePathIndex = SQLiteStatementUtil.c(statement, "subtitlePath")
            val showIndex = SQLiteStatementUtil.c(statement, "show")
            val seeIndex = SQLiteStatementUtil.c(statement, "see")
            val collectionIndex = SQLiteStatementUtil.c(statement, "collection")
            val logoIndex = SQLiteStatementUtil.c(statement, "logo")
            val progressIndex = SQLiteStatementUtil.c(statement, "progress")
            val progressTotalIndex = SQLiteStatementUtil.c(statement, "progressTotal")
            val finishIndex = SQLiteStatementUtil.c(statement, "finish")
            val traktIdIndex = SQLiteStatementUtil.c(statement, "traktId")
            val certificationIndex = SQLiteStatementUtil.c(statement, "certification")
            val productionCompaniesIndex = SQLiteStatementUtil.c(statement, "productionCompanies")
            val externalUrlsIndex = SQLiteStatementUtil.c(statement, "externalUrls")
            val sizeIndex = SQLiteStatementUtil.c(statement, "size")
            val taglineIndex = SQLiteStatementUtil.c(statement, "tagline")
            val seasonTotalNumberIndex = SQLiteStatementUtil.c(statement, "seasonTotalNumber")
            val unplayedItemCountIndex = SQLiteStatementUtil.c(statement, "unplayedItemCount")
            val pickCodeIndex = SQLiteStatementUtil.c(statement, "pickCode")
            val parentIdIndex = SQLiteStatementUtil.c(statement, "parentId")
            val lastParentPathIndex = SQLiteStatementUtil.c(statement, "lastParentPath")
            val tmdbidIndex = SQLiteStatementUtil.c(statement, "tmdbid")

            val result = ArrayList<TvData>()
            while (statement.y1()) {
                val tvData = TvData(
                    id = statement.getLong(idIndex).toInt(),
                    sourceFiles = statement.h1(sourceFilesIndex),
                    fileName = statement.h1(fileNameIndex),
                    sourceType = statement.h1(sourceTypeIndex),
                    sourceId = statement.h1(sourceIdIndex),
                    videoYear = statement.h1(videoYearIndex),
                    tvID = statement.h1(tvIDIndex),
                    tvName = statement.h1(tvNameIndex),
                    tvSeason = statement.getLong(tvSeasonIndex).toInt(),
                    tvEpisode = statement.getLong(tvEpisodeIndex).toInt(),
                    genreIds = statement.h1(genreIdsIndex),
                    posterPath = statement.h1(posterPathIndex),
                    backdropPath = statement.h1(backdropPathIndex),
                    overview = statement.h1(overviewIndex),
                    firstAirDate = statement.h1(firstAirDateIndex),
                    voteAverage = statement.getDouble(voteAverageIndex),
                    tvSeasonPosterPath = statement.h1(tvSeasonPosterPathIndex),
                    tvEpisodeName = statement.h1(tvEpisodeNameIndex),
                    tvEpisodePosterPath = statement.h1(tvEpisodePosterPathIndex),
                    tvEpisodeOverview = statement.h1(tvEpisodeOverviewIndex),
                    runtime = statement.h1(runtimeIndex),
                    imdbId = statement.h1(imdbIdIndex),
                    actor = statement.h1(actorIndex),
                    path = statement.h1(pathIndex),
                    date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex),
                    subtitlePath = statement.h1(subtitlePathIndex),
                    show = statement.getLong(showIndex).toInt() != 0,
                    see = statement.getLong(seeIndex).toInt() != 0,
                    collection = statement.getLong(collectionIndex).toInt() != 0,
                    logo = statement.h1(logoIndex),
                    progress = statement.getLong(progressIndex),
                    progressTotal = statement.getLong(progressTotalIndex),
                    finish = statement.getLong(finishIndex).toInt() != 0,
                    traktId = statement.h1(traktIdIndex),
                    certification = statement.h1(certificationIndex),
                    productionCompanies = statement.h1(productionCompaniesIndex),
                    externalUrls = statement.h1(externalUrlsIndex),
                    size = statement.getLong(sizeIndex),
                    tagline = statement.h1(taglineIndex),
                    seasonTotalNumber = statement.getLong(seasonTotalNumberIndex).toInt(),
                    unplayedItemCount = statement.getLong(unplayedItemCountIndex).toInt(),
                    pickCode = statement.h1(pickCodeIndex),
                    parentId = statement.h1(parentIdIndex),
                    lastParentPath = statement.h1(lastParentPathIndex),
                    tmdbid = statement.h1(tmdbidIndex)
                )
                result.add(tvData)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取完整的TV数据
    private fun queryTvData(connection: Any): Any {
        val statement = (connection as SQLiteConnection).E1("SELECT * FROM TvData")
        try {
            val idIndex = SQLiteStatementUtil.c(statement, "id")
            val sourceFilesIndex = SQLiteStatementUtil.c(statement, "sourceFiles")
            val fileNameIndex = SQLiteStatementUtil.c(statement, "fileName")
            val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
            val sourceIdIndex = SQLiteStatementUtil.c(statement, "sourceId")
            val videoYearIndex = SQLiteStatementUtil.c(statement, "videoYear")
            val tvIDIndex = SQLiteStatementUtil.c(statement, "tvID")
            val tvNameIndex = SQLiteStatementUtil.c(statement, "tvName")
            val tvSeasonIndex = SQLiteStatementUtil.c(statement, "tvSeason")
            val tvEpisodeIndex = SQLiteStatementUtil.c(statement, "tvEpisode")
            val genreIdsIndex = SQLiteStatementUtil.c(statement, "genreIds")
            val posterPathIndex = SQLiteStatementUtil.c(statement, "posterPath")
            val backdropPathIndex = SQLiteStatementUtil.c(statement, "backdropPath")
            val overviewIndex = SQLiteStatementUtil.c(statement, "overview")
            val firstAirDateIndex = SQLiteStatementUtil.c(statement, "firstAirDate")
            val voteAverageIndex = SQLiteStatementUtil.c(statement, "voteAverage")
            val tvSeasonPosterPathIndex = SQLiteStatementUtil.c(statement, "tvSeasonPosterPath")
            val tvEpisodeNameIndex = SQLiteStatementUtil.c(statement, "tvEpisodeName")
            val tvEpisodePosterPathIndex = SQLiteStatementUtil.c(statement, "tvEpisodePosterPath")
            val tvEpisodeOverviewIndex = SQLiteStatementUtil.c(statement, "tvEpisodeOverview")
            val runtimeIndex = SQLiteStatementUtil.c(statement, "runtime")
            val imdbIdIndex = SQLiteStatementUtil.c(statement, "imdbId")
            val actorIndex = SQLiteStatementUtil.c(statement, "actor")
            val pathIndex = SQLiteStatementUtil.c(statement, "path")
            val dateIndex = SQLiteStatementUtil.c(statement, "date")
            val subtitlePathIndex = SQLiteStatementUtil.c(statement, "subtitlePath")
            val showIndex = SQLiteStatementUtil.c(statement, "show")
            val seeIndex = SQLiteStatementUtil.c(statement, "see")
            val collectionIndex = SQLiteStatementUtil.c(statement, "collection")
            val logoIndex = SQLiteStatementUtil.c(statement, "logo")
            val progressIndex = SQLiteStatementUtil.c(statement, "progress")
            val progressTotalIndex = SQLiteStatementUtil.c(statement, "progressTotal")
            val finishIndex = SQLiteStatementUtil.c(statement, "finish")
            val traktIdIndex = SQLiteStatementUtil.c(statement, "traktId")
            val certificationIndex = SQLiteStatementUtil.c(statement, "certification")
            val productionCompaniesIndex = SQLiteStatementUtil.c(statement, "productionCompanies")
            val externalUrlsIndex = SQLiteStatementUtil.c(statement, "externalUrls")
            val sizeIndex = SQLiteStatementUtil.c(statement, "size")
            val taglineIndex = SQLiteStatementUtil.c(statement, "tagline")
            val seasonTotalNumberIndex = SQLiteStatementUtil.c(statement, "seasonTotalNumber")
            val unplayedItemCountIndex = SQLiteStatementUtil.c(statement, "unplayedItemCount")
            val pickCodeIndex = SQLiteStatementUtil.c(statement, "pickCode")
            val parentIdIndex = SQLiteStatementUtil.c(statement, "parentId")
            val lastParentPathIndex = SQLiteStatementUtil.c(statement, "lastParentPath")
            val tmdbidIndex = SQLiteStatementUtil.c(statement, "tmdbid")

            val result = ArrayList<TvData>()
            while (statement.y1()) {
                val tvData = TvData(
                    id = statement.getLong(idIndex).toInt(),
                    sourceFiles = statement.h1(sourceFilesIndex),
                    fileName = statement.h1(fileNameIndex),
                    sourceType = statement.h1(sourceTypeIndex),
                    sourceId = statement.h1(sourceIdIndex),
                    videoYear = statement.h1(videoYearIndex),
                    tvID = statement.h1(tvIDIndex),
                    tvName = statement.h1(tvNameIndex),
                    tvSeason = statement.getLong(tvSeasonIndex).toInt(),
                    tvEpisode = statement.getLong(tvEpisodeIndex).toInt(),
                    genreIds = statement.h1(genreIdsIndex),
                    posterPath = statement.h1(posterPathIndex),
                    backdropPath = statement.h1(backdropPathIndex),
                    overview = statement.h1(overviewIndex),
                    firstAirDate = statement.h1(firstAirDateIndex),
                    voteAverage = statement.getDouble(voteAverageIndex),
                    tvSeasonPosterPath = statement.h1(tvSeasonPosterPathIndex),
                    tvEpisodeName = statement.h1(tvEpisodeNameIndex),
                    tvEpisodePosterPath = statement.h1(tvEpisodePosterPathIndex),
                    tvEpisodeOverview = statement.h1(tvEpisodeOverviewIndex),
                    runtime = statement.h1(runtimeIndex),
                    imdbId = statement.h1(imdbIdIndex),
                    actor = statement.h1(actorIndex),
                    path = statement.h1(pathIndex),
                    date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex),
                    subtitlePath = statement.h1(subtitlePathIndex),
                    show = statement.getLong(showIndex).toInt() != 0,
                    see = statement.getLong(seeIndex).toInt() != 0,
                    collection = statement.getLong(collectionIndex).toInt() != 0,
                    logo = statement.h1(logoIndex),
                    progress = statement.getLong(progressIndex),
                    progressTotal = statement.getLong(progressTotalIndex),
                    finish = statement.getLong(finishIndex).toInt() != 0,
                    traktId = statement.h1(traktIdIndex),
                    certification = statement.h1(certificationIndex),
                    productionCompanies = statement.h1(productionCompaniesIndex),
                    externalUrls = statement.h1(externalUrlsIndex),
                    size = statement.getLong(sizeIndex),
                    tagline = statement.h1(taglineIndex),
                    seasonTotalNumber = statement.getLong(seasonTotalNumberIndex).toInt(),
                    unplayedItemCount = statement.getLong(unplayedItemCountIndex).toInt(),
                    pickCode = statement.h1(pickCodeIndex),
                    parentId = statement.h1(parentIdIndex),
                    lastParentPath = statement.h1(lastParentPathIndex),
                    tmdbid = statement.h1(tmdbidIndex)
                )
                result.add(tvData)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：统计未识别的数量
    private fun countUnidentifiedMedia(connection: Any): Any {
        // This runs the same sum as queryType 17. Example: 3 unidentified TV rows plus 2
        // unidentified movies give 5. NULL tvID or videoId values are not counted.
        val statement = (connection as SQLiteConnection).E1("""
         SELECT SUM(count) FROM (
        SELECT Count(*) AS count FROM TvData WHERE tvID = ''
        UNION ALL
        SELECT Count(*) AS count FROM MovieData WHERE videoId = ''
    )
    """)
        try {
            // The sum always has one row, since each branch counts even on empty tables. toInt
            // keeps the low 32 bits of the 64-bit total.
            val count = if (statement.y1()) statement.getLong(0).toInt() else 0
            return count
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取未识别的媒体摘要
    private fun queryRecentMedia(connection: Any): Any {
        // This lists unidentified items (empty tvID or empty videoId), one row per fileName from
        // each table, newest date first, with the count capped by the only ? placeholder. Both
        // UNION ALL branches must list their sixteen columns in the same order, because a compound
        // SELECT pairs columns by position, not by alias. Each branch has a single MIN()
        // aggregate, so SQLite fills the bare columns from the row that holds the smallest id in
        // each fileName group. ORDER BY and LIMIT apply to the combined result, not to each
        // branch.
        val statement = (connection as SQLiteConnection).E1("""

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
        try {
            // The value 15 goes with parameter index 1, the one ? in the query, at its LIMIT.
            // SQLite numbers parameters from 1, not 0.
            val limit = 15L
            statement.o(1, limit)
            val result = ArrayList<MediaSummary>()
            // The reads below map these positions: 0 id, 1 posterPath, 2 sourceFiles, 3
            // sourceType, 4 backdropPath, 5 see, 6 voteAverage, 7 finish, 8 date, 9 path, 10 isTv,
            // 11 videoName, 12 fileName, 13 videoYear, 14 videoId, 15 unplayedItemCount. Movie
            // rows always carry isTv 0 and unplayedItemCount 0. TV rows carry isTv 1 and
            // firstAirDate as videoYear.
            while (statement.y1()) {
                // 此查询的列顺序与 MediaSummary 参数顺序不同
                val mediaSummary = MediaSummary(
                    id = statement.getLong(0).toInt(),
                    videoName = statement.h1(11),
                    videoId = statement.h1(14),
                    fileName = statement.h1(12),
                    videoYear = statement.h1(13),
                    sourceFiles = statement.h1(2),
                    sourceType = statement.h1(3),
                    posterPath = statement.h1(1),
                    backdropPath = statement.h1(4),
                    see = statement.getLong(5).toInt() != 0,
                    voteAverage = statement.getDouble(6),
                    path = statement.h1(9),
                    finish = statement.getLong(7).toInt() != 0,
                    date = statement.getLong(8),
                    isTv = statement.getLong(10).toInt() != 0,
                    unplayedItemCount = statement.getLong(15).toInt(),
                )
                result.add(mediaSummary)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取随机横幅数据
    private fun queryRandomBanners(connection: Any): Any {
        // This picks random identified, visible entries that have a non-empty overview, one per
        // videoId from each table. The two inner branches share the order id, videoId, sourceType,
        // backdropPath, voteAverage, overview, logo, category, isTv, videoName, videoYear. That
        // order must stay the same in both, because UNION ALL pairs columns by position. The outer
        // SELECT then picks the columns by name in a different order. ORDER BY RANDOM() runs on
        // every call, so two calls can return different rows. Fewer rows than the limit come back
        // when there are fewer candidates.
        val statement = (connection as SQLiteConnection).E1("""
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
        try {
            // The value 6 goes with parameter index 1, the LIMIT placeholder, so at most six
            // banners are returned.
            val limit = 6L
            statement.o(1, limit)
            val result = ArrayList<HomeBanner>()
            while (statement.y1()) {
                // The indexes follow the outer SELECT list, not the inner branch order: 1 videoId,
                // 2 overview, 3 logo, 4 sourceType, 5 backdropPath, 6 voteAverage, 7 isTv, 8
                // videoName, 9 videoYear, 10 category.
                val homeBanner = HomeBanner(
                    id = statement.getLong(0).toInt(),
                    videoName = statement.h1(8),
                    videoId = statement.h1(1),
                    videoYear = statement.h1(9),
                    sourceType = statement.h1(4),
                    backdropPath = statement.h1(5),
                    voteAverage = statement.getDouble(6),
                    overview = statement.h1(2),
                    category = statement.h1(10),
                    logo = statement.h1(3),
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
    private fun queryVideoInfos(connection: Any): Any {
        // A compound SELECT takes its result column names from its first branch. The lookups below
        // therefore match the TV branch's names, and the movie branch must keep the same column
        // order. Only identified rows are included. There is no ORDER BY, so row order is not
        // fixed.
        val statement = (connection as SQLiteConnection).E1("""
        SELECT * FROM (
                 SELECT sourceId, sourceFiles, path,1 AS isTv,pickCode FROM TvData WHERE tvID != ''
                 UNION ALL
                 SELECT sourceId, sourceFiles,  path, 0 AS isTv,pickCode FROM MovieData WHERE videoId != ''
        ) AS combinedData
        """)
        try {
            val sourceIdIndex = SQLiteStatementUtil.c(statement, "sourceId")
            val sourceFilesIndex = SQLiteStatementUtil.c(statement, "sourceFiles")
            val pathIndex = SQLiteStatementUtil.c(statement, "path")
            val isTvIndex = SQLiteStatementUtil.c(statement, "isTv")
            val pickCodeIndex = SQLiteStatementUtil.c(statement, "pickCode")

            val result = ArrayList<VideoInfo>()
            while (statement.y1()) {
                val videoInfo = VideoInfo(
                    sourceFiles = statement.h1(sourceFilesIndex),
                    path = statement.h1(pathIndex),
                    sourceId = statement.h1(sourceIdIndex),
                    pickCode = statement.h1(pickCodeIndex),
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
    private fun queryMediaSummaryTimes(connection: Any): Any {
        // Movie release dates and show first-air dates are merged into one list, tagged 'movie' or
        // 'tv'. Here date is text, and ORDER BY compares it as text across both branches.
        // Newest-first therefore holds only while every value shares one sortable layout:
        // "2023-10-01" sorts above "2023-09-30", but a value with no leading zeros would not sort
        // correctly. Empty dates are filtered out, and NULL dates also fail the != '' test.
        val statement = (connection as SQLiteConnection).E1("""
        SELECT backdropPath, releaseDate as date, 'movie' as type 
        FROM MovieData 
        WHERE releaseDate != '' 
        
        UNION ALL
        
        SELECT backdropPath, firstAirDate as date, 'tv' as type 
        FROM TvData 
        WHERE firstAirDate != ''
        
        ORDER BY date DESC
    """)
        try {
            val result = ArrayList<MediaSummaryTime>()
            while (statement.y1()) {
                // Here date is read as a String, unlike the Long date fields in the other result
                // types.
                val mediaSummaryTime = MediaSummaryTime(
                    backdropPath = statement.h1(0),
                    date = statement.h1(1),
                    type = statement.h1(2)
                )
                result.add(mediaSummaryTime)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取其他视频列表
    private fun queryOtherVideos(connection: Any): Any {
        // This returns unidentified, visible rows, reduced to one per fileName in each table and
        // ordered newest date first. The join keeps a row only when its fileName, its finish (TV)
        // or date (movie), and its id all equal the values computed for its group. Only id, date
        // and isTv are returned.
        val statement = (connection as SQLiteConnection).E1("""
       SELECT * FROM (
        -- TvData：每个 tvID 取 finish 最小的一条（若有多条，再取 id 最大）
        SELECT t.id,t.date,1 AS isTv
        FROM TvData t
        INNER JOIN (
            SELECT fileName, MIN(finish) AS minFinish, MAX(id) AS maxId
            FROM TvData
            WHERE tvID = '' AND show = 1
            GROUP BY fileName
        ) g ON t.fileName = g.fileName AND t.finish = g.minFinish AND t.id = g.maxId

        UNION ALL

        -- MovieData：每个 videoId 取 date 最新的一条（若相同取 id 最大）
        SELECT m.id,m.date,0 AS isTv
        FROM MovieData m
        INNER JOIN (
            SELECT fileName, MAX(date) AS maxDate, MAX(id) AS maxId
            FROM MovieData
            WHERE videoId = '' AND show = 1
            GROUP BY fileName
        ) g ON m.fileName = g.fileName AND m.date = g.maxDate AND m.id = g.maxId
    ) AS combinedData
    ORDER BY date DESC
    """)
        try {
            // These columns are taken by name from the outer SELECT *. Their names come from the
            // first UNION ALL branch, which is why both branches alias them the same way.
            val idIndex = SQLiteStatementUtil.c(statement, "id")
            val dateIndex = SQLiteStatementUtil.c(statement, "date")
            val isTvIndex = SQLiteStatementUtil.c(statement, "isTv")
            val result = ArrayList<OtherVideo>()
            while (statement.y1()) {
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
    private fun queryRecentSummaries(connection: Any): Any {
        // This returns identified, visible entries from both tables, newest date first, at most
        // the bound limit. The reads below depend on the outer SELECT order. The inner branches
        // use an order of their own, and it must match between them because UNION ALL pairs
        // columns by position. For TV rows, finish is the group-wide allFinish value, not the
        // chosen episode's own flag. Example: episodes with finish 1, 1, 0 give 0, and 1, 1, 1
        // give 1. Movie rows report unplayedItemCount 0.
        val statement = (connection as SQLiteConnection).E1("""
            
      SELECT id, videoName, videoId, fileName,videoYear, sourceFiles, sourceType,posterPath, backdropPath,
           see, voteAverage,path,finish,  date,  isTv,  unplayedItemCount
    FROM (
      -- TvData: 每个 tvID 保留最新一条
      SELECT t.id, t.tvID AS videoId, t.sourceFiles, t.posterPath, t.sourceType, t.backdropPath,
             t.see, g.allFinish AS finish, t.voteAverage, t.date, t.path, 1 AS isTv,
             t.tvName AS videoName, t.fileName, t.firstAirDate AS videoYear, t.unplayedItemCount
      FROM TvData t
      INNER JOIN (
          SELECT tvID, MAX(date) AS maxDate, MAX(id) AS maxId,
          CASE 
            WHEN SUM(CASE WHEN finish = 0 THEN 1 ELSE 0 END) > 0 THEN 0
            ELSE 1
        END AS allFinish   -- 如果还有没看完的集 → 0，否则 1
          FROM TvData
          WHERE show = 1 AND tvID != ''
          GROUP BY tvID
      ) g ON t.tvID = g.tvID AND t.date = g.maxDate AND t.id = g.maxId

      UNION ALL

      -- MovieData: 每个 videoId 保留最新一条
      SELECT m.id, m.videoId, m.sourceFiles, m.posterPath, m.sourceType, m.backdropPath,
             m.see, m.finish, m.voteAverage, m.date, m.path, 0 AS isTv,
             m.videoName, m.fileName, m.releaseDate AS videoYear, 0 AS unplayedItemCount
      FROM MovieData m
      INNER JOIN (
          SELECT videoId, MAX(date) AS maxDate, MAX(id) AS maxId
          FROM MovieData
          WHERE show = 1 AND videoId != ''
          GROUP BY videoId
      ) g ON m.videoId = g.videoId AND m.date = g.maxDate AND m.id = g.maxId
    ) AS combined
    ORDER BY date DESC
    LIMIT ?
    """)
        try {
            // The value 12 goes with parameter index 1, the LIMIT placeholder.
            val limit = 12L
            statement.o(1, limit)
            val result = ArrayList<MediaSummary>()
            while (statement.y1()) {
                // Positions 0 to 15 follow the outer SELECT list. In that list finish is at 12 and
                // date at 13, while the inner branches carry them at other positions.
                val mediaSummary = MediaSummary(
                    id = statement.getLong(0).toInt(),
                    videoName = statement.h1(1),
                    videoId = statement.h1(2),
                    fileName = statement.h1(3),
                    videoYear = statement.h1(4),
                    sourceFiles = statement.h1(5),
                    sourceType = statement.h1(6),
                    posterPath = statement.h1(7),
                    backdropPath = statement.h1(8),
                    see = statement.getLong(9).toInt() != 0,
                    voteAverage = statement.getDouble(10),
                    path = statement.h1(11),
                    finish = statement.getLong(12).toInt() != 0,
                    date = statement.getLong(13),
                    isTv = statement.getLong(14).toInt() != 0,
                    unplayedItemCount = statement.getLong(15).toInt(),
                )
                result.add(mediaSummary)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取非媒体服务器的视频源列表
    private fun queryLocalVideoSources(connection: Any): Any {
        // NOT IN is case-sensitive, so a sourceType such as 'Emby' passes this filter. A NULL
        // sourceType makes NOT IN yield NULL, so those rows are left out. Unlike queryType 28,
        // lockPassword and isScan are not checked.
        val statement = (connection as SQLiteConnection).E1("SELECT * FROM VideoSource WHERE sourceType NOT IN ('emby', 'jellyfin','Plex') AND show=1 ORDER BY sort ASC")
        try {
            val idIndex = SQLiteStatementUtil.c(statement, "id")
            val nameIndex = SQLiteStatementUtil.c(statement, "name")
            val accountIndex = SQLiteStatementUtil.c(statement, "account")
            val passIndex = SQLiteStatementUtil.c(statement, "pass")
            val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
            val tokenIndex = SQLiteStatementUtil.c(statement, "token")
            val pathIndex = SQLiteStatementUtil.c(statement, "path")
            val otpCodeIndex = SQLiteStatementUtil.c(statement, "otpCode")
            val refreshIndex = SQLiteStatementUtil.c(statement, "refresh")
            val isScanIndex = SQLiteStatementUtil.c(statement, "isScan")
            val showIndex = SQLiteStatementUtil.c(statement, "show")
            val backupIndex = SQLiteStatementUtil.c(statement, "backup")
            val sortIndex = SQLiteStatementUtil.c(statement, "sort")
            val iconIndex = SQLiteStatementUtil.c(statement, "icon")
            val lockPasswordIndex = SQLiteStatementUtil.c(statement, "lockPassword")

            val result = ArrayList<VideoSource>()
            while (statement.y1()) {
                val videoSource = VideoSource(
                    id = statement.h1(idIndex),
                    name = statement.h1(nameIndex),
                    account = statement.h1(accountIndex),
                    pass = statement.h1(passIndex),
                    sourceType = statement.h1(sourceTypeIndex),
                    token = statement.h1(tokenIndex),
                    path = statement.h1(pathIndex),
                    otpCode = statement.h1(otpCodeIndex),
                    refresh = statement.getLong(refreshIndex).toInt() != 0,
                    isScan = statement.getLong(isScanIndex).toInt() != 0,
                    show = statement.getLong(showIndex).toInt() != 0,
                    backup = statement.h1(backupIndex),
                    sort = statement.getLong(sortIndex).toInt(),
                    icon = statement.h1(iconIndex),
                    lockPassword = statement.h1(lockPasswordIndex)
                )
                result.add(videoSource)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取非媒体服务器的视频源列表 (排除fnOs)
    private fun queryLocalVideoSourcesExcludingFnOs(connection: Any): Any {
        // This uses the same filter as queryType 26, plus 'fnOs' in the excluded list.
        // Case-sensitivity and NULL handling are the same: 'FnOs' would pass, and a NULL
        // sourceType is dropped.
        val statement = (connection as SQLiteConnection).E1("SELECT * FROM VideoSource WHERE sourceType NOT IN ('emby', 'jellyfin','fnOs','Plex') AND show=1 ORDER BY sort ASC")
        try {
            val idIndex = SQLiteStatementUtil.c(statement, "id")
            val nameIndex = SQLiteStatementUtil.c(statement, "name")
            val accountIndex = SQLiteStatementUtil.c(statement, "account")
            val passIndex = SQLiteStatementUtil.c(statement, "pass")
            val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
            val tokenIndex = SQLiteStatementUtil.c(statement, "token")
            val pathIndex = SQLiteStatementUtil.c(statement, "path")
            val otpCodeIndex = SQLiteStatementUtil.c(statement, "otpCode")
            val refreshIndex = SQLiteStatementUtil.c(statement, "refresh")
            val isScanIndex = SQLiteStatementUtil.c(statement, "isScan")
            val showIndex = SQLiteStatementUtil.c(statement, "show")
            val backupIndex = SQLiteStatementUtil.c(statement, "backup")
            val sortIndex = SQLiteStatementUtil.c(statement, "sort")
            val iconIndex = SQLiteStatementUtil.c(statement, "icon")
            val lockPasswordIndex = SQLiteStatementUtil.c(statement, "lockPassword")

            val result = ArrayList<VideoSource>()
            while (statement.y1()) {
                val videoSource = VideoSource(
                    id = statement.h1(idIndex),
                    name = statement.h1(nameIndex),
                    account = statement.h1(accountIndex),
                    pass = statement.h1(passIndex),
                    sourceType = statement.h1(sourceTypeIndex),
                    token = statement.h1(tokenIndex),
                    path = statement.h1(pathIndex),
                    otpCode = statement.h1(otpCodeIndex),
                    refresh = statement.getLong(refreshIndex).toInt() != 0,
                    isScan = statement.getLong(isScanIndex).toInt() != 0,
                    show = statement.getLong(showIndex).toInt() != 0,
                    backup = statement.h1(backupIndex),
                    sort = statement.getLong(sortIndex).toInt(),
                    icon = statement.h1(iconIndex),
                    lockPassword = statement.h1(lockPasswordIndex)
                )
                result.add(videoSource)
            }
            return result
        } finally {
            statement.close()
        }
    }

    // 辅助方法：获取媒体服务器视频源列表
    private fun queryRemoteVideoSources(connection: Any): Any {
        // Unlike the default branch, this one also includes fnOs. Like the default branch, it
        // skips sources that have a lockPassword, have isScan set, or are hidden. The sourceType
        // strings must match exactly, including case.
        val statement = (connection as SQLiteConnection).E1("SELECT * FROM VideoSource WHERE (sourceType='emby' OR sourceType='jellyfin' OR sourceType='fnOs' OR sourceType='Plex') AND lockPassword ='' AND isScan=0 AND show =1 ORDER BY sort ASC")
        try {
            val idIndex = SQLiteStatementUtil.c(statement, "id")
            val nameIndex = SQLiteStatementUtil.c(statement, "name")
            val accountIndex = SQLiteStatementUtil.c(statement, "account")
            val passIndex = SQLiteStatementUtil.c(statement, "pass")
            val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
            val tokenIndex = SQLiteStatementUtil.c(statement, "token")
            val pathIndex = SQLiteStatementUtil.c(statement, "path")
            val otpCodeIndex = SQLiteStatementUtil.c(statement, "otpCode")
            val refreshIndex = SQLiteStatementUtil.c(statement, "refresh")
            val isScanIndex = SQLiteStatementUtil.c(statement, "isScan")
            val showIndex = SQLiteStatementUtil.c(statement, "show")
            val backupIndex = SQLiteStatementUtil.c(statement, "backup")
            val sortIndex = SQLiteStatementUtil.c(statement, "sort")
            val iconIndex = SQLiteStatementUtil.c(statement, "icon")
            val lockPasswordIndex = SQLiteStatementUtil.c(statement, "lockPassword")

            val result = ArrayList<VideoSource>()
            while (statement.y1()) {
                val videoSource = VideoSource(
                    id = statement.h1(idIndex),
                    name = statement.h1(nameIndex),
                    account = statement.h1(accountIndex),
                    pass = statement.h1(passIndex),
                    sourceType = statement.h1(sourceTypeIndex),
                    token = statement.h1(tokenIndex),
                    path = statement.h1(pathIndex),
                    otpCode = statement.h1(otpCodeIndex),
                    refresh = statement.getLong(refreshIndex).toInt() != 0,
                    isScan = statement.getLong(isScanIndex).toInt() != 0,
                    show = statement.getLong(showIndex).toInt() != 0,
                    backup = statement.h1(backupIndex),
                    sort = statement.getLong(sortIndex).toInt(),
                    icon = statement.h1(iconIndex),
                    lockPassword = statement.h1(lockPasswordIndex)
                )
                result.add(videoSource)
            }
            return result
        } finally {
            statement.close()
        }
    }
}
