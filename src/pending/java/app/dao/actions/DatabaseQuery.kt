package app.dao.actions

import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoInfoTable
import com.pelnolor.afusekt.liveData.VideoSource

import java.util.ArrayList

// Runs one of several queries chosen by kind; kinds 4 to 6 only bind the argument to an already prepared statement.
class DatabaseQuery(@JvmField val argument: String, @JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Dispatches on kind. Every kind except 4 to 6 expects a SQLiteConnection; kinds 4 to 6 expect
     * a SQLiteStatement and return Unit. Any other input fails the cast with ClassCastException.
     * Any kind outside 0 to 16, negatives included, falls through to the drive123 lookup by
     * account. Results by kind: 0 gives TvAllData rows; 1 and 2 give TvData rows; 3 gives strings;
     * 7 gives an Int. Kinds 8 to 11 give MediaSummary rows; 12 and 16 give one object or null; 13
     * to 15 and the fallback give VideoSource rows. Lists come back empty when nothing matches.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val argument = this.argument
            val connection = input as SQLiteConnection
            // The inner query keeps rows with show = 1 and a non-empty tvID, orders them by
            // finish, then GROUP BY collapses them to one row per tvID. The other columns of that
            // row follow SQLite's bare-column rule, so SQLite decides which episode supplies
            // fileName, date and the rest, with the finish ordering as its input. A NULL tvID also
            // fails the tvID != '' test. The same sort label goes into all three CASE
            // placeholders. Only the CASE whose label matches yields values. The other two yield
            // NULL for every row and leave the order unchanged. For example, with the label paired
            // with date, series come newest first; with the label paired with voteAverage, highest
            // rating first. A label matching none of the three leaves the order unspecified. The
            // fourth placeholder is the LIMIT, applied after ordering.
            val statement = connection.E1("\n       SELECT * FROM(\n       SELECT  id,tvID,fileName,sourceFiles,firstAirDate,posterPath,backdropPath,tvName,voteAverage,see,finish,unplayedItemCount,date \n       FROM (SELECT id,tvID,fileName,sourceFiles,firstAirDate,posterPath,backdropPath,tvName,voteAverage,see,finish,unplayedItemCount,date \n       FROM TvData WHERE tvID !='' AND show = 1  ORDER BY finish ASC)  \n       GROUP BY tvID) \n       ORDER BY \n       CASE WHEN ? = '加入时间' THEN date END DESC,\n       CASE WHEN ? = '名称' THEN tvName END ASC,\n       CASE WHEN ? = '评分' THEN voteAverage END DESC\n       LIMIT ? \n       ")
            try {
                // Positions 1 to 3 are the three CASE tests and all take the same label; position
                // 4 follows them for the LIMIT.
                statement.T(1, argument)
                statement.T(2, argument)
                statement.T(3, argument)
                statement.o(4, 12)
                val idIndex = SQLiteStatementUtil.c(statement, "id")
                val tvIdIndex = SQLiteStatementUtil.c(statement, "tvID")
                val fileNameIndex = SQLiteStatementUtil.c(statement, "fileName")
                val sourceFilesIndex = SQLiteStatementUtil.c(statement, "sourceFiles")
                val firstAirDateIndex = SQLiteStatementUtil.c(statement, "firstAirDate")
                val posterPathIndex = SQLiteStatementUtil.c(statement, "posterPath")
                val backdropPathIndex = SQLiteStatementUtil.c(statement, "backdropPath")
                val tvNameIndex = SQLiteStatementUtil.c(statement, "tvName")
                val voteAverageIndex = SQLiteStatementUtil.c(statement, "voteAverage")
                val seeIndex = SQLiteStatementUtil.c(statement, "see")
                val finishIndex = SQLiteStatementUtil.c(statement, "finish")
                val unplayedItemCountIndex = SQLiteStatementUtil.c(statement, "unplayedItemCount")
                val dateIndex = SQLiteStatementUtil.c(statement, "date")
                val result = ArrayList<TvAllData>()
                while (statement.y1()) {
                    val id = statement.getLong(idIndex).toInt()
                    val tvId = statement.h1(tvIdIndex)
                    val fileName = statement.h1(fileNameIndex)
                    val sourceFiles = statement.h1(sourceFilesIndex)
                    val firstAirDate = statement.h1(firstAirDateIndex)
                    val posterPath = statement.h1(posterPathIndex)
                    val backdropPath = statement.h1(backdropPathIndex)
                    val tvName = statement.h1(tvNameIndex)
                    val voteAverage = statement.getDouble(voteAverageIndex)
                    // Any nonzero stored value counts as true, not just 1.
                    val see = statement.getLong(seeIndex).toInt() != 0
                    val finish = statement.getLong(finishIndex).toInt() != 0
                    val unplayedItemCount = statement.getLong(unplayedItemCountIndex).toInt()
                    // date is read as a plain number here; kinds 1 and 2 turn a NULL date into
                    // null instead.
                    val date = statement.getLong(dateIndex)
                    result.add(
                        TvAllData(
                            id,
                            tvId,
                            fileName,
                            sourceFiles,
                            firstAirDate,
                            posterPath,
                            backdropPath,
                            tvName,
                            voteAverage,
                            see,
                            finish,
                            unplayedItemCount,
                            date
                        )
                    )
                }
                result
            } finally {
                // The statement is closed whether the loop finishes or a read throws. Rows are
                // already copied into the list, so the returned list does not depend on the
                // statement.
                statement.close()
            }
        }

        1 -> {
            val argument = this.argument
            val connection = input as SQLiteConnection
            // Returns all rows of one source, newest date first. There is no grouping, so a series
            // appears once per episode row.
            val statement = connection.E1("SELECT * FROM TvData WHERE sourceId = ? ORDER BY date DESC")
            try {
                statement.T(1, argument)
                val idIndex = SQLiteStatementUtil.c(statement, "id")
                val sourceFilesIndex = SQLiteStatementUtil.c(statement, "sourceFiles")
                val fileNameIndex = SQLiteStatementUtil.c(statement, "fileName")
                val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
                val sourceIdIndex = SQLiteStatementUtil.c(statement, "sourceId")
                val videoYearIndex = SQLiteStatementUtil.c(statement, "videoYear")
                val tvIdIndex = SQLiteStatementUtil.c(statement, "tvID")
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
                val tmdbIdIndex = SQLiteStatementUtil.c(statement, "tmdbid")
                val result = ArrayList<TvData>()
                while (statement.y1()) {
                    val id = statement.getLong(idIndex).toInt()
                    val sourceFiles = statement.h1(sourceFilesIndex)
                    val fileName = statement.h1(fileNameIndex)
                    val sourceType = statement.h1(sourceTypeIndex)
                    val sourceId = statement.h1(sourceIdIndex)
                    val videoYear = statement.h1(videoYearIndex)
                    val tvId = statement.h1(tvIdIndex)
                    val tvName = statement.h1(tvNameIndex)
                    val tvSeason = statement.getLong(tvSeasonIndex).toInt()
                    val tvEpisode = statement.getLong(tvEpisodeIndex).toInt()
                    val genreIds = statement.h1(genreIdsIndex)
                    val posterPath = statement.h1(posterPathIndex)
                    val backdropPath = statement.h1(backdropPathIndex)
                    val overview = statement.h1(overviewIndex)
                    val firstAirDate = statement.h1(firstAirDateIndex)
                    val voteAverage = statement.getDouble(voteAverageIndex)
                    val tvSeasonPosterPath = statement.h1(tvSeasonPosterPathIndex)
                    val tvEpisodeName = statement.h1(tvEpisodeNameIndex)
                    val tvEpisodePosterPath = statement.h1(tvEpisodePosterPathIndex)
                    val tvEpisodeOverview = statement.h1(tvEpisodeOverviewIndex)
                    val runtime = statement.h1(runtimeIndex)
                    val imdbId = statement.h1(imdbIdIndex)
                    val actor = statement.h1(actorIndex)
                    val path = statement.h1(pathIndex)
                    // date is the only column here read with a NULL check, so a missing date
                    // becomes null rather than a number.
                    val date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex)
                    val subtitlePath = statement.h1(subtitlePathIndex)
                    val show = statement.getLong(showIndex).toInt() != 0
                    val see = statement.getLong(seeIndex).toInt() != 0
                    val collection = statement.getLong(collectionIndex).toInt() != 0
                    val logo = statement.h1(logoIndex)
                    val progress = statement.getLong(progressIndex)
                    val progressTotal = statement.getLong(progressTotalIndex)
                    val finish = statement.getLong(finishIndex).toInt() != 0
                    val traktId = statement.h1(traktIdIndex)
                    val certification = statement.h1(certificationIndex)
                    val productionCompanies = statement.h1(productionCompaniesIndex)
                    val externalUrls = statement.h1(externalUrlsIndex)
                    val size = statement.getLong(sizeIndex)
                    val tagline = statement.h1(taglineIndex)
                    val seasonTotalNumber = statement.getLong(seasonTotalNumberIndex).toInt()
                    val unplayedItemCount = statement.getLong(unplayedItemCountIndex).toInt()
                    val pickCode = statement.h1(pickCodeIndex)
                    val parentId = statement.h1(parentIdIndex)
                    val lastParentPath = statement.h1(lastParentPathIndex)
                    val tmdbId = statement.h1(tmdbIdIndex)
                    result.add(
                        TvData(
                            id,
                            sourceFiles,
                            fileName,
                            sourceType,
                            sourceId,
                            videoYear,
                            tvId,
                            tvName,
                            tvSeason,
                            tvEpisode,
                            genreIds,
                            posterPath,
                            backdropPath,
                            overview,
                            firstAirDate,
                            voteAverage,
                            tvSeasonPosterPath,
                            tvEpisodeName,
                            tvEpisodePosterPath,
                            tvEpisodeOverview,
                            runtime,
                            imdbId,
                            actor,
                            path,
                            date,
                            subtitlePath,
                            show,
                            see,
                            collection,
                            logo,
                            progress,
                            progressTotal,
                            finish,
                            traktId,
                            certification,
                            productionCompanies,
                            externalUrls,
                            size,
                            tagline,
                            seasonTotalNumber,
                            unplayedItemCount,
                            pickCode,
                            parentId,
                            lastParentPath,
                            tmdbId
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }

        2 -> {
            val argument = this.argument
            val connection = input as SQLiteConnection
            // Same columns and mapping as kind 1; only the ORDER BY differs, so keep the two in
            // step. firstAirDate is stored and read as text, so the order is SQLite's text order
            // of those values. Dates written as fixed-width year-month-day strings sort
            // chronologically this way.
            val statement = connection.E1("SELECT * FROM TvData WHERE sourceId =? ORDER BY firstAirDate DESC")
            try {
                statement.T(1, argument)
                val idIndex = SQLiteStatementUtil.c(statement, "id")
                val sourceFilesIndex = SQLiteStatementUtil.c(statement, "sourceFiles")
                val fileNameIndex = SQLiteStatementUtil.c(statement, "fileName")
                val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
                val sourceIdIndex = SQLiteStatementUtil.c(statement, "sourceId")
                val videoYearIndex = SQLiteStatementUtil.c(statement, "videoYear")
                val tvIdIndex = SQLiteStatementUtil.c(statement, "tvID")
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
                val tmdbIdIndex = SQLiteStatementUtil.c(statement, "tmdbid")
                val result = ArrayList<TvData>()
                while (statement.y1()) {
                    val id = statement.getLong(idIndex).toInt()
                    val sourceFiles = statement.h1(sourceFilesIndex)
                    val fileName = statement.h1(fileNameIndex)
                    val sourceType = statement.h1(sourceTypeIndex)
                    val sourceId = statement.h1(sourceIdIndex)
                    val videoYear = statement.h1(videoYearIndex)
                    val tvId = statement.h1(tvIdIndex)
                    val tvName = statement.h1(tvNameIndex)
                    val tvSeason = statement.getLong(tvSeasonIndex).toInt()
                    val tvEpisode = statement.getLong(tvEpisodeIndex).toInt()
                    val genreIds = statement.h1(genreIdsIndex)
                    val posterPath = statement.h1(posterPathIndex)
                    val backdropPath = statement.h1(backdropPathIndex)
                    val overview = statement.h1(overviewIndex)
                    val firstAirDate = statement.h1(firstAirDateIndex)
                    val voteAverage = statement.getDouble(voteAverageIndex)
                    val tvSeasonPosterPath = statement.h1(tvSeasonPosterPathIndex)
                    val tvEpisodeName = statement.h1(tvEpisodeNameIndex)
                    val tvEpisodePosterPath = statement.h1(tvEpisodePosterPathIndex)
                    val tvEpisodeOverview = statement.h1(tvEpisodeOverviewIndex)
                    val runtime = statement.h1(runtimeIndex)
                    val imdbId = statement.h1(imdbIdIndex)
                    val actor = statement.h1(actorIndex)
                    val path = statement.h1(pathIndex)
                    val date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex)
                    val subtitlePath = statement.h1(subtitlePathIndex)
                    val show = statement.getLong(showIndex).toInt() != 0
                    val see = statement.getLong(seeIndex).toInt() != 0
                    val collection = statement.getLong(collectionIndex).toInt() != 0
                    val logo = statement.h1(logoIndex)
                    val progress = statement.getLong(progressIndex)
                    val progressTotal = statement.getLong(progressTotalIndex)
                    val finish = statement.getLong(finishIndex).toInt() != 0
                    val traktId = statement.h1(traktIdIndex)
                    val certification = statement.h1(certificationIndex)
                    val productionCompanies = statement.h1(productionCompaniesIndex)
                    val externalUrls = statement.h1(externalUrlsIndex)
                    val size = statement.getLong(sizeIndex)
                    val tagline = statement.h1(taglineIndex)
                    val seasonTotalNumber = statement.getLong(seasonTotalNumberIndex).toInt()
                    val unplayedItemCount = statement.getLong(unplayedItemCountIndex).toInt()
                    val pickCode = statement.h1(pickCodeIndex)
                    val parentId = statement.h1(parentIdIndex)
                    val lastParentPath = statement.h1(lastParentPathIndex)
                    val tmdbId = statement.h1(tmdbIdIndex)
                    result.add(
                        TvData(
                            id,
                            sourceFiles,
                            fileName,
                            sourceType,
                            sourceId,
                            videoYear,
                            tvId,
                            tvName,
                            tvSeason,
                            tvEpisode,
                            genreIds,
                            posterPath,
                            backdropPath,
                            overview,
                            firstAirDate,
                            voteAverage,
                            tvSeasonPosterPath,
                            tvEpisodeName,
                            tvEpisodePosterPath,
                            tvEpisodeOverview,
                            runtime,
                            imdbId,
                            actor,
                            path,
                            date,
                            subtitlePath,
                            show,
                            see,
                            collection,
                            logo,
                            progress,
                            progressTotal,
                            finish,
                            traktId,
                            certification,
                            productionCompanies,
                            externalUrls,
                            size,
                            tagline,
                            seasonTotalNumber,
                            unplayedItemCount,
                            pickCode,
                            parentId,
                            lastParentPath,
                            tmdbId
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }

        3 -> {
            val argument = this.argument
            val connection = input as SQLiteConnection
            // The first SELECT names the result column videoYear, and a compound SELECT takes its
            // column names from its first part; the value is still the actor text. UNION ALL keeps
            // duplicates. One actor string may come back once per matching tvID and again once per
            // matching videoId. Each row is the whole actor field containing the keyword anywhere
            // inside it. SQLite's LIKE ignores ASCII case by default, and a % or _ in the argument
            // acts as a wildcard. An empty argument matches every non-NULL actor; NULL actor rows
            // never match.
            val statement = connection.E1(
                "\n    SELECT actor as videoYear FROM TvData \n" + "    WHERE actor LIKE '%' || ? || '%'\n" + "    GROUP by tvID\n" + "    UNION ALL\n" +
                        "    SELECT actor FROM MovieData \n" + "    WHERE actor LIKE '%' || ? || '%'\n" + "    GROUP by videoId\n" + "   \n"
            )
            try {
                statement.T(1, argument)
                statement.T(2, argument)
                val result = ArrayList<String>()
                while (statement.y1()) {
                    // Column 0 is read by position because the column name comes from the alias in
                    // the first half of the union.
                    result.add(statement.h1(0))
                }
                result
            } finally {
                statement.close()
            }
        }

        // The statement passed in must have at least two placeholders, both meant for this same
        // argument. Nothing here steps, resets or closes it, so its whole lifetime stays with the
        // caller.
        4 -> {
            val statement = input as SQLiteStatement
            val argument = this.argument
            statement.T(1, argument)
            statement.T(2, argument)
            Unit
        }

        // The body is identical to kind 4, so what distinguishes kinds 4 to 6 is only the
        // statement the caller passes in.
        5 -> {
            val statement = input as SQLiteStatement
            val argument = this.argument
            statement.T(1, argument)
            statement.T(2, argument)
            Unit
        }

        // The body is identical to kinds 4 and 5; the caller's statement decides the effect.
        6 -> {
            val statement = input as SQLiteStatement
            val argument = this.argument
            statement.T(1, argument)
            statement.T(2, argument)
            Unit
        }

        7 -> {
            val argument = this.argument
            val connection = input as SQLiteConnection
            // Counts distinct series plus movies for one source. The TvData part counts tvID
            // groups, while the MovieData part counts rows. For example, 40 episode rows across 3
            // tvIDs plus 5 movie rows give 3 + 5 = 8. Rows with a NULL tvID form a single group
            // and count as one. An aggregate without GROUP BY returns exactly one row, so the 0
            // fallback is taken only if no row comes back.
            val statement = connection.E1("\n        SELECT SUM(count) FROM (\n        SELECT COUNT(*)  AS count FROM ( SELECT tvId  FROM TvData WHERE sourceId =? GROUP by tvID ) \n        UNION ALL\n        SELECT Count(*) AS count FROM MovieData  WHERE sourceId =? \n    )\n    ")
            try {
                statement.T(1, argument)
                statement.T(2, argument)
                if (statement.y1()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }

        8 -> queryMediaSummariesBySource(input)
        9 -> queryMovieSummariesByKeyword(input)
        10 -> queryTvSummariesByKeyword(input)
        11 -> queryTvAndMovieSummariesByKeyword(input)
        // Returns the VideoInfoTable row with this id, or null when absent. Only the first row is
        // read.
        12 -> {
            val argument = this.argument
            val connection = input as SQLiteConnection
            val statement = connection.E1("SELECT * FROM VideoInfoTable where id =? ")
            try {
                statement.T(1, argument)
                val idIndex = SQLiteStatementUtil.c(statement, "id")
                val videoInfoIndex = SQLiteStatementUtil.c(statement, "videoInfo")
                if (statement.y1()) {
                    val id = statement.h1(idIndex)
                    val videoInfo = statement.h1(videoInfoIndex)
                    VideoInfoTable(id, videoInfo)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }

        13 -> queryDrive189Sources(input)
        14 -> queryDrive115Sources(input)
        15 -> queryOtherCloudSources(input)
        16 -> queryVideoSourceById(input)
        else -> {
            // Returns drive123 sources for the given account. The source type is fixed here rather
            // than taken from argument; an empty list means none matched.
            val argument = this.argument
            val connection = input as SQLiteConnection
            val statement = connection.E1("SELECT * FROM VideoSource WHERE account=? AND sourceType=? ")
            try {
                statement.T(1, argument)
                statement.T(2, "drive123")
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
                    val id = statement.h1(idIndex)
                    val name = statement.h1(nameIndex)
                    val account = statement.h1(accountIndex)
                    val pass = statement.h1(passIndex)
                    val sourceType = statement.h1(sourceTypeIndex)
                    val token = statement.h1(tokenIndex)
                    val path = statement.h1(pathIndex)
                    val otpCode = statement.h1(otpCodeIndex)
                    val refresh = statement.getLong(refreshIndex).toInt() != 0
                    val isScan = statement.getLong(isScanIndex).toInt() != 0
                    val show = statement.getLong(showIndex).toInt() != 0
                    val backup = statement.h1(backupIndex)
                    val sort = statement.getLong(sortIndex).toInt()
                    val icon = statement.h1(iconIndex)
                    val lockPassword = statement.h1(lockPasswordIndex)
                    result.add(
                        VideoSource(
                            id,
                            name,
                            account,
                            pass,
                            sourceType,
                            token,
                            path,
                            otpCode,
                            refresh,
                            isScan,
                            show,
                            backup,
                            sort,
                            icon,
                            lockPassword
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Returns every TvData and MovieData row of one source as MediaSummary, with episodes listed
     * individually rather than grouped. isTv is 1 for series rows and 0 for movie rows, and movies
     * always report 0 unplayed items. videoYear is firstAirDate for series and releaseDate for
     * movies. videoId is tvID for series and videoId for movies.
     */
    private fun queryMediaSummariesBySource(data: Any?): Any? {
        val argument = this.argument
        val input = data as SQLiteConnection
        // The outer ORDER BY date DESC decides the final order, so the finish ordering inside
        // sortedTvData does not carry through. Both placeholders take the same sourceId: the first
        // filters TvData, the second MovieData. UNION ALL pairs columns by position, so both
        // SELECT lists must keep the same column order.
        val statement = input.E1(
            "\n        " +
                    "SELECT * FROM (\n                 SELECT id, sourceFiles, posterPath, sourceType, backdropPath, see," +
                    " finish, voteAverage, date, path, \n                 isTv, videoName, fileName, videoYear, videoId," +
                    "unplayedItemCount\n                 FROM (\n                       SELECT id, sourceFiles," +
                    " posterPath, sourceType, backdropPath, see, finish, voteAverage, date, path, \n  " +
                    "                     1 AS isTv, tvName AS videoName, fileName, firstAirDate AS videoYear," +
                    " tvID AS videoId ,unplayedItemCount\n                       FROM TvData\n                        " +
                    "WHERE sourceId =? \n                       ORDER BY finish ASC\n                 ) AS sortedTvData\n " +
                    "              \n    \n        UNION ALL\n    \n        " +
                    "SELECT id, sourceFiles, posterPath, sourceType, backdropPath, see, finish, voteAverage, date, path, \n   " +
                    "        0 AS isTv, videoName, fileName, releaseDate AS videoYear, videoId ,0 as unplayedItemCount\n        " +
                    " FROM MovieData\n         WHERE sourceId =? \n        \n        ) AS combinedData\n        ORDER BY date DESC\n      \n    "
        )
        return try {
            statement.T(1, argument)
            statement.T(2, argument)
            val idIndex = SQLiteStatementUtil.c(statement, "id")
            val sourceFilesIndex = SQLiteStatementUtil.c(statement, "sourceFiles")
            val posterPathIndex = SQLiteStatementUtil.c(statement, "posterPath")
            val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
            val backdropPathIndex = SQLiteStatementUtil.c(statement, "backdropPath")
            val seeIndex = SQLiteStatementUtil.c(statement, "see")
            val finishIndex = SQLiteStatementUtil.c(statement, "finish")
            val voteAverageIndex = SQLiteStatementUtil.c(statement, "voteAverage")
            val dateIndex = SQLiteStatementUtil.c(statement, "date")
            val pathIndex = SQLiteStatementUtil.c(statement, "path")
            val isTvIndex = SQLiteStatementUtil.c(statement, "isTv")
            val videoNameIndex = SQLiteStatementUtil.c(statement, "videoName")
            val fileNameIndex = SQLiteStatementUtil.c(statement, "fileName")
            val videoYearIndex = SQLiteStatementUtil.c(statement, "videoYear")
            val videoIdIndex = SQLiteStatementUtil.c(statement, "videoId")
            val unplayedItemCountIndex = SQLiteStatementUtil.c(statement, "unplayedItemCount")
            val result = ArrayList<MediaSummary>()
            while (statement.y1()) {
                val id = statement.getLong(idIndex).toInt()
                val sourceFiles = statement.h1(sourceFilesIndex)
                val posterPath = statement.h1(posterPathIndex)
                val sourceType = statement.h1(sourceTypeIndex)
                val backdropPath = statement.h1(backdropPathIndex)
                val see = statement.getLong(seeIndex).toInt() != 0
                val finish = statement.getLong(finishIndex).toInt() != 0
                val voteAverage = statement.getDouble(voteAverageIndex)
                val date = statement.getLong(dateIndex)
                val path = statement.h1(pathIndex)
                val isTv = statement.getLong(isTvIndex).toInt() != 0
                val videoName = statement.h1(videoNameIndex)
                val fileName = statement.h1(fileNameIndex)
                val videoYear = statement.h1(videoYearIndex)
                val videoId = statement.h1(videoIdIndex)
                val unplayedItemCount = statement.getLong(unplayedItemCountIndex).toInt()
                // MediaSummary takes its arguments in a different order from the SELECT list.
                // videoName and videoId come second and third, see precedes voteAverage, and
                // finish follows path. Keep the arguments matched by meaning, not by column order.
                result.add(
                    MediaSummary(
                        id,
                        videoName,
                        videoId,
                        fileName,
                        videoYear,
                        sourceFiles,
                        sourceType,
                        posterPath,
                        backdropPath,
                        see,
                        voteAverage,
                        path,
                        finish,
                        date,
                        isTv,
                        unplayedItemCount
                    )
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns movies whose fileName or videoName contains the keyword, one row per videoId, in no
     * defined order. The keyword fills both LIKE placeholders.
     */
    private fun queryMovieSummariesByKeyword(data: Any?): Any? {
        val argument = this.argument
        val input = data as SQLiteConnection
        val statement = input.E1(
            "\n" +
                    "    SELECT id, videoId,sourceFiles,posterPath,sourceType, backdropPath,see,finish,voteAverage,date,path," +
                    "0 as isTv, videoName,fileName,releaseDate as videoYear,0 as unplayedItemCount FROM MovieData \n" +
                    "    WHERE (fileName LIKE '%' || ? || '%' OR videoName  LIKE '%' || ? || '%')    \n" +
                    "    GROUP by videoId\n"
        )
        return try {
            statement.T(1, argument)
            statement.T(2, argument)
            val result = ArrayList<MediaSummary>()
            while (statement.y1()) {
                // These indexes are positions in the SELECT list: 0 id, 1 videoId, 2 sourceFiles,
                // 3 posterPath, 4 sourceType, 5 backdropPath, 6 see, 7 finish, 8 voteAverage, 9
                // date, 10 path, 11 isTv, 12 videoName, 13 fileName, 14 videoYear, 15
                // unplayedItemCount. Adding or moving a selected column shifts every later index.
                result.add(
                    MediaSummary(
                        statement.getLong(0).toInt(),
                        statement.h1(12),
                        statement.h1(1),
                        statement.h1(13),
                        statement.h1(14),
                        statement.h1(2),
                        statement.h1(4),
                        statement.h1(3),
                        statement.h1(5),
                        statement.getLong(6).toInt() != 0,
                        statement.getDouble(8),
                        statement.h1(10),
                        statement.getLong(7).toInt() != 0,
                        statement.getLong(9),
                        statement.getLong(11).toInt() != 0,
                        statement.getLong(15).toInt()
                    )
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns series whose fileName or name contains the keyword, one row per tvID (selected as
     * videoId). As in kind 0, the columns of the kept row follow SQLite's bare-column rule over
     * the finish-ordered subquery. isTv is 1 on every row, and the result has no defined order.
     */
    private fun queryTvSummariesByKeyword(data: Any?): Any? {
        val argument = this.argument
        val input = data as SQLiteConnection
        val statement = input.E1(
            "\n   \n" +
                    "        SELECT * FROM (\n" +
                    "            SELECT id, tvID as videoId, sourceFiles, posterPath, sourceType, backdropPath, see, finish," +
                    " voteAverage, date, path, \n" +
                    "            1 as isTv, tvName as videoName, fileName, firstAirDate as videoYear ,unplayedItemCount\n" +
                    "            FROM TvData \n" +
                    "            WHERE (fileName LIKE '%' || ? || '%' OR videoName  LIKE '%' || ? || '%')\n" +
                    "            ORDER by finish ASC\n            ) GROUP by videoId \n         \n"
        )
        return try {
            statement.T(1, argument)
            statement.T(2, argument)
            val idIndex = SQLiteStatementUtil.c(statement, "id")
            val videoIdIndex = SQLiteStatementUtil.c(statement, "videoId")
            val sourceFilesIndex = SQLiteStatementUtil.c(statement, "sourceFiles")
            val posterPathIndex = SQLiteStatementUtil.c(statement, "posterPath")
            val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
            val backdropPathIndex = SQLiteStatementUtil.c(statement, "backdropPath")
            val seeIndex = SQLiteStatementUtil.c(statement, "see")
            val finishIndex = SQLiteStatementUtil.c(statement, "finish")
            val voteAverageIndex = SQLiteStatementUtil.c(statement, "voteAverage")
            val dateIndex = SQLiteStatementUtil.c(statement, "date")
            val pathIndex = SQLiteStatementUtil.c(statement, "path")
            val isTvIndex = SQLiteStatementUtil.c(statement, "isTv")
            val videoNameIndex = SQLiteStatementUtil.c(statement, "videoName")
            val fileNameIndex = SQLiteStatementUtil.c(statement, "fileName")
            val videoYearIndex = SQLiteStatementUtil.c(statement, "videoYear")
            val unplayedItemCountIndex = SQLiteStatementUtil.c(statement, "unplayedItemCount")
            val result = ArrayList<MediaSummary>()
            while (statement.y1()) {
                result.add(
                    MediaSummary(
                        statement.getLong(idIndex).toInt(),
                        statement.h1(videoNameIndex),
                        statement.h1(videoIdIndex),
                        statement.h1(fileNameIndex),
                        statement.h1(videoYearIndex),
                        statement.h1(sourceFilesIndex),
                        statement.h1(sourceTypeIndex),
                        statement.h1(posterPathIndex),
                        statement.h1(backdropPathIndex),
                        statement.getLong(seeIndex).toInt() != 0,
                        statement.getDouble(voteAverageIndex),
                        statement.h1(pathIndex),
                        statement.getLong(finishIndex).toInt() != 0,
                        statement.getLong(dateIndex),
                        statement.getLong(isTvIndex).toInt() != 0,
                        statement.getLong(unplayedItemCountIndex).toInt()
                    )
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns series and movies whose fileName or name contains the keyword. Series are collapsed
     * per tvID and movies per videoId. No outer ORDER BY follows the UNION ALL, so the mix of
     * series and movie rows comes back in unspecified order. isTv is 1 for series rows and 0 for
     * movie rows.
     */
    private fun queryTvAndMovieSummariesByKeyword(data: Any?): Any? {
        val argument = this.argument
        val input = data as SQLiteConnection
        val statement = input.E1(
            "\n   \n        SELECT * FROM (\n            SELECT id, tvID as videoId, sourceFiles, posterPath," +
                    " sourceType, backdropPath, see, finish, voteAverage, date, path, \n            1 as isTv," +
                    " tvName as videoName, fileName, firstAirDate as videoYear ,unplayedItemCount\n            " +
                    "FROM TvData \n            WHERE (fileName LIKE '%' || ? || '%' OR videoName  LIKE '%' || ? || '%')\n     " +
                    "      ORDER by finish ASC\n        ) AS sortedTvData\n        GROUP BY videoId\n        UNION ALL\n        " +
                    "SELECT id, videoId, sourceFiles, posterPath, sourceType, backdropPath, see, finish, voteAverage," +
                    " date, path, \n               0 as isTv, videoName, fileName, releaseDate as videoYear , 0 as unplayedItemCount\n        " +
                    "FROM MovieData \n        WHERE (fileName LIKE '%' || ? || '%' OR videoName  LIKE '%' || ? || '%')\n " +
                    "       GROUP BY videoId\n   \n"
        )
        return try {
            // Positions 1 and 2 are the TvData LIKE tests and 3 and 4 the MovieData ones, all
            // taking the same keyword. A new placeholder in the first half shifts the movie
            // positions.
            statement.T(1, argument)
            statement.T(2, argument)
            statement.T(3, argument)
            statement.T(4, argument)
            val idIndex = SQLiteStatementUtil.c(statement, "id")
            val videoIdIndex = SQLiteStatementUtil.c(statement, "videoId")
            val sourceFilesIndex = SQLiteStatementUtil.c(statement, "sourceFiles")
            val posterPathIndex = SQLiteStatementUtil.c(statement, "posterPath")
            val sourceTypeIndex = SQLiteStatementUtil.c(statement, "sourceType")
            val backdropPathIndex = SQLiteStatementUtil.c(statement, "backdropPath")
            val seeIndex = SQLiteStatementUtil.c(statement, "see")
            val finishIndex = SQLiteStatementUtil.c(statement, "finish")
            val voteAverageIndex = SQLiteStatementUtil.c(statement, "voteAverage")
            val dateIndex = SQLiteStatementUtil.c(statement, "date")
            val pathIndex = SQLiteStatementUtil.c(statement, "path")
            val isTvIndex = SQLiteStatementUtil.c(statement, "isTv")
            val videoNameIndex = SQLiteStatementUtil.c(statement, "videoName")
            val fileNameIndex = SQLiteStatementUtil.c(statement, "fileName")
            val videoYearIndex = SQLiteStatementUtil.c(statement, "videoYear")
            val unplayedItemCountIndex = SQLiteStatementUtil.c(statement, "unplayedItemCount")
            val result = ArrayList<MediaSummary>()
            while (statement.y1()) {
                result.add(
                    MediaSummary(
                        statement.getLong(idIndex).toInt(),
                        statement.h1(videoNameIndex),
                        statement.h1(videoIdIndex),
                        statement.h1(fileNameIndex),
                        statement.h1(videoYearIndex),
                        statement.h1(sourceFilesIndex),
                        statement.h1(sourceTypeIndex),
                        statement.h1(posterPathIndex),
                        statement.h1(backdropPathIndex),
                        statement.getLong(seeIndex).toInt() != 0,
                        statement.getDouble(voteAverageIndex),
                        statement.h1(pathIndex),
                        statement.getLong(finishIndex).toInt() != 0,
                        statement.getLong(dateIndex),
                        statement.getLong(isTvIndex).toInt() != 0,
                        statement.getLong(unplayedItemCountIndex).toInt()
                    )
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns Emby and Jellyfin sources other than the given id, keeping only rows with show = 1
     * and isScan = 0, ordered by sort ascending. The parentheses around the OR matter. Without
     * them AND binds first, and every emby row would pass whatever its id, isScan and show.
     */
    private fun queryOtherCloudSources(data: Any?): Any? {
        val argument = this.argument
        val input = data as SQLiteConnection
        val statement = input.E1("SELECT * FROM VideoSource WHERE (sourceType='emby' OR sourceType='jellyfin')  AND id !=? AND isScan=0  AND show =1 ORDER BY sort ASC")
        return try {
            statement.T(1, argument)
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
                result.add(
                    VideoSource(
                        statement.h1(idIndex),
                        statement.h1(nameIndex),
                        statement.h1(accountIndex),
                        statement.h1(passIndex),
                        statement.h1(sourceTypeIndex),
                        statement.h1(tokenIndex),
                        statement.h1(pathIndex),
                        statement.h1(otpCodeIndex),
                        statement.getLong(refreshIndex).toInt() != 0,
                        statement.getLong(isScanIndex).toInt() != 0,
                        statement.getLong(showIndex).toInt() != 0,
                        statement.h1(backupIndex),
                        statement.getLong(sortIndex).toInt(),
                        statement.h1(iconIndex),
                        statement.h1(lockPasswordIndex)
                    )
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns all drive189 sources for one account, in no defined order; the list is empty when
     * none match.
     */
    private fun queryDrive189Sources(data: Any?): Any? {
        val argument = this.argument
        val input = data as SQLiteConnection
        val statement = input.E1("SELECT * FROM VideoSource WHERE sourceType='drive189'  AND account =?")
        return try {
            statement.T(1, argument)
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
                result.add(
                    VideoSource(
                        statement.h1(idIndex),
                        statement.h1(nameIndex),
                        statement.h1(accountIndex),
                        statement.h1(passIndex),
                        statement.h1(sourceTypeIndex),
                        statement.h1(tokenIndex),
                        statement.h1(pathIndex),
                        statement.h1(otpCodeIndex),
                        statement.getLong(refreshIndex).toInt() != 0,
                        statement.getLong(isScanIndex).toInt() != 0,
                        statement.getLong(showIndex).toInt() != 0,
                        statement.h1(backupIndex),
                        statement.getLong(sortIndex).toInt(),
                        statement.h1(iconIndex),
                        statement.h1(lockPasswordIndex)
                    )
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns all drive115 sources for one account, in no defined order; the list is empty when
     * none match.
     */
    private fun queryDrive115Sources(data: Any?): Any? {
        val argument = this.argument
        val input = data as SQLiteConnection
        val statement = input.E1("SELECT * FROM VideoSource WHERE account=? AND sourceType='drive115' ")
        return try {
            statement.T(1, argument)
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
                result.add(
                    VideoSource(
                        statement.h1(idIndex),
                        statement.h1(nameIndex),
                        statement.h1(accountIndex),
                        statement.h1(passIndex),
                        statement.h1(sourceTypeIndex),
                        statement.h1(tokenIndex),
                        statement.h1(pathIndex),
                        statement.h1(otpCodeIndex),
                        statement.getLong(refreshIndex).toInt() != 0,
                        statement.getLong(isScanIndex).toInt() != 0,
                        statement.getLong(showIndex).toInt() != 0,
                        statement.h1(backupIndex),
                        statement.getLong(sortIndex).toInt(),
                        statement.h1(iconIndex),
                        statement.h1(lockPasswordIndex)
                    )
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns one source by id, or null when none matches. Only the first row is read, so with
     * ORDER BY sort the lowest sort value wins if an id occurs more than once.
     */
    private fun queryVideoSourceById(data: Any?): Any? {
        val argument = this.argument
        val input = data as SQLiteConnection
        val statement = input.E1("SELECT * FROM VideoSource WHERE id=? ORDER BY sort ASC")
        return try {
            statement.T(1, argument)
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
            if (statement.y1()) {
                val id = statement.h1(idIndex)
                val name = statement.h1(nameIndex)
                val account = statement.h1(accountIndex)
                val pass = statement.h1(passIndex)
                val sourceType = statement.h1(sourceTypeIndex)
                val token = statement.h1(tokenIndex)
                val path = statement.h1(pathIndex)
                val otpCode = statement.h1(otpCodeIndex)
                val refresh = statement.getLong(refreshIndex).toInt() != 0
                val isScan = statement.getLong(isScanIndex).toInt() != 0
                val show = statement.getLong(showIndex).toInt() != 0
                val backup = statement.h1(backupIndex)
                val sort = statement.getLong(sortIndex).toInt()
                val icon = statement.h1(iconIndex)
                VideoSource(
                    id,
                    name,
                    account,
                    pass,
                    sourceType,
                    token,
                    path,
                    otpCode,
                    refresh,
                    isScan,
                    show,
                    backup,
                    sort,
                    icon,
                    statement.h1(lockPasswordIndex)
                )
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }
}
