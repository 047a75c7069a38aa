/*
 * Turns one raw SQL query into either a single count or a list of row objects, chosen by an
 * integer selector fixed when the mapper is built. invoke is the only entry point. Selector 0
 * expects a statement the caller already prepared, and only binds and steps it. Every other
 * selector expects a connection: it prepares rawQuery.sql on it, binds the arguments, hands the
 * statement to one row reader and closes it afterward. Some readers look columns up by name and
 * others rely on fixed positions, so each positional reader is tied to the exact column order of
 * the query it is paired with.
 */
package androidx.room.paging.util

import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryWithActor
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSource
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.bean.TvAllMiniData
import com.pelnolor.afusekt.liveData.VideoSource

/**
 * Runs a [RoomRawQuery] and maps its rows to the app's beans. [variant] selects the row layout;
 * variant 0 reads a count from an already prepared statement.
 */
class MediaRowMapper(
    val rawQuery: RoomRawQuery,
    val variant: Int,
) : (Any?) -> Any? {
    /**
     * The selector is checked on every call. Values 1 through 22 each name a reader, and any other
     * value, including negatives and 23 or above, falls to the last branch and reads VideoSource
     * rows. For example, variant 17 prepares the query on the connection and returns a MutableList
     * of MediaSummary built by MEDIA_SUMMARY_ITEM. The return type is Any?, so callers must cast
     * the result back to Int or to the list type they expect.
     */
    override fun invoke(input: Any?): Any? = when (variant) {
        // Only this branch expects the input to be an SQLiteStatement rather than a connection. A
        // connection or null here fails the cast inside executeCount and throws.
        0 -> input.executeCount()
        // Variants 1 to 10 all return MovieAllData lists. They differ only in which reader maps
        // the fourteen columns, and only 3 and 4 permute the text columns 8 to 11.
        1 -> input.queryRows { statement -> MOVIE_ITEM(statement) }
        2 -> input.queryRows { statement -> MOVIE_PLAYED(statement) }
        3 -> input.queryRows { statement -> SCOPED_MOVIE(statement) }
        4 -> input.queryRows { statement -> MOVIE_BY_SOURCE(statement) }
        5 -> input.queryRows { statement -> LATEST_MOVIE(statement) }
        6 -> input.queryRows { statement -> SEARCH_MOVIE(statement) }
        7 -> input.queryRows { statement -> MOVIE_BY_NAME(statement) }
        8 -> input.queryRows { statement -> FAVORITE_MOVIE(statement) }
        9 -> input.queryRows { statement -> WATCH_LIST(statement) }
        10 -> input.queryRows { statement -> MOVIE_BY_YEAR(statement) }
        // Variant 11 reads play history rows by position, so its query must return at least twelve
        // columns, since indices up to 11 are read.
        11 -> input.queryRows { statement -> readPlayHistoryMiniData(statement) }
        // Variant 12 builds TvAllMiniData inline, with the same name lookups and argument order as
        // TV_MINI_ITEM, so for the same rows it yields the same objects as variant 13.
        12 -> input.queryRows { statement ->
            val id = getColumnIndexOrThrow(statement, "id")
            // Each lookup runs once before the loop and turns a column name into its position in
            // the result. If a name is absent from the query's result, getColumnIndexOrThrow
            // throws before any row is read.
            val tvId = getColumnIndexOrThrow(statement, "tvID")
            val fileName = getColumnIndexOrThrow(statement, "fileName")
            val sourceFiles = getColumnIndexOrThrow(statement, "sourceFiles")
            // The local called year holds the position of the firstAirDate column, and videoName
            // holds that of tvName. These locals are named after the constructor slot they feed,
            // not after the column.
            val year = getColumnIndexOrThrow(statement, "firstAirDate")
            val backdropPath = getColumnIndexOrThrow(statement, "backdropPath")
            val posterPath = getColumnIndexOrThrow(statement, "posterPath")
            val videoName = getColumnIndexOrThrow(statement, "tvName")
            val rating = getColumnIndexOrThrow(statement, "voteAverage")
            // The see column fills the value called watched and finish fills favorite. Both are
            // stored as integers and become booleans below: 0 gives false and any other value,
            // such as 1 or 2, gives true.
            val watched = getColumnIndexOrThrow(statement, "see")
            val favorite = getColumnIndexOrThrow(statement, "finish")
            val unplayedItemCount = getColumnIndexOrThrow(statement, "unplayedItemCount")
            // apply returns the list itself as the lambda's result. A query with no rows therefore
            // yields an empty ArrayList, not null.
            ArrayList<TvAllMiniData>().apply {
                // step() moves to the next row and returns false once the rows run out, so each
                // pass of the loop adds exactly one object.
                while (statement.step()) {
                    add(
                        TvAllMiniData(
                            statement.getLong(id).toInt(),
                            statement.getText(tvId),
                            statement.getText(fileName),
                            statement.getText(sourceFiles),
                            statement.getText(year),
                            statement.getText(backdropPath),
                            statement.getText(posterPath),
                            statement.getText(videoName),
                            statement.getDouble(rating),
                            statement.getLong(watched).toInt() != 0,
                            statement.getLong(favorite).toInt() != 0,
                            statement.getLong(unplayedItemCount).toInt(),
                        )
                    )
                }
            }
        }
        // Variants 13, 14 and 15 use three separate readers with the same name-based TvAllMiniData
        // mapping. The column order of their queries therefore does not affect the result, only
        // the column names do.
        13 -> input.queryRows { statement -> TV_MINI_ITEM(statement) }
        14 -> input.queryRows { statement -> TV_MINI_PLAYED(statement) }
        15 -> input.queryRows { statement -> SCOPED_TV(statement) }
        // Variant 16 maps by position, using the same index pattern as MEDIA_SUMMARY_PLAIN, so its
        // query must return at least sixteen columns in that fixed order.
        16 -> input.queryRows { statement ->
            ArrayList<MediaSummary>().apply {
                while (statement.step()) {
                    // Reading by index skips the name lookups but ties the mapping to the SELECT
                    // order. Following the argument order variant 18 uses, column 12 fills the
                    // videoName slot and column 1 the videoId slot, so a column inserted ahead of
                    // them would move values into the wrong fields.
                    add(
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
                            statement.getLong(15).toInt(),
                        )
                    )
                }
            }
        }
        // Variant 17 maps columns 0 to 15 straight into the sixteen MediaSummary arguments, in
        // order.
        17 -> input.queryRows { statement -> MEDIA_SUMMARY_ITEM(statement) }
        // Variant 18 is the name-based form of the MediaSummary mapping, and it shows which column
        // feeds each constructor slot. The positional MediaSummary readers fill the same sixteen
        // slots, each from its own column index.
        18 -> input.queryRows { statement ->
            val id = getColumnIndexOrThrow(statement, "id")
            val videoId = getColumnIndexOrThrow(statement, "videoId")
            val sourceFiles = getColumnIndexOrThrow(statement, "sourceFiles")
            val posterPath = getColumnIndexOrThrow(statement, "posterPath")
            val sourceType = getColumnIndexOrThrow(statement, "sourceType")
            val backdropPath = getColumnIndexOrThrow(statement, "backdropPath")
            val watched = getColumnIndexOrThrow(statement, "see")
            val favorite = getColumnIndexOrThrow(statement, "finish")
            val rating = getColumnIndexOrThrow(statement, "voteAverage")
            // The date column is read with getLong and passed on as a Long, while id and
            // unplayedItemCount are narrowed to Int.
            val addTime = getColumnIndexOrThrow(statement, "date")
            val path = getColumnIndexOrThrow(statement, "path")
            // isTv is an integer flag turned into a boolean by the != 0 test below, so a stored 0
            // gives false and a stored 1 gives true.
            val isTV = getColumnIndexOrThrow(statement, "isTv")
            val videoName = getColumnIndexOrThrow(statement, "videoName")
            val fileName = getColumnIndexOrThrow(statement, "fileName")
            val year = getColumnIndexOrThrow(statement, "videoYear")
            val unplayedItemCount = getColumnIndexOrThrow(statement, "unplayedItemCount")
            ArrayList<MediaSummary>().apply {
                while (statement.step()) {
                    add(
                        MediaSummary(
                            statement.getLong(id).toInt(),
                            statement.getText(videoName),
                            statement.getText(videoId),
                            statement.getText(fileName),
                            statement.getText(year),
                            statement.getText(sourceFiles),
                            statement.getText(sourceType),
                            statement.getText(posterPath),
                            statement.getText(backdropPath),
                            statement.getLong(watched).toInt() != 0,
                            statement.getDouble(rating),
                            statement.getText(path),
                            statement.getLong(favorite).toInt() != 0,
                            statement.getLong(addTime),
                            statement.getLong(isTV).toInt() != 0,
                            statement.getLong(unplayedItemCount).toInt(),
                        )
                    )
                }
            }
        }
        // Variants 19 and 20 read MediaSummary by position, but with two different permutations,
        // so each expects its own SELECT order. For example, variant 20 takes the videoName slot
        // from column 11, while variant 19 takes it from column 12.
        19 -> input.queryRows { statement -> MEDIA_SUMMARY_PLAIN(statement) }
        20 -> input.queryRows { statement -> MEDIA_SUMMARY_REORDERED(statement) }
        // Variant 21 reads seventeen columns into MediaSummaryWithVideoSource, and variant 22
        // reads fifteen columns into MediaSummaryWithActor, both by position.
        21 -> input.queryRows { statement -> MEDIA_SUMMARY_WITH_SOURCE(statement) }
        // Variant 22 is the last numbered case. The else branch after it catches every other
        // selector and reads VideoSource rows by column name.
        22 -> input.queryRows { statement -> MEDIA_WITH_ACTOR(statement) }
        else -> input.queryRows { statement -> VIDEO_SOURCE(statement) }
    }

    /**
     * Serves only variant 0. The caller prepares the statement and keeps ownership of it, so it is
     * bound and stepped here but not closed or reset. The result is the first column of the first
     * row as an Int. If the query returns no row at all, the result is 0. A COUNT over an empty
     * table also gives 0, because it returns one row holding 0.
     */
    private fun Any?.executeCount(): Int {
        val statement = this as SQLiteStatement
        // Binding has to come before step(), because the first step executes the statement with
        // whatever arguments are bound at that moment.
        rawQuery.bindTo(statement)
        return if (statement.step()) statement.getInt(0) else 0
    }

    /**
     * Shared by every list variant. The receiver must be an SQLiteConnection, and the statement
     * prepared from it is owned here. Because the function is inline, each reader lambda in invoke
     * is expanded at its call site instead of being allocated as a function object.
     */
    private inline fun Any?.queryRows(readRows: (sqliteStatement: SQLiteStatement) -> Any): Any {
        // The cast throws if the input is null or is the prepared statement meant for the count
        // path, which happens if a statement is passed with any selector other than 0.
        val statement = (this as SQLiteConnection).prepare(rawQuery.sql)
        rawQuery.bindTo(statement)
        return try {
            // Whatever the reader returns is passed back unchanged as the result of invoke.
            readRows(statement)
        } finally {
            // Closing in finally releases the statement even when mapping fails partway, for
            // example when a column name lookup throws after preparation succeeded.
            statement.close()
        }
    }

    /**
     * Applies the query's stored binding function to the statement. Both executeCount and
     * queryRows go through this helper, so the count path and the list path bind their arguments
     * the same way.
     */
    private fun RoomRawQuery.bindTo(
        statement: SQLiteStatement
    ) {
        getBindingFunction().invoke(statement)
    }
    /**
     * Fallback reader for every selector outside 0 to 22. All fifteen columns are resolved by name
     * once, so their order in the SELECT does not matter, but any missing name throws. The flags
     * refresh, isScan and show are integer columns where any nonzero value is true. sort is
     * narrowed from Long to Int, and the remaining columns, backup included, are passed on as
     * text.
     */
    private fun VIDEO_SOURCE(statement: SQLiteStatement): Any {
        val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
        val _cursorIndexOfName = getColumnIndexOrThrow(statement, "name")
        val _cursorIndexOfAccount = getColumnIndexOrThrow(statement, "account")
        val _cursorIndexOfPass = getColumnIndexOrThrow(statement, "pass")
        val _cursorIndexOfSourceType = getColumnIndexOrThrow(statement, "sourceType")
        val _cursorIndexOfToken = getColumnIndexOrThrow(statement, "token")
        val _cursorIndexOfPath = getColumnIndexOrThrow(statement, "path")
        val _cursorIndexOfOtpCode = getColumnIndexOrThrow(statement, "otpCode")
        val _cursorIndexOfRefresh = getColumnIndexOrThrow(statement, "refresh")
        val _cursorIndexOfIsScan = getColumnIndexOrThrow(statement, "isScan")
        val _cursorIndexOfShow = getColumnIndexOrThrow(statement, "show")
        val _cursorIndexOfBackup = getColumnIndexOrThrow(statement, "backup")
        val _cursorIndexOfSort = getColumnIndexOrThrow(statement, "sort")
        val _cursorIndexOfIcon = getColumnIndexOrThrow(statement, "icon")
        val _cursorIndexOfLockPassword = getColumnIndexOrThrow(statement, "lockPassword")
        // Rows are gathered into a MutableList; when the query returns nothing, the empty list is
        // returned.
        val _result = mutableListOf<VideoSource>()
        while (statement.step()) {
            val _item: VideoSource
            _item = VideoSource(
                id = statement.getText(_cursorIndexOfId),
                name = statement.getText(_cursorIndexOfName),
                account = statement.getText(_cursorIndexOfAccount),
                pass = statement.getText(_cursorIndexOfPass),
                sourceType = statement.getText(_cursorIndexOfSourceType),
                token = statement.getText(_cursorIndexOfToken),
                path = statement.getText(_cursorIndexOfPath),
                otpCode = statement.getText(_cursorIndexOfOtpCode),
                refresh = statement.getLong(_cursorIndexOfRefresh).toInt() != 0,
                isScan = statement.getLong(_cursorIndexOfIsScan).toInt() != 0,
                show = statement.getLong(_cursorIndexOfShow).toInt() != 0,
                backup = statement.getText(_cursorIndexOfBackup),
                sort = statement.getLong(_cursorIndexOfSort).toInt(),
                icon = statement.getText(_cursorIndexOfIcon),
                lockPassword = statement.getText(_cursorIndexOfLockPassword),
            )
            // Items are appended in the order step() returns rows, so the list keeps the query's
            // row order.
            _result.add(_item)
        }
        return _result
    }
    /**
     * Reads play history rows purely by position, so the query's first twelve columns must follow
     * this layout. Values are read into locals in column order and then passed to
     * PlayHistoryMiniData in a different order. For example, the constructor takes videoName from
     * column 4 first, videoId from column 0 fifth, and fileName from column 1 last.
     */
    private fun readPlayHistoryMiniData(statement: SQLiteStatement): Any {
        val result = mutableListOf<PlayHistoryMiniData>()

        // Column 8 is not read.
        while (statement.step()) {
            val videoId = statement.getText(0)
            val fileName = statement.getText(1)
            val sourceFiles = statement.getText(2)
            // startPos from column 3 and id from column 9 are stored as integers and narrowed with
            // toInt, which keeps only the low 32 bits. A stored 2147483648 would therefore come
            // out as -2147483648.
            val startPos = statement.getLong(3).toInt()
            val videoName = statement.getText(4)
            val backdropPath = statement.getText(5)
            val posterPath = statement.getText(6)
            val year = statement.getText(7)
            val id = statement.getLong(9).toInt()
            // lastPlayTime is read as text, so whatever format the column holds is handed on
            // without parsing.
            val lastPlayTime = statement.getText(10)
            val videoType = statement.getText(11)

            // The constructor's argument order is videoName, backdropPath, posterPath, year,
            // videoId, sourceFiles, startPos, id, lastPlayTime, videoType, fileName. Reordering
            // the locals here would silently swap fields of the same type.
            result.add(
                PlayHistoryMiniData(
                    videoName, backdropPath, posterPath, year, videoId,
                    sourceFiles, startPos, id, lastPlayTime, videoType, fileName
                )
            )
        }
        return result
    }

    /**
     * Maps fourteen columns by position straight into MovieAllData. Index 0 becomes an Int,
     * indices 1 to 3 are text, index 4 is a Double, indices 5 to 11 are text, and indices 12 and
     * 13 are flags where nonzero means true. MOVIE_PLAYED, LATEST_MOVIE, SEARCH_MOVIE,
     * MOVIE_BY_NAME, FAVORITE_MOVIE, WATCH_LIST and MOVIE_BY_YEAR all use this same layout.
     */
    private fun MOVIE_ITEM(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MovieAllData>()
        while (statement.step()) {
            val _item: MovieAllData
            _item = MovieAllData(
                statement.getLong(0).toInt(),
                statement.getText(1),
                statement.getText(2),
                statement.getText(3),
                statement.getDouble(4),
                statement.getText(5),
                statement.getText(6),
                statement.getText(7),
                statement.getText(8),
                statement.getText(9),
                statement.getText(10),
                statement.getText(11),
                statement.getLong(12).toInt() != 0,
                statement.getLong(13).toInt() != 0,
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Same straight layout as MOVIE_ITEM, so the query behind variant 2 must return its columns in
     * that order.
     */
    private fun MOVIE_PLAYED(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MovieAllData>()
        while (statement.step()) {
            val _item: MovieAllData
            _item = MovieAllData(
                statement.getLong(0).toInt(),
                statement.getText(1),
                statement.getText(2),
                statement.getText(3),
                statement.getDouble(4),
                statement.getText(5),
                statement.getText(6),
                statement.getText(7),
                statement.getText(8),
                statement.getText(9),
                statement.getText(10),
                statement.getText(11),
                statement.getLong(12).toInt() != 0,
                statement.getLong(13).toInt() != 0,
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Differs from the straight layout only in argument slots nine to twelve. Column 11 fills the
     * ninth argument, and columns 8, 9 and 10 each move down one slot, so the query for variant 3
     * must place that value at index 11.
     */
    private fun SCOPED_MOVIE(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MovieAllData>()
        while (statement.step()) {
            val _item: MovieAllData
            _item = MovieAllData(
                statement.getLong(0).toInt(),
                statement.getText(1),
                statement.getText(2),
                statement.getText(3),
                statement.getDouble(4),
                statement.getText(5),
                statement.getText(6),
                statement.getText(7),
                statement.getText(11),
                statement.getText(8),
                statement.getText(9),
                statement.getText(10),
                statement.getLong(12).toInt() != 0,
                statement.getLong(13).toInt() != 0,
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Another permutation of the same four slots. The ninth argument comes from column 10, the
     * tenth and eleventh from columns 8 and 9, and the twelfth stays on column 11. The query for
     * variant 4 therefore differs from both the straight layout and SCOPED_MOVIE's.
     */
    private fun MOVIE_BY_SOURCE(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MovieAllData>()
        while (statement.step()) {
            val _item: MovieAllData
            _item = MovieAllData(
                statement.getLong(0).toInt(),
                statement.getText(1),
                statement.getText(2),
                statement.getText(3),
                statement.getDouble(4),
                statement.getText(5),
                statement.getText(6),
                statement.getText(7),
                statement.getText(10),
                statement.getText(8),
                statement.getText(9),
                statement.getText(11),
                statement.getLong(12).toInt() != 0,
                statement.getLong(13).toInt() != 0,
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Straight fourteen-column layout, reached through variant 5; index 4 must hold a numeric
     * value, because it is read with getDouble.
     */
    private fun LATEST_MOVIE(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MovieAllData>()
        while (statement.step()) {
            val _item: MovieAllData
            _item = MovieAllData(
                statement.getLong(0).toInt(),
                statement.getText(1),
                statement.getText(2),
                statement.getText(3),
                statement.getDouble(4),
                statement.getText(5),
                statement.getText(6),
                statement.getText(7),
                statement.getText(8),
                statement.getText(9),
                statement.getText(10),
                statement.getText(11),
                statement.getLong(12).toInt() != 0,
                statement.getLong(13).toInt() != 0,
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Straight layout, reached through variant 6. When no row matches, the first step() returns
     * false and the list comes back empty.
     */
    private fun SEARCH_MOVIE(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MovieAllData>()
        while (statement.step()) {
            val _item: MovieAllData
            _item = MovieAllData(
                statement.getLong(0).toInt(),
                statement.getText(1),
                statement.getText(2),
                statement.getText(3),
                statement.getDouble(4),
                statement.getText(5),
                statement.getText(6),
                statement.getText(7),
                statement.getText(8),
                statement.getText(9),
                statement.getText(10),
                statement.getText(11),
                statement.getLong(12).toInt() != 0,
                statement.getLong(13).toInt() != 0,
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Straight layout, reached through variant 7. Each matching row becomes one MovieAllData, in
     * query order.
     */
    private fun MOVIE_BY_NAME(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MovieAllData>()
        while (statement.step()) {
            val _item: MovieAllData
            _item = MovieAllData(
                statement.getLong(0).toInt(),
                statement.getText(1),
                statement.getText(2),
                statement.getText(3),
                statement.getDouble(4),
                statement.getText(5),
                statement.getText(6),
                statement.getText(7),
                statement.getText(8),
                statement.getText(9),
                statement.getText(10),
                statement.getText(11),
                statement.getLong(12).toInt() != 0,
                statement.getLong(13).toInt() != 0,
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Straight layout, reached through variant 8. Columns 12 and 13 are read as integers, so a
     * stored 1 becomes true and a stored 0 becomes false.
     */
    private fun FAVORITE_MOVIE(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MovieAllData>()
        while (statement.step()) {
            val _item: MovieAllData
            _item = MovieAllData(
                statement.getLong(0).toInt(),
                statement.getText(1),
                statement.getText(2),
                statement.getText(3),
                statement.getDouble(4),
                statement.getText(5),
                statement.getText(6),
                statement.getText(7),
                statement.getText(8),
                statement.getText(9),
                statement.getText(10),
                statement.getText(11),
                statement.getLong(12).toInt() != 0,
                statement.getLong(13).toInt() != 0,
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Straight layout, reached through variant 9. Column 0 is narrowed from Long to Int, like
     * every other id in this mapper.
     */
    private fun WATCH_LIST(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MovieAllData>()
        while (statement.step()) {
            val _item: MovieAllData
            _item = MovieAllData(
                statement.getLong(0).toInt(),
                statement.getText(1),
                statement.getText(2),
                statement.getText(3),
                statement.getDouble(4),
                statement.getText(5),
                statement.getText(6),
                statement.getText(7),
                statement.getText(8),
                statement.getText(9),
                statement.getText(10),
                statement.getText(11),
                statement.getLong(12).toInt() != 0,
                statement.getLong(13).toInt() != 0,
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Straight layout, reached through variant 10. It reads up to index 13, so its query needs at
     * least fourteen columns.
     */
    private fun MOVIE_BY_YEAR(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MovieAllData>()
        while (statement.step()) {
            val _item: MovieAllData
            _item = MovieAllData(
                statement.getLong(0).toInt(),
                statement.getText(1),
                statement.getText(2),
                statement.getText(3),
                statement.getDouble(4),
                statement.getText(5),
                statement.getText(6),
                statement.getText(7),
                statement.getText(8),
                statement.getText(9),
                statement.getText(10),
                statement.getText(11),
                statement.getLong(12).toInt() != 0,
                statement.getLong(13).toInt() != 0,
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Name-based TvAllMiniData reader for variant 13. Because positions come from names, the query
     * may return these columns in any order and may include extra ones, but all twelve names must
     * be present. firstAirDate fills the year slot, tvName fills the video name slot, see and
     * finish become booleans, and unplayedItemCount becomes an Int.
     */
    private fun TV_MINI_ITEM(statement: SQLiteStatement): Any {
        val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
        val _cursorIndexOfTvId = getColumnIndexOrThrow(statement, "tvID")
        val _cursorIndexOfFileName = getColumnIndexOrThrow(statement, "fileName")
        val _cursorIndexOfSourceFiles =
            getColumnIndexOrThrow(statement, "sourceFiles")
        val _cursorIndexOfYear = getColumnIndexOrThrow(statement, "firstAirDate")
        val _cursorIndexOfBackdropPath =
            getColumnIndexOrThrow(statement, "backdropPath")
        val _cursorIndexOfPosterPath = getColumnIndexOrThrow(statement, "posterPath")
        val _cursorIndexOfVideoName = getColumnIndexOrThrow(statement, "tvName")
        val _cursorIndexOfRating = getColumnIndexOrThrow(statement, "voteAverage")
        val _cursorIndexOfSee = getColumnIndexOrThrow(statement, "see")
        val _cursorIndexOfFinish = getColumnIndexOrThrow(statement, "finish")
        val _cursorIndexOfUnplayedItemCount =
            getColumnIndexOrThrow(statement, "unplayedItemCount")
        val _result = mutableListOf<TvAllMiniData>()
        while (statement.step()) {
            val _item: TvAllMiniData
            _item = TvAllMiniData(
                statement.getLong(_cursorIndexOfId).toInt(),
                statement.getText(_cursorIndexOfTvId),
                statement.getText(_cursorIndexOfFileName),
                statement.getText(_cursorIndexOfSourceFiles),
                statement.getText(_cursorIndexOfYear),
                statement.getText(_cursorIndexOfBackdropPath),
                statement.getText(_cursorIndexOfPosterPath),
                statement.getText(_cursorIndexOfVideoName),
                statement.getDouble(_cursorIndexOfRating),
                statement.getLong(_cursorIndexOfSee).toInt() != 0,
                statement.getLong(_cursorIndexOfFinish).toInt() != 0,
                statement.getLong(_cursorIndexOfUnplayedItemCount).toInt(),
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Same name-based mapping as TV_MINI_ITEM, reached through variant 14, so it has the same
     * requirement that all twelve column names be present.
     */
    private fun TV_MINI_PLAYED(statement: SQLiteStatement): Any {
        val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
        val _cursorIndexOfTvId = getColumnIndexOrThrow(statement, "tvID")
        val _cursorIndexOfFileName = getColumnIndexOrThrow(statement, "fileName")
        val _cursorIndexOfSourceFiles =
            getColumnIndexOrThrow(statement, "sourceFiles")
        val _cursorIndexOfYear = getColumnIndexOrThrow(statement, "firstAirDate")
        val _cursorIndexOfBackdropPath =
            getColumnIndexOrThrow(statement, "backdropPath")
        val _cursorIndexOfPosterPath = getColumnIndexOrThrow(statement, "posterPath")
        val _cursorIndexOfVideoName = getColumnIndexOrThrow(statement, "tvName")
        val _cursorIndexOfRating = getColumnIndexOrThrow(statement, "voteAverage")
        val _cursorIndexOfSee = getColumnIndexOrThrow(statement, "see")
        val _cursorIndexOfFinish = getColumnIndexOrThrow(statement, "finish")
        val _cursorIndexOfUnplayedItemCount =
            getColumnIndexOrThrow(statement, "unplayedItemCount")
        val _result = mutableListOf<TvAllMiniData>()
        while (statement.step()) {
            val _item: TvAllMiniData
            _item = TvAllMiniData(
                statement.getLong(_cursorIndexOfId).toInt(),
                statement.getText(_cursorIndexOfTvId),
                statement.getText(_cursorIndexOfFileName),
                statement.getText(_cursorIndexOfSourceFiles),
                statement.getText(_cursorIndexOfYear),
                statement.getText(_cursorIndexOfBackdropPath),
                statement.getText(_cursorIndexOfPosterPath),
                statement.getText(_cursorIndexOfVideoName),
                statement.getDouble(_cursorIndexOfRating),
                statement.getLong(_cursorIndexOfSee).toInt() != 0,
                statement.getLong(_cursorIndexOfFinish).toInt() != 0,
                statement.getLong(_cursorIndexOfUnplayedItemCount).toInt(),
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Same mapping again, reached through variant 15. For the same rows, variants 12 to 15 all
     * produce equal lists.
     */
    private fun SCOPED_TV(statement: SQLiteStatement): Any {
        val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
        val _cursorIndexOfTvId = getColumnIndexOrThrow(statement, "tvID")
        val _cursorIndexOfFileName = getColumnIndexOrThrow(statement, "fileName")
        val _cursorIndexOfSourceFiles =
            getColumnIndexOrThrow(statement, "sourceFiles")
        val _cursorIndexOfYear = getColumnIndexOrThrow(statement, "firstAirDate")
        val _cursorIndexOfBackdropPath =
            getColumnIndexOrThrow(statement, "backdropPath")
        val _cursorIndexOfPosterPath = getColumnIndexOrThrow(statement, "posterPath")
        val _cursorIndexOfVideoName = getColumnIndexOrThrow(statement, "tvName")
        val _cursorIndexOfRating = getColumnIndexOrThrow(statement, "voteAverage")
        val _cursorIndexOfSee = getColumnIndexOrThrow(statement, "see")
        val _cursorIndexOfFinish = getColumnIndexOrThrow(statement, "finish")
        val _cursorIndexOfUnplayedItemCount =
            getColumnIndexOrThrow(statement, "unplayedItemCount")
        val _result = mutableListOf<TvAllMiniData>()
        while (statement.step()) {
            val _item: TvAllMiniData
            _item = TvAllMiniData(
                statement.getLong(_cursorIndexOfId).toInt(),
                statement.getText(_cursorIndexOfTvId),
                statement.getText(_cursorIndexOfFileName),
                statement.getText(_cursorIndexOfSourceFiles),
                statement.getText(_cursorIndexOfYear),
                statement.getText(_cursorIndexOfBackdropPath),
                statement.getText(_cursorIndexOfPosterPath),
                statement.getText(_cursorIndexOfVideoName),
                statement.getDouble(_cursorIndexOfRating),
                statement.getLong(_cursorIndexOfSee).toInt() != 0,
                statement.getLong(_cursorIndexOfFinish).toInt() != 0,
                statement.getLong(_cursorIndexOfUnplayedItemCount).toInt(),
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Positional MediaSummary reader for variant 17, which expects columns 0 to 15 in the
     * constructor's own order. That order, as the name-based variant 18 shows, is id, videoName,
     * videoId, fileName, videoYear, sourceFiles, sourceType, posterPath, backdropPath, see,
     * voteAverage, path, finish, date, isTv, unplayedItemCount.
     */
    private fun MEDIA_SUMMARY_ITEM(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MediaSummary>()
        while (statement.step()) {
            val _item: MediaSummary
            _item = MediaSummary(
                statement.getLong(0).toInt(),
                statement.getText(1),
                statement.getText(2),
                statement.getText(3),
                statement.getText(4),
                statement.getText(5),
                statement.getText(6),
                statement.getText(7),
                statement.getText(8),
                statement.getLong(9).toInt() != 0,
                statement.getDouble(10),
                statement.getText(11),
                statement.getLong(12).toInt() != 0,
                statement.getLong(13),
                statement.getLong(14).toInt() != 0,
                statement.getLong(15).toInt(),
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Positional reader for variant 19, with the same index pattern as the inline variant 16.
     * Traced against variant 18's slot order: id comes from column 0, videoId from 1, sourceFiles
     * from 2, posterPath from 3, sourceType from 4, backdropPath from 5, see from 6, finish from
     * 7, voteAverage from 8, date from 9, path from 10, isTv from 11, videoName from 12, fileName
     * from 13, videoYear from 14 and unplayedItemCount from 15.
     */
    private fun MEDIA_SUMMARY_PLAIN(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MediaSummary>()
        while (statement.step()) {
            val _item: MediaSummary
            _item = MediaSummary(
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
                statement.getLong(15).toInt(),
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Positional reader for variant 20 with its own permutation. Traced against variant 18's slot
     * order: id comes from column 0, posterPath from 1, sourceFiles from 2, sourceType from 3,
     * backdropPath from 4, see from 5, voteAverage from 6, finish from 7, date from 8, path from
     * 9, isTv from 10, videoName from 11, fileName from 12, videoYear from 13, videoId from 14 and
     * unplayedItemCount from 15.
     */
    private fun MEDIA_SUMMARY_REORDERED(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MediaSummary>()
        while (statement.step()) {
            val _item: MediaSummary
            _item = MediaSummary(
                statement.getLong(0).toInt(),
                statement.getText(11),
                statement.getText(14),
                statement.getText(12),
                statement.getText(13),
                statement.getText(2),
                statement.getText(3),
                statement.getText(1),
                statement.getText(4),
                statement.getLong(5).toInt() != 0,
                statement.getDouble(6),
                statement.getText(9),
                statement.getLong(7).toInt() != 0,
                statement.getLong(8),
                statement.getLong(10).toInt() != 0,
                statement.getLong(15).toInt(),
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Reads seventeen columns, indices 0 to 16, in order. The boolean flags sit at columns 3, 10,
     * 13 and 15, the Double at 11, the Long at 14 and the Int at 16, with column 0 also narrowed
     * to Int. Any SELECT feeding variant 21 has to keep each of those types at those exact
     * positions.
     */
    private fun MEDIA_SUMMARY_WITH_SOURCE(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MediaSummaryWithVideoSource>()
        while (statement.step()) {
            val _item: MediaSummaryWithVideoSource
            _item = MediaSummaryWithVideoSource(
                statement.getLong(0).toInt(),
                statement.getText(1),
                statement.getText(2),
                statement.getLong(3).toInt() != 0,
                statement.getText(4),
                statement.getText(5),
                statement.getText(6),
                statement.getText(7),
                statement.getText(8),
                statement.getText(9),
                statement.getLong(10).toInt() != 0,
                statement.getDouble(11),
                statement.getText(12),
                statement.getLong(13).toInt() != 0,
                statement.getLong(14),
                statement.getLong(15).toInt() != 0,
                statement.getLong(16).toInt(),
            )
            _result.add(_item)
        }
        return _result
    }

    /**
     * Reads fifteen columns by position, using each index from 0 to 14 exactly once, into the
     * fifteen MediaSummaryWithActor arguments. The booleans come from columns 6, 8 and 11, the
     * Double from 7 and the Long from 9, and column 2 is passed last as text. No sixteenth column
     * is read.
     */
    private fun MEDIA_WITH_ACTOR(statement: SQLiteStatement): Any {
        val _result = mutableListOf<MediaSummaryWithActor>()
        while (statement.step()) {
            val _item: MediaSummaryWithActor
            _item = MediaSummaryWithActor(
                statement.getLong(0).toInt(),
                statement.getText(12),
                statement.getText(13),
                statement.getText(14),
                statement.getText(3),
                statement.getText(4),
                statement.getText(1),
                statement.getText(5),
                statement.getLong(6).toInt() != 0,
                statement.getDouble(7),
                statement.getText(10),
                statement.getLong(8).toInt() != 0,
                statement.getLong(9),
                statement.getLong(11).toInt() != 0,
                statement.getText(2),
            )
            _result.add(_item)
        }
        return _result
    }
}
