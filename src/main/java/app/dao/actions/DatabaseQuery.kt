/*
 * Runs one parameterized SQLite query over the TvData, MovieData, VideoSource and VideoInfoTable
 * tables and maps the rows into the app's beans; the integer kind picks the query and the single
 * string argument fills its placeholders. invoke switches on kind, casts its untyped input, and
 * either handles the query inline or hands it to a private helper. Each query follows the same
 * steps: prepare, bind, resolve column indexes, step through rows, build beans, then close the
 * statement in a finally block. The result is typed Any?, so callers must cast it to match the
 * kind they chose: a list, a single bean or null, an Int count, or Unit. The two constructor
 * fields are the only state and never change, so every call on one instance runs the same branch
 * with the same argument.
 */
package app.dao.actions

import androidx.room.util.getColumnIndexOrThrow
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
     * The kind sets the result type: lists for kinds 0 to 3, 8 to 11, 13 to 15 and the else
     * branch, Unit for 4 to 6, an Int for 7, and a single bean or null for 12 and 16. Each branch
     * casts input before doing anything else. A wrong input type throws ClassCastException before
     * any statement exists, so nothing is left open.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Produces at most one TvAllData per tvID for visible rows, sorted by the label passed in
        // argument and capped by a fixed row limit.
        0 -> {
            // Each branch that takes a connection prepares its own statement here and closes it in
            // its own finally block, so no statement outlives the call.
            val connection = input as SQLiteConnection
            // The inner query keeps rows with show = 1 and a non-empty tvID, orders them by
            // finish, then GROUP BY collapses them to one row per tvID. The other columns of that
            // row follow SQLite's bare-column rule, so SQLite decides which episode supplies
            // fileName, date and the rest, with the finish ordering as its input. A NULL tvID also
            // fails the tvID != '' test. The same sort label goes into all three CASE
            // placeholders and ?1. Only the CASE whose label matches yields values. The others yield
            // NULL for every row and leave the order unchanged. For example, with the label paired
            // with date, series come newest first; with the label paired with voteAverage, highest
            // rating first. A label matching none of the four leaves the order unspecified. The
            // fourth placeholder is the LIMIT, applied after ordering.
            val statement = connection.prepare("\n       SELECT * FROM(\n       SELECT  id,tvID,fileName,sourceFiles,firstAirDate,posterPath,backdropPath,tvName,voteAverage,see,finish,unplayedItemCount,date \n       FROM (SELECT id,tvID,fileName,sourceFiles,firstAirDate,posterPath,backdropPath,tvName,voteAverage,see,finish,unplayedItemCount,date \n       FROM TvData WHERE tvID !='' AND show = 1  ORDER BY finish ASC)  \n       GROUP BY tvID) \n       ORDER BY \n       CASE WHEN ? = '加入时间' THEN date END DESC,\n       CASE WHEN ?1 = '时间' THEN firstAirDate END DESC,\n       CASE WHEN ? = '名称' THEN tvName END ASC,\n       CASE WHEN ? = '评分' THEN voteAverage END DESC\n       LIMIT ? \n       ")
            try {
                statement.bindText(1, argument)
                statement.bindText(2, argument)
                statement.bindText(3, argument)
                // The limit is fixed in code rather than taken from argument, so at most 12 rows
                // come back whatever sort label is passed. For example, 30 matching series still
                // give a 12-element list.
                statement.bindLong(4, 12)
                // Column positions are resolved by name once, before stepping, and the loop then
                // reads by index. If the query stops producing one of these names,
                // getColumnIndexOrThrow throws here, before any row is read, and the finally block
                // still closes the statement.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val tvIdIndex = getColumnIndexOrThrow(statement, "tvID")
                val fileNameIndex = getColumnIndexOrThrow(statement, "fileName")
                val sourceFilesIndex = getColumnIndexOrThrow(statement, "sourceFiles")
                val firstAirDateIndex = getColumnIndexOrThrow(statement, "firstAirDate")
                val posterPathIndex = getColumnIndexOrThrow(statement, "posterPath")
                val backdropPathIndex = getColumnIndexOrThrow(statement, "backdropPath")
                val tvNameIndex = getColumnIndexOrThrow(statement, "tvName")
                val voteAverageIndex = getColumnIndexOrThrow(statement, "voteAverage")
                val seeIndex = getColumnIndexOrThrow(statement, "see")
                val finishIndex = getColumnIndexOrThrow(statement, "finish")
                val unplayedItemCountIndex = getColumnIndexOrThrow(statement, "unplayedItemCount")
                val dateIndex = getColumnIndexOrThrow(statement, "date")
                // Rows are appended in the order SQLite returns them, so the list keeps the
                // query's ORDER BY. A query with no matching rows gives an empty list, not null.
                val result = ArrayList<TvAllData>()
                while (statement.step()) {
                    // SQLite integers are 64-bit. toInt keeps only the low 32 bits to fit the
                    // bean's Int id.
                    val id = statement.getLong(idIndex).toInt()
                    val tvId = statement.getText(tvIdIndex)
                    val fileName = statement.getText(fileNameIndex)
                    val sourceFiles = statement.getText(sourceFilesIndex)
                    val firstAirDate = statement.getText(firstAirDateIndex)
                    val posterPath = statement.getText(posterPathIndex)
                    val backdropPath = statement.getText(backdropPathIndex)
                    val tvName = statement.getText(tvNameIndex)
                    val voteAverage = statement.getDouble(voteAverageIndex)
                    // Flags are stored as integers. Any non-zero value becomes true, so 1 gives
                    // true and 0 gives false.
                    val see = statement.getLong(seeIndex).toInt() != 0
                    val finish = statement.getLong(finishIndex).toInt() != 0
                    val unplayedItemCount = statement.getLong(unplayedItemCountIndex).toInt()
                    // Unlike kinds 1 and 2, date is read straight into a Long here without an
                    // isNull check, so this bean always receives a number.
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
                // The list is the value of the try block. It is returned only after the finally
                // block has closed the statement.
                result
            } finally {
                // Runs on success and on any exception from binding, column lookup or mapping, so
                // a failure partway through the loop still releases the statement.
                statement.close()
            }
        }

        // Returns every TvData row of one source as a full entity, newest date first. Episodes are
        // not grouped, so a series stored as 10 episode rows contributes 10 entries.
        1 -> {
            val connection = input as SQLiteConnection
            // SELECT * returns every TvData column. The name lookups below pick the ones the bean
            // needs, and any that the table lacks makes the lookup throw.
            val statement = connection.prepare("SELECT * FROM TvData WHERE sourceId = ? ORDER BY date DESC")
            try {
                // argument is compared with sourceId here, not with an id or account.
                statement.bindText(1, argument)
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val sourceFilesIndex = getColumnIndexOrThrow(statement, "sourceFiles")
                val fileNameIndex = getColumnIndexOrThrow(statement, "fileName")
                val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
                val sourceIdIndex = getColumnIndexOrThrow(statement, "sourceId")
                val videoYearIndex = getColumnIndexOrThrow(statement, "videoYear")
                val tvIdIndex = getColumnIndexOrThrow(statement, "tvID")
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
                val tmdbIdIndex = getColumnIndexOrThrow(statement, "tmdbid")
                // Holds full TvData entities, one per row in date order.
                val result = ArrayList<TvData>()
                while (statement.step()) {
                    val id = statement.getLong(idIndex).toInt()
                    val sourceFiles = statement.getText(sourceFilesIndex)
                    val fileName = statement.getText(fileNameIndex)
                    val sourceType = statement.getText(sourceTypeIndex)
                    val sourceId = statement.getText(sourceIdIndex)
                    val videoYear = statement.getText(videoYearIndex)
                    val tvId = statement.getText(tvIdIndex)
                    val tvName = statement.getText(tvNameIndex)
                    val tvSeason = statement.getLong(tvSeasonIndex).toInt()
                    val tvEpisode = statement.getLong(tvEpisodeIndex).toInt()
                    val genreIds = statement.getText(genreIdsIndex)
                    val posterPath = statement.getText(posterPathIndex)
                    val backdropPath = statement.getText(backdropPathIndex)
                    val overview = statement.getText(overviewIndex)
                    val firstAirDate = statement.getText(firstAirDateIndex)
                    val voteAverage = statement.getDouble(voteAverageIndex)
                    val tvSeasonPosterPath = statement.getText(tvSeasonPosterPathIndex)
                    val tvEpisodeName = statement.getText(tvEpisodeNameIndex)
                    val tvEpisodePosterPath = statement.getText(tvEpisodePosterPathIndex)
                    val tvEpisodeOverview = statement.getText(tvEpisodeOverviewIndex)
                    val runtime = statement.getText(runtimeIndex)
                    val imdbId = statement.getText(imdbIdIndex)
                    val actor = statement.getText(actorIndex)
                    val path = statement.getText(pathIndex)
                    // date is the only column given a null check in this mapping. isNull is tested
                    // first so that a NULL stays null in the bean instead of being read as a
                    // number.
                    val date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex)
                    val subtitlePath = statement.getText(subtitlePathIndex)
                    // show, see and collection all use the same non-zero test, so a stored 2 also
                    // reads as true.
                    val show = statement.getLong(showIndex).toInt() != 0
                    val see = statement.getLong(seeIndex).toInt() != 0
                    val collection = statement.getLong(collectionIndex).toInt() != 0
                    val logo = statement.getText(logoIndex)
                    val progress = statement.getLong(progressIndex)
                    val progressTotal = statement.getLong(progressTotalIndex)
                    val finish = statement.getLong(finishIndex).toInt() != 0
                    val traktId = statement.getText(traktIdIndex)
                    val certification = statement.getText(certificationIndex)
                    val productionCompanies = statement.getText(productionCompaniesIndex)
                    val externalUrls = statement.getText(externalUrlsIndex)
                    val size = statement.getLong(sizeIndex)
                    val tagline = statement.getText(taglineIndex)
                    val seasonTotalNumber = statement.getLong(seasonTotalNumberIndex).toInt()
                    val unplayedItemCount = statement.getLong(unplayedItemCountIndex).toInt()
                    val pickCode = statement.getText(pickCodeIndex)
                    val parentId = statement.getText(parentIdIndex)
                    val lastParentPath = statement.getText(lastParentPathIndex)
                    val tmdbId = statement.getText(tmdbIdIndex)
                    // The arguments are positional and must follow the TvData constructor order.
                    // Swapping two String fields, such as posterPath and backdropPath, would still
                    // compile but would put each value into the wrong field.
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
                // Closed even when the loop throws, as in every connection branch.
                statement.close()
            }
        }

        // Uses the same columns and mapping as kind 1; only the order changes, to firstAirDate
        // descending. firstAirDate is read as text, and text values compare character by
        // character, so '2021-05-01' sorts ahead of '2019-12-31'.
        2 -> {
            val connection = input as SQLiteConnection
            val statement = connection.prepare("SELECT * FROM TvData WHERE sourceId =? ORDER BY firstAirDate DESC")
            try {
                // The single placeholder again takes argument as the sourceId.
                statement.bindText(1, argument)
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val sourceFilesIndex = getColumnIndexOrThrow(statement, "sourceFiles")
                val fileNameIndex = getColumnIndexOrThrow(statement, "fileName")
                val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
                val sourceIdIndex = getColumnIndexOrThrow(statement, "sourceId")
                val videoYearIndex = getColumnIndexOrThrow(statement, "videoYear")
                val tvIdIndex = getColumnIndexOrThrow(statement, "tvID")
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
                val tmdbIdIndex = getColumnIndexOrThrow(statement, "tmdbid")
                val result = ArrayList<TvData>()
                while (statement.step()) {
                    val id = statement.getLong(idIndex).toInt()
                    val sourceFiles = statement.getText(sourceFilesIndex)
                    val fileName = statement.getText(fileNameIndex)
                    val sourceType = statement.getText(sourceTypeIndex)
                    val sourceId = statement.getText(sourceIdIndex)
                    val videoYear = statement.getText(videoYearIndex)
                    val tvId = statement.getText(tvIdIndex)
                    val tvName = statement.getText(tvNameIndex)
                    val tvSeason = statement.getLong(tvSeasonIndex).toInt()
                    val tvEpisode = statement.getLong(tvEpisodeIndex).toInt()
                    val genreIds = statement.getText(genreIdsIndex)
                    val posterPath = statement.getText(posterPathIndex)
                    val backdropPath = statement.getText(backdropPathIndex)
                    val overview = statement.getText(overviewIndex)
                    val firstAirDate = statement.getText(firstAirDateIndex)
                    val voteAverage = statement.getDouble(voteAverageIndex)
                    val tvSeasonPosterPath = statement.getText(tvSeasonPosterPathIndex)
                    val tvEpisodeName = statement.getText(tvEpisodeNameIndex)
                    val tvEpisodePosterPath = statement.getText(tvEpisodePosterPathIndex)
                    val tvEpisodeOverview = statement.getText(tvEpisodeOverviewIndex)
                    val runtime = statement.getText(runtimeIndex)
                    val imdbId = statement.getText(imdbIdIndex)
                    val actor = statement.getText(actorIndex)
                    val path = statement.getText(pathIndex)
                    // Same null handling for date as in kind 1, so a NULL date becomes a null
                    // field.
                    val date = if (statement.isNull(dateIndex)) null else statement.getLong(dateIndex)
                    val subtitlePath = statement.getText(subtitlePathIndex)
                    val show = statement.getLong(showIndex).toInt() != 0
                    val see = statement.getLong(seeIndex).toInt() != 0
                    val collection = statement.getLong(collectionIndex).toInt() != 0
                    val logo = statement.getText(logoIndex)
                    val progress = statement.getLong(progressIndex)
                    val progressTotal = statement.getLong(progressTotalIndex)
                    val finish = statement.getLong(finishIndex).toInt() != 0
                    val traktId = statement.getText(traktIdIndex)
                    val certification = statement.getText(certificationIndex)
                    val productionCompanies = statement.getText(productionCompaniesIndex)
                    val externalUrls = statement.getText(externalUrlsIndex)
                    val size = statement.getLong(sizeIndex)
                    val tagline = statement.getText(taglineIndex)
                    val seasonTotalNumber = statement.getLong(seasonTotalNumberIndex).toInt()
                    val unplayedItemCount = statement.getLong(unplayedItemCountIndex).toInt()
                    val pickCode = statement.getText(pickCodeIndex)
                    val parentId = statement.getText(parentIdIndex)
                    val lastParentPath = statement.getText(lastParentPathIndex)
                    val tmdbId = statement.getText(tmdbIdIndex)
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
                // Rows keep the firstAirDate order produced by the query.
                result
            } finally {
                statement.close()
            }
        }

        // Searches the actor column of both TvData and MovieData for text containing argument and
        // returns the raw stored actor strings, not separate names.
        3 -> {
            val connection = input as SQLiteConnection
            // The pattern is built inside SQL by putting '%' on both sides of the bound value, so
            // the argument matches as a substring: 'abc' matches an actor field 'x abc y'. Without
            // an ESCAPE clause, any % or _ inside the argument also acts as a wildcard. GROUP BY
            // tvID and GROUP BY videoId keep one row per series and one per movie. UNION ALL keeps
            // duplicates across the two tables.
            val statement = connection.prepare(
                "\n    SELECT actor as videoYear FROM TvData \n" + "    WHERE actor LIKE '%' || ? || '%'\n" + "    GROUP by tvID\n" + "    UNION ALL\n" +
                        "    SELECT actor FROM MovieData \n" + "    WHERE actor LIKE '%' || ? || '%'\n" + "    GROUP by videoId\n" + "   \n"
            )
            try {
                // Both placeholders, one in each half of the UNION, get the same search text.
                statement.bindText(1, argument)
                statement.bindText(2, argument)
                // An empty list means no actor field in either table contains the text.
                val result = ArrayList<String>()
                while (statement.step()) {
                    // The compound query has exactly one output column, so reading position 0
                    // works; the alias on the first SELECT does not change what is read.
                    result.add(statement.getText(0))
                }
                result
            } finally {
                statement.close()
            }
        }

        // The caller passes a statement it prepared and owns. This branch binds parameters 1 and 2
        // but does not step, reset or close the statement, so executing and closing stay with the
        // caller.
        4 -> {
            val statement = input as SQLiteStatement
            // Binding index 2 requires the caller's statement to have at least two parameters.
            statement.bindText(1, argument)
            statement.bindText(2, argument)
            // Unit is returned explicitly so the branch has a value for the Any? result.
            Unit
        }

        // Makes the same two bindings as kind 4. The branch cannot tell statements apart, so the
        // caller decides what SQL these values feed.
        5 -> {
            val statement = input as SQLiteStatement
            statement.bindText(1, argument)
            statement.bindText(2, argument)
            Unit
        }

        // Again the same two bindings. All three of these kinds leave the statement open and
        // unstepped.
        6 -> {
            val statement = input as SQLiteStatement
            statement.bindText(1, argument)
            statement.bindText(2, argument)
            Unit
        }

        // Counts the titles of one source: distinct series from TvData plus movies from MovieData.
        7 -> {
            val connection = input as SQLiteConnection
            // The inner GROUP BY tvID counts series, not episodes, while MovieData rows count one
            // each, and SUM adds the two counts. For example, 3 series spread over 40 episode rows
            // plus 5 movies give 3 + 5 = 8.
            val statement = connection.prepare("\n        SELECT SUM(count) FROM (\n        SELECT COUNT(*)  AS count FROM ( SELECT tvId  FROM TvData WHERE sourceId =? GROUP by tvID ) \n        UNION ALL\n        SELECT Count(*) AS count FROM MovieData  WHERE sourceId =? \n    )\n    ")
            try {
                // Both placeholders are the sourceId: the first for the TV count, the second for
                // the movie count.
                statement.bindText(1, argument)
                statement.bindText(2, argument)
                // The aggregate yields one row, so the else 0 only covers a step that returns
                // nothing. The Long total is narrowed to Int.
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }

        // From here the kinds delegate to private helpers. Each helper reads argument from the
        // instance and casts the raw input itself.
        8 -> queryMediaSummariesBySource(input)
        // Movie-only keyword search; returns a list of MediaSummary.
        9 -> queryMovieSummariesByKeyword(input)
        // TV-only keyword search; returns one summary per series.
        10 -> queryTvSummariesByKeyword(input)
        // TV and movie keyword search combined into one list.
        11 -> queryTvAndMovieSummariesByKeyword(input)
        // Looks up a VideoInfoTable row by id and returns it, or null when no row matches.
        12 -> {
            val connection = input as SQLiteConnection
            val statement = connection.prepare("SELECT * FROM VideoInfoTable where id =? ")
            try {
                statement.bindText(1, argument)
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val videoInfoIndex = getColumnIndexOrThrow(statement, "videoInfo")
                // Only the first row is read. If several rows shared the id, the rest would be
                // ignored.
                if (statement.step()) {
                    val id = statement.getText(idIndex)
                    val videoInfo = statement.getText(videoInfoIndex)
                    VideoInfoTable(id, videoInfo)
                } else {
                    // Callers must handle null for an unknown id.
                    null
                }
            } finally {
                statement.close()
            }
        }

        // The account lookup for one fixed source type; returns a list.
        13 -> queryDrive189Sources(input)
        // The same account lookup for another fixed source type; returns a list.
        14 -> queryDrive115Sources(input)
        // Visible sources of two server types, excluding one id; returns a list.
        15 -> queryOtherCloudSources(input)
        // A single source by id, or null.
        16 -> queryVideoSourceById(input)
        else -> {
            // Every kind not listed above, including negative numbers, lands here. It returns the
            // VideoSource rows whose account equals argument and whose sourceType equals the fixed
            // literal bound as parameter 2.
            val connection = input as SQLiteConnection
            val statement = connection.prepare("SELECT * FROM VideoSource WHERE account=? AND sourceType=? ")
            try {
                statement.bindText(1, argument)
                // Here the type literal is bound as a parameter, while kinds 13 and 14 write it
                // into the SQL text. Either way it must match the stored sourceType exactly,
                // because = compares text case-sensitively by default.
                statement.bindText(2, "drive123")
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
                // One account may have several rows. The query has no ORDER BY, so their order is
                // left to SQLite.
                val result = ArrayList<VideoSource>()
                while (statement.step()) {
                    val id = statement.getText(idIndex)
                    val name = statement.getText(nameIndex)
                    val account = statement.getText(accountIndex)
                    val pass = statement.getText(passIndex)
                    val sourceType = statement.getText(sourceTypeIndex)
                    val token = statement.getText(tokenIndex)
                    val path = statement.getText(pathIndex)
                    val otpCode = statement.getText(otpCodeIndex)
                    val refresh = statement.getLong(refreshIndex).toInt() != 0
                    val isScan = statement.getLong(isScanIndex).toInt() != 0
                    val show = statement.getLong(showIndex).toInt() != 0
                    val backup = statement.getText(backupIndex)
                    // sort is an integer order key; kinds 15 and 16 use it in ORDER BY.
                    val sort = statement.getLong(sortIndex).toInt()
                    val icon = statement.getText(iconIndex)
                    val lockPassword = statement.getText(lockPasswordIndex)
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
                // An empty list means the account has no source of this type.
                result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Lists every title of one source as MediaSummary. TV episode rows and movie rows come back in
     * a single list, newest date first.
     */
    private fun queryMediaSummariesBySource(data: Any?): Any? {
        val input = data as SQLiteConnection
        // Aliases make the two halves line up: tvName becomes videoName, firstAirDate becomes
        // videoYear and tvID becomes videoId. isTv is 1 for TV rows and 0 for movies, and movies
        // get unplayedItemCount 0. UNION ALL pairs columns by position, so a column added to one
        // SELECT must be added to the other at the same place. The outer ORDER BY date DESC sets
        // the final order, and TV rows are not grouped, so each episode appears as its own entry.
        val statement = input.prepare(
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
        // The value of the try block is the return value, produced only after finally has closed
        // the statement.
        return try {
            // Parameter 1 filters the TV half and parameter 2 the movie half, both by the same
            // sourceId.
            statement.bindText(1, argument)
            statement.bindText(2, argument)
            // These names are the output columns of the outer SELECT *, which come from the
            // aliases in the first half of the union.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val sourceFilesIndex = getColumnIndexOrThrow(statement, "sourceFiles")
            val posterPathIndex = getColumnIndexOrThrow(statement, "posterPath")
            val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
            val backdropPathIndex = getColumnIndexOrThrow(statement, "backdropPath")
            val seeIndex = getColumnIndexOrThrow(statement, "see")
            val finishIndex = getColumnIndexOrThrow(statement, "finish")
            val voteAverageIndex = getColumnIndexOrThrow(statement, "voteAverage")
            val dateIndex = getColumnIndexOrThrow(statement, "date")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val isTvIndex = getColumnIndexOrThrow(statement, "isTv")
            val videoNameIndex = getColumnIndexOrThrow(statement, "videoName")
            val fileNameIndex = getColumnIndexOrThrow(statement, "fileName")
            val videoYearIndex = getColumnIndexOrThrow(statement, "videoYear")
            val videoIdIndex = getColumnIndexOrThrow(statement, "videoId")
            val unplayedItemCountIndex = getColumnIndexOrThrow(statement, "unplayedItemCount")
            val result = ArrayList<MediaSummary>()
            // Each step yields either a TV episode row or a movie row; isTv tells them apart.
            while (statement.step()) {
                val id = statement.getLong(idIndex).toInt()
                val sourceFiles = statement.getText(sourceFilesIndex)
                val posterPath = statement.getText(posterPathIndex)
                val sourceType = statement.getText(sourceTypeIndex)
                val backdropPath = statement.getText(backdropPathIndex)
                val see = statement.getLong(seeIndex).toInt() != 0
                val finish = statement.getLong(finishIndex).toInt() != 0
                val voteAverage = statement.getDouble(voteAverageIndex)
                val date = statement.getLong(dateIndex)
                val path = statement.getText(pathIndex)
                // 1 from the TV half gives true and 0 from the movie half gives false.
                val isTv = statement.getLong(isTvIndex).toInt() != 0
                val videoName = statement.getText(videoNameIndex)
                val fileName = statement.getText(fileNameIndex)
                val videoYear = statement.getText(videoYearIndex)
                val videoId = statement.getText(videoIdIndex)
                // Always 0 for movie rows because the SQL supplies the literal.
                val unplayedItemCount = statement.getLong(unplayedItemCountIndex).toInt()
                // The constructor order differs from the SELECT order: videoName, videoId,
                // fileName and videoYear come before sourceFiles, and finish follows path. Keep
                // this argument list in constructor order when editing.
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
     * Keyword search over movies only. A row matches when fileName or videoName contains argument,
     * and GROUP BY videoId keeps one summary per movie id. So two files of the same movie give one
     * entry, and SQLite picks which file's other columns appear.
     */
    private fun queryMovieSummariesByKeyword(data: Any?): Any? {
        val input = data as SQLiteConnection
        // The SELECT list defines the column positions read below, from 0 for id to 15 for
        // unplayedItemCount. isTv and unplayedItemCount are literal zeros.
        val statement = input.prepare(
            "\n" +
                    "    SELECT id, videoId,sourceFiles,posterPath,sourceType, backdropPath,see,finish,voteAverage,date,path," +
                    "0 as isTv, videoName,fileName,releaseDate as videoYear,0 as unplayedItemCount FROM MovieData \n" +
                    "    WHERE (fileName LIKE '%' || ? || '%' OR videoName  LIKE '%' || ? || '%')    \n" +
                    "    GROUP by videoId\n"
        )
        return try {
            // Parameter 1 tests fileName and parameter 2 tests videoName, both with the same text.
            statement.bindText(1, argument)
            statement.bindText(2, argument)
            val result = ArrayList<MediaSummary>()
            while (statement.step()) {
                // Columns are read by position, so the mapping depends on the SELECT order: 0 id,
                // 1 videoId, 2 sourceFiles, 3 posterPath, 4 sourceType, 5 backdropPath, 6 see, 7
                // finish, 8 voteAverage, 9 date, 10 path, 11 isTv, 12 videoName, 13 fileName, 14
                // videoYear, 15 unplayedItemCount. For example, the second constructor argument is
                // videoName at 12. Inserting a column anywhere in the SELECT shifts every later
                // index.
                result.add(
                    MediaSummary(
                        statement.getLong(0).toInt(),
                        statement.getText(12),
                        statement.getText(1),
                        statement.getText(13),
                        statement.getText(14),
                        statement.getText(2),
                        statement.getText(4),
                        statement.getText(3),
                        statement.getText(5),
                        statement.getLong(6).toInt() != 0,
                        statement.getDouble(8),
                        statement.getText(10),
                        statement.getLong(7).toInt() != 0,
                        statement.getLong(9),
                        statement.getLong(11).toInt() != 0,
                        statement.getLong(15).toInt()
                    )
                )
            }
            // Order is unspecified because the query has no ORDER BY.
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Keyword search over TV rows that returns one summary per series. It uses the same
     * finish-ordered subquery followed by GROUP BY as kind 0, and has no outer ORDER BY, so the
     * order of the list is unspecified.
     */
    private fun queryTvSummariesByKeyword(data: Any?): Any? {
        val input = data as SQLiteConnection
        // videoName in the WHERE refers to this SELECT's alias for tvName, which SQLite resolves.
        // isTv is the literal 1 for every row.
        val statement = input.prepare(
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
            // One placeholder for the fileName test and one for the videoName test.
            statement.bindText(1, argument)
            statement.bindText(2, argument)
            // Unlike the movie search, columns here are found by name, so reordering the SELECT
            // list does not break the mapping.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val videoIdIndex = getColumnIndexOrThrow(statement, "videoId")
            val sourceFilesIndex = getColumnIndexOrThrow(statement, "sourceFiles")
            val posterPathIndex = getColumnIndexOrThrow(statement, "posterPath")
            val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
            val backdropPathIndex = getColumnIndexOrThrow(statement, "backdropPath")
            val seeIndex = getColumnIndexOrThrow(statement, "see")
            val finishIndex = getColumnIndexOrThrow(statement, "finish")
            val voteAverageIndex = getColumnIndexOrThrow(statement, "voteAverage")
            val dateIndex = getColumnIndexOrThrow(statement, "date")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val isTvIndex = getColumnIndexOrThrow(statement, "isTv")
            val videoNameIndex = getColumnIndexOrThrow(statement, "videoName")
            val fileNameIndex = getColumnIndexOrThrow(statement, "fileName")
            val videoYearIndex = getColumnIndexOrThrow(statement, "videoYear")
            val unplayedItemCountIndex = getColumnIndexOrThrow(statement, "unplayedItemCount")
            val result = ArrayList<MediaSummary>()
            while (statement.step()) {
                // Same constructor order as the source listing: name, id, file and year first,
                // then the remaining fields.
                result.add(
                    MediaSummary(
                        statement.getLong(idIndex).toInt(),
                        statement.getText(videoNameIndex),
                        statement.getText(videoIdIndex),
                        statement.getText(fileNameIndex),
                        statement.getText(videoYearIndex),
                        statement.getText(sourceFilesIndex),
                        statement.getText(sourceTypeIndex),
                        statement.getText(posterPathIndex),
                        statement.getText(backdropPathIndex),
                        statement.getLong(seeIndex).toInt() != 0,
                        statement.getDouble(voteAverageIndex),
                        statement.getText(pathIndex),
                        statement.getLong(finishIndex).toInt() != 0,
                        statement.getLong(dateIndex),
                        statement.getLong(isTvIndex).toInt() != 0,
                        statement.getLong(unplayedItemCountIndex).toInt()
                    )
                )
            }
            // The list holds one entry per matching series, or is empty.
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Combines the TV and movie keyword searches. TV rows are grouped to one per series and movie
     * rows to one per videoId, and UNION ALL joins the two without removing duplicates. A series
     * and a movie that share a videoId value therefore both appear. There is no outer ORDER BY.
     */
    private fun queryTvAndMovieSummariesByKeyword(data: Any?): Any? {
        val input = data as SQLiteConnection
        // Each GROUP BY belongs to its own half, so grouping happens before the union. The first
        // GROUP BY acts on the ordered TV subquery; the second acts on MovieData directly.
        val statement = input.prepare(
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
            // Placeholders 1 and 2 filter the TV half and 3 and 4 the movie half, all with the
            // same text. Binding fewer would leave parameters unbound.
            statement.bindText(1, argument)
            statement.bindText(2, argument)
            statement.bindText(3, argument)
            statement.bindText(4, argument)
            // In a compound SELECT, the result column names come from the first SELECT, so these
            // lookups use the TV half's aliases.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val videoIdIndex = getColumnIndexOrThrow(statement, "videoId")
            val sourceFilesIndex = getColumnIndexOrThrow(statement, "sourceFiles")
            val posterPathIndex = getColumnIndexOrThrow(statement, "posterPath")
            val sourceTypeIndex = getColumnIndexOrThrow(statement, "sourceType")
            val backdropPathIndex = getColumnIndexOrThrow(statement, "backdropPath")
            val seeIndex = getColumnIndexOrThrow(statement, "see")
            val finishIndex = getColumnIndexOrThrow(statement, "finish")
            val voteAverageIndex = getColumnIndexOrThrow(statement, "voteAverage")
            val dateIndex = getColumnIndexOrThrow(statement, "date")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val isTvIndex = getColumnIndexOrThrow(statement, "isTv")
            val videoNameIndex = getColumnIndexOrThrow(statement, "videoName")
            val fileNameIndex = getColumnIndexOrThrow(statement, "fileName")
            val videoYearIndex = getColumnIndexOrThrow(statement, "videoYear")
            val unplayedItemCountIndex = getColumnIndexOrThrow(statement, "unplayedItemCount")
            val result = ArrayList<MediaSummary>()
            // isTv, read below, is 1 for TV rows and 0 for movie rows, so each summary says which
            // table it came from.
            while (statement.step()) {
                result.add(
                    MediaSummary(
                        statement.getLong(idIndex).toInt(),
                        statement.getText(videoNameIndex),
                        statement.getText(videoIdIndex),
                        statement.getText(fileNameIndex),
                        statement.getText(videoYearIndex),
                        statement.getText(sourceFilesIndex),
                        statement.getText(sourceTypeIndex),
                        statement.getText(posterPathIndex),
                        statement.getText(backdropPathIndex),
                        statement.getLong(seeIndex).toInt() != 0,
                        statement.getDouble(voteAverageIndex),
                        statement.getText(pathIndex),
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
     * Lists VideoSource rows whose sourceType is one of the two literals in the SQL and that have
     * isScan 0 and show 1. The row whose id equals argument is left out, and the rest come back in
     * ascending sort order.
     */
    private fun queryOtherCloudSources(data: Any?): Any? {
        val input = data as SQLiteConnection
        // Passing an id that no row has excludes nothing. For example, rows with sort values 3, 1
        // and 2 come back as 1, 2, 3.
        val statement = input.prepare("SELECT * FROM VideoSource WHERE (sourceType='emby' OR sourceType='jellyfin')  AND id !=? AND isScan=0  AND show =1 ORDER BY sort ASC")
        return try {
            // argument here is an id to exclude, not an account or sourceId.
            statement.bindText(1, argument)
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
            // An empty list results when every qualifying source is the excluded one or none
            // qualify.
            val result = ArrayList<VideoSource>()
            while (statement.step()) {
                result.add(
                    VideoSource(
                        statement.getText(idIndex),
                        statement.getText(nameIndex),
                        statement.getText(accountIndex),
                        statement.getText(passIndex),
                        statement.getText(sourceTypeIndex),
                        statement.getText(tokenIndex),
                        statement.getText(pathIndex),
                        statement.getText(otpCodeIndex),
                        statement.getLong(refreshIndex).toInt() != 0,
                        statement.getLong(isScanIndex).toInt() != 0,
                        statement.getLong(showIndex).toInt() != 0,
                        statement.getText(backupIndex),
                        statement.getLong(sortIndex).toInt(),
                        statement.getText(iconIndex),
                        statement.getText(lockPasswordIndex)
                    )
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns the VideoSource rows for the account in argument whose sourceType equals the literal
     * written in the SQL. There is no ORDER BY.
     */
    private fun queryDrive189Sources(data: Any?): Any? {
        val input = data as SQLiteConnection
        // Only the account is bound. The type is fixed in the statement text.
        val statement = input.prepare("SELECT * FROM VideoSource WHERE sourceType='drive189'  AND account =?")
        return try {
            // The account must match exactly; there is no LIKE or trimming.
            statement.bindText(1, argument)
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
            // Several sources may share the account, so the result is a list, and it is empty when
            // none match.
            val result = ArrayList<VideoSource>()
            while (statement.step()) {
                result.add(
                    VideoSource(
                        statement.getText(idIndex),
                        statement.getText(nameIndex),
                        statement.getText(accountIndex),
                        statement.getText(passIndex),
                        statement.getText(sourceTypeIndex),
                        statement.getText(tokenIndex),
                        statement.getText(pathIndex),
                        statement.getText(otpCodeIndex),
                        statement.getLong(refreshIndex).toInt() != 0,
                        statement.getLong(isScanIndex).toInt() != 0,
                        statement.getLong(showIndex).toInt() != 0,
                        statement.getText(backupIndex),
                        statement.getLong(sortIndex).toInt(),
                        statement.getText(iconIndex),
                        statement.getText(lockPasswordIndex)
                    )
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Same lookup as the previous helper with a different sourceType literal; the order of the
     * WHERE terms does not affect the result.
     */
    private fun queryDrive115Sources(data: Any?): Any? {
        val input = data as SQLiteConnection
        val statement = input.prepare("SELECT * FROM VideoSource WHERE account=? AND sourceType='drive115' ")
        return try {
            // The sole placeholder is the account.
            statement.bindText(1, argument)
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
                result.add(
                    VideoSource(
                        statement.getText(idIndex),
                        statement.getText(nameIndex),
                        statement.getText(accountIndex),
                        statement.getText(passIndex),
                        statement.getText(sourceTypeIndex),
                        statement.getText(tokenIndex),
                        statement.getText(pathIndex),
                        statement.getText(otpCodeIndex),
                        statement.getLong(refreshIndex).toInt() != 0,
                        statement.getLong(isScanIndex).toInt() != 0,
                        statement.getLong(showIndex).toInt() != 0,
                        statement.getText(backupIndex),
                        statement.getLong(sortIndex).toInt(),
                        statement.getText(iconIndex),
                        statement.getText(lockPasswordIndex)
                    )
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns the single VideoSource with id equal to argument, or null.
     */
    private fun queryVideoSourceById(data: Any?): Any? {
        val input = data as SQLiteConnection
        // ORDER BY sort ASC matters only if several rows share the id; then the one with the
        // smallest sort value is returned.
        val statement = input.prepare("SELECT * FROM VideoSource WHERE id=? ORDER BY sort ASC")
        return try {
            statement.bindText(1, argument)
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
            // Only the first row is read. A step that returns false means no source has this id.
            if (statement.step()) {
                val id = statement.getText(idIndex)
                val name = statement.getText(nameIndex)
                val account = statement.getText(accountIndex)
                val pass = statement.getText(passIndex)
                val sourceType = statement.getText(sourceTypeIndex)
                val token = statement.getText(tokenIndex)
                val path = statement.getText(pathIndex)
                val otpCode = statement.getText(otpCodeIndex)
                val refresh = statement.getLong(refreshIndex).toInt() != 0
                val isScan = statement.getLong(isScanIndex).toInt() != 0
                val show = statement.getLong(showIndex).toInt() != 0
                val backup = statement.getText(backupIndex)
                val sort = statement.getLong(sortIndex).toInt()
                val icon = statement.getText(iconIndex)
                // Positional arguments must follow the VideoSource constructor order, the same
                // order used by the list helpers above.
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
                    statement.getText(lockPasswordIndex)
                )
            } else {
                // null means the id is unknown, and callers must check for it before use.
                null
            }
        } finally {
            statement.close()
        }
    }
}
