/*
 * Runs one of twenty-nine numbered read-only SQLite queries, or a fallback query for every other
 * number, against the MediaServerLineTable, MovieData, PlayHistoryData and TvData tables. The
 * constructor's text argument is the filter value. A caller builds an instance with the argument
 * and a kind, then invokes it with an androidx.sqlite SQLiteConnection; the kind alone decides the
 * SQL, the bindings and the row mapping. Every branch takes the same path: prepare, bind, resolve
 * columns, step through rows into the imported row types, and close the statement in a finally
 * block. The result is untyped, so the caller must cast it to the list, row object, Int or null
 * that its kind yields.
 */
package app.dao.actions

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.MovieTimeData
import com.pelnolor.afusekt.bean.PlayHistoryPlayer
import com.pelnolor.afusekt.bean.TvPosterData
import com.pelnolor.afusekt.bean.TvTimeData
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.TvData

/**
 * Holds only the two constructor values and no other state, so one instance can be invoked again,
 * with the same or another connection, and runs the same query each time. Every branch binds the
 * argument as text into the first placeholder except kind 16, where the first placeholder takes a
 * fixed type string and the argument goes second. Implementing (Any?) -> Any? lets the instance be
 * passed wherever a plain one-value function is expected, but it gives up compile-time types for
 * both the connection and the result.
 */
class MediaDbQuery(private val argument: String, private val kind: Int) : (Any?) -> Any? {

    /**
     * Picks the branch by kind and returns its value directly. Kinds 0, 3, 4, 7, 9, 11, 12, 15,
     * 16, 18, 22, 24, 25, 28 and the fallback return a mutable list that may be empty but is never
     * null. Kinds 1, 2, 6, 8, 10, 13, 14, 17, 19, 20, 23, 26 and 27 return a single row object or
     * null. Kinds 5 and 21 return an Int or null. The suppression covers only the
     * underscore-prefixed local names used throughout.
     */
    @Suppress("LocalVariableName")
    override fun invoke(connection: Any?): Any? {
        // The unchecked cast turns the Any? parameter into an SQLiteConnection for the rest of the
        // method. A null or any other type throws here, before any statement is prepared, so
        // nothing is left to close on that path.
        connection as SQLiteConnection
        // Kinds are compared in order and only the first match runs. Because the when is an
        // expression, the value of the chosen branch's try block becomes the method's return
        // value, and no branch needs its own return statement.
        return when (kind) {
            // Kind 0 collects every MediaServerLineTable row whose sourceId equals the argument.
            // The SQL has no ORDER BY, so the list follows whatever order SQLite produces. A
            // source with no rows gives an empty list rather than null, so callers can iterate
            // without a null check.
            0 -> {
                val _sql = "SELECT * FROM MediaServerLineTable WHERE sourceId=?"
                // Preparing happens outside the try. If the SQL fails to compile, for example
                // because the table does not exist, prepare throws and there is no statement to
                // close. Once prepare succeeds, the finally block below is responsible for
                // releasing the statement.
                val _stmt = connection.prepare(_sql)
                try {
                    // In androidx.sqlite, placeholder positions start at 1 while column positions
                    // for reading start at 0. The single placeholder here takes the argument as
                    // text, so a numeric-looking source id is compared as a string, not as a
                    // number.
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    // SELECT * leaves the column order to the table definition, so each position
                    // is looked up by name once, before the first step, and reused for every row.
                    // A missing column makes the lookup throw inside the try, so the statement is
                    // still closed.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfServerName = getColumnIndexOrThrow(_stmt, "serverName")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfServerLine = getColumnIndexOrThrow(_stmt, "serverLine")
                    val _columnIndexOfIsNow = getColumnIndexOrThrow(_stmt, "isNow")
                    // The list is created before the loop, so an empty result still returns a
                    // list; rows are appended in the order step delivers them.
                    val _result = mutableListOf<MediaServerLineTable>()
                    // step moves to the next result row and returns false once the rows run out.
                    // Each pass reads only from the current row, so every value must be read
                    // before the next step.
                    while (_stmt.step()) {
                        val _item: MediaServerLineTable
                        val _tmpId: Int
                        // The integer column is read as a 64-bit Long and narrowed to Int. A
                        // stored value above Int.MAX_VALUE wraps, for example 2147483648 becomes
                        // -2147483648.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpServerName: String
                        _tmpServerName = _stmt.getText(_columnIndexOfServerName)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpServerLine: String
                        _tmpServerLine = _stmt.getText(_columnIndexOfServerLine)
                        val _tmpIsNow: Boolean
                        // Any value whose Int form is non-zero maps to true, so stored 1 and 2
                        // both read as true and only 0 reads as false. Because of the narrowing, a
                        // stored 4294967296, whose low 32 bits are zero, would also read as false.
                        _tmpIsNow = _stmt.getLong(_columnIndexOfIsNow).toInt() != 0
                        _item =
                            MediaServerLineTable(_tmpId, _tmpServerName, _tmpSourceId, _tmpServerLine, _tmpIsNow)
                        _result.add(_item)
                    }
                    // The list is the value of the try block and so of this branch; the finally
                    // block still runs before the value leaves invoke.
                    _result
                } finally {
                    // Runs on the normal return and on any exception from binding, column lookup
                    // or reading, so a failed query never leaves its prepared statement open on
                    // the connection.
                    _stmt.close()
                }
            }

            // Kind 1 returns the first MediaServerLineTable row of the source whose isNow flag is
            // set, or null. With no ORDER BY, if several rows of one source carry the flag, which
            // one comes first is up to SQLite.
            1 -> {
                val _sql = "SELECT * FROM MediaServerLineTable WHERE sourceId=? AND isNow=?"
                val _stmt = connection.prepare(_sql)
                try {
                    // The argument fills the sourceId placeholder; the flag placeholder is filled
                    // next, matching the left-to-right order of the two question marks in the SQL.
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    _argIndex = 2
                    // The flag is bound as the integer 1, so the filter matches only rows stored
                    // exactly as 1. A row stored as 2 would read back as true below, yet this
                    // query would never select it.
                    val _tmp = 1
                    _stmt.bindLong(_argIndex, _tmp.toLong())
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfServerName = getColumnIndexOrThrow(_stmt, "serverName")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfServerLine = getColumnIndexOrThrow(_stmt, "serverLine")
                    val _columnIndexOfIsNow = getColumnIndexOrThrow(_stmt, "isNow")
                    // Declared without a value; Kotlin's definite-assignment check makes both the
                    // found and the not-found path set it before it is returned.
                    val _result: MediaServerLineTable?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        // Columns have no values until the statement sits on a row, so all reads
                        // come after a successful step.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpServerName: String
                        _tmpServerName = _stmt.getText(_columnIndexOfServerName)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpServerLine: String
                        _tmpServerLine = _stmt.getText(_columnIndexOfServerLine)
                        val _tmpIsNow: Boolean
                        _tmpIsNow = _stmt.getLong(_columnIndexOfIsNow).toInt() != 0
                        _result =
                            MediaServerLineTable(_tmpId, _tmpServerName, _tmpSourceId, _tmpServerLine, _tmpIsNow)
                    } else {
                        // No matching row, because the source has no lines or none is flagged,
                        // gives null instead of an exception.
                        _result = null
                    }
                    _result
                } finally {
                    // The statement is closed whether or not a row was found.
                    _stmt.close()
                }
            }

            // Kind 2 checks whether a movie exists for a sourceFiles value and returns a short
            // VideoCheckData or null. The SELECT adds a literal 0 column named isTv, so a found
            // movie always reports isTv false; kind 23 runs the same check on TvData with a
            // literal 1.
            2 -> {
                val _sql =
                    "SELECT id,path,sourceFiles ,0 as isTv FROM MovieData WHERE sourceFiles = ?"
                val _stmt = connection.prepare(_sql)
                try {
                    // The only placeholder takes the argument as text for an exact match on
                    // sourceFiles.
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    // Only the first matching row is used; any further rows with the same
                    // sourceFiles value are ignored.
                    val _result: VideoCheckData?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        // This SELECT names its columns, so they are read by position: 0 is id, 1
                        // is path, 2 is sourceFiles and 3 is the literal isTv. Reordering the
                        // SELECT list would shift every read below without any error.
                        _tmpId = _stmt.getLong(0).toInt()
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(1)
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(2)
                        val _tmpIsTv: Boolean
                        // The literal 0 in the SQL makes this false for every row this branch can
                        // return.
                        _tmpIsTv = _stmt.getLong(3).toInt() != 0
                        // The constructor takes sourceFiles before path, the reverse of the SELECT
                        // order, so each value is passed by its variable and not by column
                        // position.
                        _result = VideoCheckData(_tmpId, _tmpSourceFiles, _tmpPath, _tmpIsTv)
                    } else {
                        // Null means no MovieData row has this sourceFiles value.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 3 lists every MovieData row with the given videoId. The videoId!='' condition
            // makes an empty argument return an empty list: with '' the first test needs videoId =
            // '' and the second rules exactly that out, so no row passes.
            3 -> {
                val _sql = "SELECT * FROM MovieData WHERE videoId = ? AND videoId!=''"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // The one placeholder gets the argument as text; the empty-string guard is
                    // part of the SQL and needs no binding.
                    _stmt.bindText(_argIndex, argument)
                    // Each of the forty columns that the MovieData constructor takes is resolved
                    // by name once. The indices stay valid for every row, since a statement's
                    // column layout does not change while it runs.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
                    val _columnIndexOfCollectionBackdropPath =
                        getColumnIndexOrThrow(_stmt, "collectionBackdropPath")
                    val _columnIndexOfCollectionId = getColumnIndexOrThrow(_stmt, "collectionId")
                    val _columnIndexOfCollectionName =
                        getColumnIndexOrThrow(_stmt, "collectionName")
                    val _columnIndexOfCollectionPosterPath =
                        getColumnIndexOrThrow(_stmt, "collectionPosterPath")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfCategories = getColumnIndexOrThrow(_stmt, "categories")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfReleaseDate = getColumnIndexOrThrow(_stmt, "releaseDate")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfSeries = getColumnIndexOrThrow(_stmt, "series")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // One MovieData per matching row; several rows can share a videoId, and all of
                    // them are kept.
                    val _result = mutableListOf<MovieData>()
                    while (_stmt.step()) {
                        val _item: MovieData
                        val _tmpId: Int
                        // The row id is narrowed from Long to Int, as in every branch that builds
                        // a row object.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpVideoName: String
                        _tmpVideoName = _stmt.getText(_columnIndexOfVideoName)
                        val _tmpVoteAverage: Double
                        // voteAverage is read as a Double; SQLite converts a value stored as an
                        // integer, so a stored 7 arrives as 7.0.
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpVideoId: String
                        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                        val _tmpCollectionBackdropPath: String
                        _tmpCollectionBackdropPath =
                            _stmt.getText(_columnIndexOfCollectionBackdropPath)
                        val _tmpCollectionId: String
                        _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                        val _tmpCollectionName: String
                        _tmpCollectionName = _stmt.getText(_columnIndexOfCollectionName)
                        val _tmpCollectionPosterPath: String
                        _tmpCollectionPosterPath =
                            _stmt.getText(_columnIndexOfCollectionPosterPath)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpCategories: String
                        _tmpCategories = _stmt.getText(_columnIndexOfCategories)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpReleaseDate: String
                        _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        // date is the only nullable field of the row. Checking isNull first keeps
                        // an SQL NULL as Kotlin null; read as an integer, SQLite reports NULL as
                        // 0, which would make an unset date look like a real value.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        // show, see, collection and finish all use the non-zero-means-true rule,
                        // so only a stored 0 reads as false.
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpSeries: String
                        _tmpSeries = _stmt.getText(_columnIndexOfSeries)
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        // size keeps the full 64-bit value and is not narrowed, so large byte
                        // counts are kept whole.
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        // Arguments are passed by position, so their order must follow MovieData's
                        // parameters. Most of them are Strings, so swapping two would still
                        // compile and would only show up as wrong data.
                        _item = MovieData(
                            _tmpId,
                            _tmpSourceFiles,
                            _tmpFileName,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpVideoYear,
                            _tmpVideoName,
                            _tmpVoteAverage,
                            _tmpVideoId,
                            _tmpCollectionBackdropPath,
                            _tmpCollectionId,
                            _tmpCollectionName,
                            _tmpCollectionPosterPath,
                            _tmpPosterPath,
                            _tmpCategories,
                            _tmpOverview,
                            _tmpReleaseDate,
                            _tmpRuntime,
                            _tmpBackdropPath,
                            _tmpImdbId,
                            _tmpActor,
                            _tmpPath,
                            _tmpDate,
                            _tmpSubtitlePath,
                            _tmpShow,
                            _tmpSee,
                            _tmpCollection,
                            _tmpSeries,
                            _tmpLogo,
                            _tmpFinish,
                            _tmpTraktId,
                            _tmpCertification,
                            _tmpProductionCompanies,
                            _tmpExternalUrls,
                            _tmpSize,
                            _tmpTagline,
                            _tmpPickCode,
                            _tmpParentId,
                            _tmpLastParentPath,
                            _tmpTmdbid
                        )
                        _result.add(_item)
                    }
                    // Empty when the videoId is unknown or empty.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 4 lists the visible movies of one collection as MovieAllData rows, one per
            // videoId, ordered by releaseDate. Only fourteen columns are fetched, fewer than the
            // full MovieData rows that kind 9 returns for the same filter and grouping.
            4 -> {
                // GROUP BY videoId with plain, non-aggregated columns makes SQLite take each
                // group's values from one row it chooses. When two files share a videoId, only one
                // row appears, and which file's id, fileName and sourceFiles it carries is not
                // defined. ORDER BY applies after grouping. Text compares character by character,
                // so date strings in one format, such as 2019-05-01 and 2020-01-01, sort in time
                // order.
                val _sql =
                    "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE collectionId =? AND show=1 GROUP BY videoId ORDER BY releaseDate"
                val _stmt = connection.prepare(_sql)
                try {
                    // show=1 is fixed in the SQL; only the collectionId placeholder takes a value.
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    // Each grouped row becomes one MovieAllData, in releaseDate order.
                    val _result = mutableListOf<MovieAllData>()
                    while (_stmt.step()) {
                        val _item: MovieAllData
                        val _tmpId: Int
                        // Positions follow the SELECT list from 0 to 13; the fourteen reads below
                        // must stay aligned with it.
                        _tmpId = _stmt.getLong(0).toInt()
                        val _tmpVideoId: String
                        _tmpVideoId = _stmt.getText(1)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(2)
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(3)
                        val _tmpRating: Double
                        // voteAverage goes into the constructor's rating slot.
                        _tmpRating = _stmt.getDouble(4)
                        val _tmpDate: String
                        // releaseDate is passed as text into the date slot and is not parsed.
                        _tmpDate = _stmt.getText(5)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(6)
                        val _tmpPoster: String
                        _tmpPoster = _stmt.getText(7)
                        val _tmpBackdrop: String
                        _tmpBackdrop = _stmt.getText(8)
                        val _tmpCollectionId: String
                        _tmpCollectionId = _stmt.getText(9)
                        val _tmpCollectionPoster: String
                        _tmpCollectionPoster = _stmt.getText(10)
                        val _tmpCollectionName: String
                        _tmpCollectionName = _stmt.getText(11)
                        val _tmpWatched: Boolean
                        // The see column supplies the watched flag; any non-zero value means true.
                        _tmpWatched = _stmt.getLong(12).toInt() != 0
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(13).toInt() != 0
                        // Fourteen arguments in the same order as the reads above.
                        _item = MovieAllData(
                            _tmpId,
                            _tmpVideoId,
                            _tmpFileName,
                            _tmpSourceFiles,
                            _tmpRating,
                            _tmpDate,
                            _tmpTitle,
                            _tmpPoster,
                            _tmpBackdrop,
                            _tmpCollectionId,
                            _tmpCollectionPoster,
                            _tmpCollectionName,
                            _tmpWatched,
                            _tmpFinish
                        )
                        _result.add(_item)
                    }
                    // Empty when the collection has no visible movies.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 5 returns the id of the first MovieData row with the given videoId, or null.
            // Unlike kind 3 it has no empty-string guard, so an empty argument can match rows
            // whose videoId is empty.
            5 -> {
                // The trailing space inside the SQL string does not change the query.
                val _sql = "SELECT id FROM MovieData WHERE videoId = ? "
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    // Null can come from two paths, no row at all or a NULL id in the first row,
                    // and the caller cannot tell them apart.
                    val _result: Int?
                    if (_stmt.step()) {
                        val _tmp: Int?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            // Narrowed to Int like the row ids read in the other branches.
                            _tmp = _stmt.getLong(0).toInt()
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    // Only the first row matters; the statement is not stepped again.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 6 returns the first MovieData row whose sourceFiles equals the argument, or
            // null. The limit is a second placeholder rather than a literal; kind 11 returns all
            // rows for the same filter.
            6 -> {
                val _sql = "SELECT * FROM MovieData WHERE sourceFiles = ? LIMIT ?"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    // The second placeholder takes a limit of 1, so SQLite stops after one row.
                    // The single step below would read only the first row even without a limit.
                    _argIndex = 2
                    val _tmp = 1
                    _stmt.bindLong(_argIndex, _tmp.toLong())
                    // The lookups must finish before any value is read, even though at most one
                    // row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
                    val _columnIndexOfCollectionBackdropPath =
                        getColumnIndexOrThrow(_stmt, "collectionBackdropPath")
                    val _columnIndexOfCollectionId = getColumnIndexOrThrow(_stmt, "collectionId")
                    val _columnIndexOfCollectionName =
                        getColumnIndexOrThrow(_stmt, "collectionName")
                    val _columnIndexOfCollectionPosterPath =
                        getColumnIndexOrThrow(_stmt, "collectionPosterPath")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfCategories = getColumnIndexOrThrow(_stmt, "categories")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfReleaseDate = getColumnIndexOrThrow(_stmt, "releaseDate")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfSeries = getColumnIndexOrThrow(_stmt, "series")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // One step decides the result: a row gives a full MovieData, no row gives
                    // null.
                    val _result: MovieData?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        // Values are read in the same order as in the multi-row branches, one per
                        // constructor parameter.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpVideoName: String
                        _tmpVideoName = _stmt.getText(_columnIndexOfVideoName)
                        val _tmpVoteAverage: Double
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpVideoId: String
                        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                        val _tmpCollectionBackdropPath: String
                        _tmpCollectionBackdropPath =
                            _stmt.getText(_columnIndexOfCollectionBackdropPath)
                        val _tmpCollectionId: String
                        _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                        val _tmpCollectionName: String
                        _tmpCollectionName = _stmt.getText(_columnIndexOfCollectionName)
                        val _tmpCollectionPosterPath: String
                        _tmpCollectionPosterPath =
                            _stmt.getText(_columnIndexOfCollectionPosterPath)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpCategories: String
                        _tmpCategories = _stmt.getText(_columnIndexOfCategories)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpReleaseDate: String
                        _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpSeries: String
                        _tmpSeries = _stmt.getText(_columnIndexOfSeries)
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        // All forty values go straight into the result instead of into a list.
                        _result = MovieData(
                            _tmpId,
                            _tmpSourceFiles,
                            _tmpFileName,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpVideoYear,
                            _tmpVideoName,
                            _tmpVoteAverage,
                            _tmpVideoId,
                            _tmpCollectionBackdropPath,
                            _tmpCollectionId,
                            _tmpCollectionName,
                            _tmpCollectionPosterPath,
                            _tmpPosterPath,
                            _tmpCategories,
                            _tmpOverview,
                            _tmpReleaseDate,
                            _tmpRuntime,
                            _tmpBackdropPath,
                            _tmpImdbId,
                            _tmpActor,
                            _tmpPath,
                            _tmpDate,
                            _tmpSubtitlePath,
                            _tmpShow,
                            _tmpSee,
                            _tmpCollection,
                            _tmpSeries,
                            _tmpLogo,
                            _tmpFinish,
                            _tmpTraktId,
                            _tmpCertification,
                            _tmpProductionCompanies,
                            _tmpExternalUrls,
                            _tmpSize,
                            _tmpTagline,
                            _tmpPickCode,
                            _tmpParentId,
                            _tmpLastParentPath,
                            _tmpTmdbid
                        )
                    } else {
                        // No movie has this sourceFiles value.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 7 lists every movie of one source, newest date first.
            7 -> {
                // SQLite sorts NULL below every other value, so under DESC rows without a date
                // come last: dates 5, NULL and 9 come out as 9, 5, NULL. Rows with equal dates
                // have no defined order.
                val _sql = "SELECT * FROM MovieData WHERE sourceId = ? ORDER BY date DESC"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // The argument is bound as text, so it matches only sourceId values stored as
                    // the same text.
                    _stmt.bindText(_argIndex, argument)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
                    val _columnIndexOfCollectionBackdropPath =
                        getColumnIndexOrThrow(_stmt, "collectionBackdropPath")
                    val _columnIndexOfCollectionId = getColumnIndexOrThrow(_stmt, "collectionId")
                    val _columnIndexOfCollectionName =
                        getColumnIndexOrThrow(_stmt, "collectionName")
                    val _columnIndexOfCollectionPosterPath =
                        getColumnIndexOrThrow(_stmt, "collectionPosterPath")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfCategories = getColumnIndexOrThrow(_stmt, "categories")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfReleaseDate = getColumnIndexOrThrow(_stmt, "releaseDate")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfSeries = getColumnIndexOrThrow(_stmt, "series")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // Rows are added in the order the sorted rows arrive, which is the order the
                    // caller sees.
                    val _result = mutableListOf<MovieData>()
                    while (_stmt.step()) {
                        val _item: MovieData
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpVideoName: String
                        _tmpVideoName = _stmt.getText(_columnIndexOfVideoName)
                        val _tmpVoteAverage: Double
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpVideoId: String
                        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                        val _tmpCollectionBackdropPath: String
                        _tmpCollectionBackdropPath =
                            _stmt.getText(_columnIndexOfCollectionBackdropPath)
                        val _tmpCollectionId: String
                        _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                        val _tmpCollectionName: String
                        _tmpCollectionName = _stmt.getText(_columnIndexOfCollectionName)
                        val _tmpCollectionPosterPath: String
                        _tmpCollectionPosterPath =
                            _stmt.getText(_columnIndexOfCollectionPosterPath)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpCategories: String
                        _tmpCategories = _stmt.getText(_columnIndexOfCategories)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpReleaseDate: String
                        _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        // Reading date as nullable lets the rows sorted last for having no date
                        // arrive as null instead of 0.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        // see maps to true for any non-zero value.
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpSeries: String
                        _tmpSeries = _stmt.getText(_columnIndexOfSeries)
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        _item = MovieData(
                            _tmpId,
                            _tmpSourceFiles,
                            _tmpFileName,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpVideoYear,
                            _tmpVideoName,
                            _tmpVoteAverage,
                            _tmpVideoId,
                            _tmpCollectionBackdropPath,
                            _tmpCollectionId,
                            _tmpCollectionName,
                            _tmpCollectionPosterPath,
                            _tmpPosterPath,
                            _tmpCategories,
                            _tmpOverview,
                            _tmpReleaseDate,
                            _tmpRuntime,
                            _tmpBackdropPath,
                            _tmpImdbId,
                            _tmpActor,
                            _tmpPath,
                            _tmpDate,
                            _tmpSubtitlePath,
                            _tmpShow,
                            _tmpSee,
                            _tmpCollection,
                            _tmpSeries,
                            _tmpLogo,
                            _tmpFinish,
                            _tmpTraktId,
                            _tmpCertification,
                            _tmpProductionCompanies,
                            _tmpExternalUrls,
                            _tmpSize,
                            _tmpTagline,
                            _tmpPickCode,
                            _tmpParentId,
                            _tmpLastParentPath,
                            _tmpTmdbid
                        )
                        // Each row object is added as soon as it is built; nothing is reordered in
                        // Kotlin.
                        _result.add(_item)
                    }
                    // An unknown source gives an empty list.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 8 picks one backdrop image for a category. Among movies with a non-empty
            // videoId and show=1 whose categories text contains the argument, the one with the
            // highest voteAverage wins; null comes back when none qualifies.
            8 -> {
                // The pattern '%' || argument || '%' is a substring match, so the argument Drama
                // matches categories Action,Drama and also any longer word that contains it. A %
                // or _ in the argument acts as a wildcard, and SQLite's LIKE ignores ASCII case by
                // default. An empty argument gives '%%', which matches every non-NULL categories
                // value. With LIMIT 1 and a tie in voteAverage, the winner is not defined.
                val _sql =
                    "SELECT backdropPath FROM MovieData WHERE videoId !='' AND show=1 AND ( categories LIKE '%' || ? || '%') ORDER BY voteAverage DESC LIMIT 1"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // The argument is bound as a value, so its characters are never read as SQL;
                    // only LIKE's own wildcards affect the match.
                    _stmt.bindText(_argIndex, argument)
                    // At most one row can come back because of LIMIT 1.
                    val _result: MovieTimeData?
                    if (_stmt.step()) {
                        val _tmpBackdropPath: String
                        // The only selected column sits at position 0.
                        _tmpBackdropPath = _stmt.getText(0)
                        // The single value is wrapped in MovieTimeData, so the caller gets a typed
                        // object.
                        _result = MovieTimeData(_tmpBackdropPath)
                    } else {
                        // No visible movie with a videoId matches the category.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 9 returns full MovieData rows for the visible movies of a collection, one per
            // videoId, ordered by releaseDate. It has the same filter, grouping and order as kind
            // 4 but returns every column.
            9 -> {
                // With SELECT * and GROUP BY videoId, every column of a grouped row comes from one
                // row of its group that SQLite chooses. If several files share a videoId, path,
                // size and the other per-file values belong to whichever file was picked.
                val _sql =
                    "SELECT * FROM MovieData WHERE collectionId =? AND show=1 GROUP BY videoId ORDER BY releaseDate"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    // Positions are taken by name because SELECT * follows the table's own column
                    // order.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
                    val _columnIndexOfCollectionBackdropPath =
                        getColumnIndexOrThrow(_stmt, "collectionBackdropPath")
                    val _columnIndexOfCollectionId = getColumnIndexOrThrow(_stmt, "collectionId")
                    val _columnIndexOfCollectionName =
                        getColumnIndexOrThrow(_stmt, "collectionName")
                    val _columnIndexOfCollectionPosterPath =
                        getColumnIndexOrThrow(_stmt, "collectionPosterPath")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfCategories = getColumnIndexOrThrow(_stmt, "categories")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfReleaseDate = getColumnIndexOrThrow(_stmt, "releaseDate")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfSeries = getColumnIndexOrThrow(_stmt, "series")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // One MovieData per distinct videoId, in releaseDate order.
                    val _result = mutableListOf<MovieData>()
                    while (_stmt.step()) {
                        val _item: MovieData
                        val _tmpId: Int
                        // The row id is narrowed to Int as in the other MovieData branches.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpVideoName: String
                        _tmpVideoName = _stmt.getText(_columnIndexOfVideoName)
                        val _tmpVoteAverage: Double
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpVideoId: String
                        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                        val _tmpCollectionBackdropPath: String
                        _tmpCollectionBackdropPath =
                            _stmt.getText(_columnIndexOfCollectionBackdropPath)
                        val _tmpCollectionId: String
                        _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                        val _tmpCollectionName: String
                        _tmpCollectionName = _stmt.getText(_columnIndexOfCollectionName)
                        val _tmpCollectionPosterPath: String
                        _tmpCollectionPosterPath =
                            _stmt.getText(_columnIndexOfCollectionPosterPath)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpCategories: String
                        _tmpCategories = _stmt.getText(_columnIndexOfCategories)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpReleaseDate: String
                        _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        // Only the nullable date needs its own check; the other columns are read
                        // directly.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpSeries: String
                        _tmpSeries = _stmt.getText(_columnIndexOfSeries)
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        _item = MovieData(
                            _tmpId,
                            _tmpSourceFiles,
                            _tmpFileName,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpVideoYear,
                            _tmpVideoName,
                            _tmpVoteAverage,
                            _tmpVideoId,
                            _tmpCollectionBackdropPath,
                            _tmpCollectionId,
                            _tmpCollectionName,
                            _tmpCollectionPosterPath,
                            _tmpPosterPath,
                            _tmpCategories,
                            _tmpOverview,
                            _tmpReleaseDate,
                            _tmpRuntime,
                            _tmpBackdropPath,
                            _tmpImdbId,
                            _tmpActor,
                            _tmpPath,
                            _tmpDate,
                            _tmpSubtitlePath,
                            _tmpShow,
                            _tmpSee,
                            _tmpCollection,
                            _tmpSeries,
                            _tmpLogo,
                            _tmpFinish,
                            _tmpTraktId,
                            _tmpCertification,
                            _tmpProductionCompanies,
                            _tmpExternalUrls,
                            _tmpSize,
                            _tmpTagline,
                            _tmpPickCode,
                            _tmpParentId,
                            _tmpLastParentPath,
                            _tmpTmdbid
                        )
                        // Appended in the SQL's order; the list is not sorted again in Kotlin.
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 10 finds one movie by its exact path, or returns null. The limit is written
            // into the SQL as a literal instead of being bound as in kind 6; the effect is the
            // same.
            10 -> {
                val _sql = "SELECT * FROM MovieData WHERE path = ? LIMIT 1"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // Paths are compared as exact text, so a path that differs only in letter case
                    // or a trailing separator does not match.
                    _stmt.bindText(_argIndex, argument)
                    // Lookups run before stepping; a renamed column throws here and the finally
                    // block still closes the statement.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
                    val _columnIndexOfCollectionBackdropPath =
                        getColumnIndexOrThrow(_stmt, "collectionBackdropPath")
                    val _columnIndexOfCollectionId = getColumnIndexOrThrow(_stmt, "collectionId")
                    val _columnIndexOfCollectionName =
                        getColumnIndexOrThrow(_stmt, "collectionName")
                    val _columnIndexOfCollectionPosterPath =
                        getColumnIndexOrThrow(_stmt, "collectionPosterPath")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfCategories = getColumnIndexOrThrow(_stmt, "categories")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfReleaseDate = getColumnIndexOrThrow(_stmt, "releaseDate")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfSeries = getColumnIndexOrThrow(_stmt, "series")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // Holds the single matching row or null.
                    val _result: MovieData?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        // Row id narrowed to Int.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpVideoName: String
                        _tmpVideoName = _stmt.getText(_columnIndexOfVideoName)
                        val _tmpVoteAverage: Double
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpVideoId: String
                        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                        val _tmpCollectionBackdropPath: String
                        _tmpCollectionBackdropPath =
                            _stmt.getText(_columnIndexOfCollectionBackdropPath)
                        val _tmpCollectionId: String
                        _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                        val _tmpCollectionName: String
                        _tmpCollectionName = _stmt.getText(_columnIndexOfCollectionName)
                        val _tmpCollectionPosterPath: String
                        _tmpCollectionPosterPath =
                            _stmt.getText(_columnIndexOfCollectionPosterPath)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpCategories: String
                        _tmpCategories = _stmt.getText(_columnIndexOfCategories)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpReleaseDate: String
                        _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            // A stored date is returned unchanged as a Long.
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpSeries: String
                        _tmpSeries = _stmt.getText(_columnIndexOfSeries)
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        // Same forty-argument order as the other MovieData constructions.
                        _result = MovieData(
                            _tmpId,
                            _tmpSourceFiles,
                            _tmpFileName,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpVideoYear,
                            _tmpVideoName,
                            _tmpVoteAverage,
                            _tmpVideoId,
                            _tmpCollectionBackdropPath,
                            _tmpCollectionId,
                            _tmpCollectionName,
                            _tmpCollectionPosterPath,
                            _tmpPosterPath,
                            _tmpCategories,
                            _tmpOverview,
                            _tmpReleaseDate,
                            _tmpRuntime,
                            _tmpBackdropPath,
                            _tmpImdbId,
                            _tmpActor,
                            _tmpPath,
                            _tmpDate,
                            _tmpSubtitlePath,
                            _tmpShow,
                            _tmpSee,
                            _tmpCollection,
                            _tmpSeries,
                            _tmpLogo,
                            _tmpFinish,
                            _tmpTraktId,
                            _tmpCertification,
                            _tmpProductionCompanies,
                            _tmpExternalUrls,
                            _tmpSize,
                            _tmpTagline,
                            _tmpPickCode,
                            _tmpParentId,
                            _tmpLastParentPath,
                            _tmpTmdbid
                        )
                    } else {
                        // No movie is stored at this path.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 11 returns every MovieData row whose sourceFiles equals the argument, in no
            // defined order. Kind 6 returns only the first of these rows, and kind 2 only a short
            // check record.
            11 -> {
                val _sql = "SELECT * FROM MovieData WHERE sourceFiles = ?"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // Exact text match on sourceFiles.
                    _stmt.bindText(_argIndex, argument)
                    // Resolved on each call, because each call prepares a new statement.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
                    val _columnIndexOfCollectionBackdropPath =
                        getColumnIndexOrThrow(_stmt, "collectionBackdropPath")
                    val _columnIndexOfCollectionId = getColumnIndexOrThrow(_stmt, "collectionId")
                    val _columnIndexOfCollectionName =
                        getColumnIndexOrThrow(_stmt, "collectionName")
                    val _columnIndexOfCollectionPosterPath =
                        getColumnIndexOrThrow(_stmt, "collectionPosterPath")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfCategories = getColumnIndexOrThrow(_stmt, "categories")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfReleaseDate = getColumnIndexOrThrow(_stmt, "releaseDate")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfSeries = getColumnIndexOrThrow(_stmt, "series")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // Several rows can share one sourceFiles value; all of them are kept.
                    val _result = mutableListOf<MovieData>()
                    while (_stmt.step()) {
                        val _item: MovieData
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpVideoName: String
                        _tmpVideoName = _stmt.getText(_columnIndexOfVideoName)
                        val _tmpVoteAverage: Double
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpVideoId: String
                        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                        val _tmpCollectionBackdropPath: String
                        _tmpCollectionBackdropPath =
                            _stmt.getText(_columnIndexOfCollectionBackdropPath)
                        val _tmpCollectionId: String
                        _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                        val _tmpCollectionName: String
                        _tmpCollectionName = _stmt.getText(_columnIndexOfCollectionName)
                        val _tmpCollectionPosterPath: String
                        _tmpCollectionPosterPath =
                            _stmt.getText(_columnIndexOfCollectionPosterPath)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpCategories: String
                        _tmpCategories = _stmt.getText(_columnIndexOfCategories)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpReleaseDate: String
                        _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        // A NULL date becomes null.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpSeries: String
                        _tmpSeries = _stmt.getText(_columnIndexOfSeries)
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        _item = MovieData(
                            _tmpId,
                            _tmpSourceFiles,
                            _tmpFileName,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpVideoYear,
                            _tmpVideoName,
                            _tmpVoteAverage,
                            _tmpVideoId,
                            _tmpCollectionBackdropPath,
                            _tmpCollectionId,
                            _tmpCollectionName,
                            _tmpCollectionPosterPath,
                            _tmpPosterPath,
                            _tmpCategories,
                            _tmpOverview,
                            _tmpReleaseDate,
                            _tmpRuntime,
                            _tmpBackdropPath,
                            _tmpImdbId,
                            _tmpActor,
                            _tmpPath,
                            _tmpDate,
                            _tmpSubtitlePath,
                            _tmpShow,
                            _tmpSee,
                            _tmpCollection,
                            _tmpSeries,
                            _tmpLogo,
                            _tmpFinish,
                            _tmpTraktId,
                            _tmpCertification,
                            _tmpProductionCompanies,
                            _tmpExternalUrls,
                            _tmpSize,
                            _tmpTagline,
                            _tmpPickCode,
                            _tmpParentId,
                            _tmpLastParentPath,
                            _tmpTmdbid
                        )
                        // Added in step order.
                        _result.add(_item)
                    }
                    // Empty when nothing matches.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 12 lists all movies of one source sorted by voteAverage, highest first; it uses
            // the same filter as kind 7 with a different order.
            12 -> {
                // Rows with equal voteAverage have no defined order among themselves, and under
                // DESC any NULL voteAverage sorts last.
                val _sql = "SELECT * FROM MovieData WHERE sourceId =? ORDER BY voteAverage DESC"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // One text binding for the sourceId.
                    _stmt.bindText(_argIndex, argument)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
                    val _columnIndexOfCollectionBackdropPath =
                        getColumnIndexOrThrow(_stmt, "collectionBackdropPath")
                    val _columnIndexOfCollectionId = getColumnIndexOrThrow(_stmt, "collectionId")
                    val _columnIndexOfCollectionName =
                        getColumnIndexOrThrow(_stmt, "collectionName")
                    val _columnIndexOfCollectionPosterPath =
                        getColumnIndexOrThrow(_stmt, "collectionPosterPath")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfCategories = getColumnIndexOrThrow(_stmt, "categories")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfReleaseDate = getColumnIndexOrThrow(_stmt, "releaseDate")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfSeries = getColumnIndexOrThrow(_stmt, "series")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // The list keeps the rating order that SQLite produced.
                    val _result = mutableListOf<MovieData>()
                    while (_stmt.step()) {
                        val _item: MovieData
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpVideoName: String
                        _tmpVideoName = _stmt.getText(_columnIndexOfVideoName)
                        val _tmpVoteAverage: Double
                        // voteAverage, this branch's sort key, is read as a Double into the row.
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpVideoId: String
                        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                        val _tmpCollectionBackdropPath: String
                        _tmpCollectionBackdropPath =
                            _stmt.getText(_columnIndexOfCollectionBackdropPath)
                        val _tmpCollectionId: String
                        _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                        val _tmpCollectionName: String
                        _tmpCollectionName = _stmt.getText(_columnIndexOfCollectionName)
                        val _tmpCollectionPosterPath: String
                        _tmpCollectionPosterPath =
                            _stmt.getText(_columnIndexOfCollectionPosterPath)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpCategories: String
                        _tmpCategories = _stmt.getText(_columnIndexOfCategories)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpReleaseDate: String
                        _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        // date keeps the NULL-to-null rule.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpSeries: String
                        _tmpSeries = _stmt.getText(_columnIndexOfSeries)
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        _item = MovieData(
                            _tmpId,
                            _tmpSourceFiles,
                            _tmpFileName,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpVideoYear,
                            _tmpVideoName,
                            _tmpVoteAverage,
                            _tmpVideoId,
                            _tmpCollectionBackdropPath,
                            _tmpCollectionId,
                            _tmpCollectionName,
                            _tmpCollectionPosterPath,
                            _tmpPosterPath,
                            _tmpCategories,
                            _tmpOverview,
                            _tmpReleaseDate,
                            _tmpRuntime,
                            _tmpBackdropPath,
                            _tmpImdbId,
                            _tmpActor,
                            _tmpPath,
                            _tmpDate,
                            _tmpSubtitlePath,
                            _tmpShow,
                            _tmpSee,
                            _tmpCollection,
                            _tmpSeries,
                            _tmpLogo,
                            _tmpFinish,
                            _tmpTraktId,
                            _tmpCertification,
                            _tmpProductionCompanies,
                            _tmpExternalUrls,
                            _tmpSize,
                            _tmpTagline,
                            _tmpPickCode,
                            _tmpParentId,
                            _tmpLastParentPath,
                            _tmpTmdbid
                        )
                        // Appended in descending rating order.
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 13 returns only the playback fields of one history entry, its id,
            // progressTotal, progress and player, as a PlayHistoryPlayer, or null.
            13 -> {
                // The history id is compared with the argument as text; it is read as text below,
                // unlike the integer ids of MovieData and TvData.
                val _sql = "SELECT id, progressTotal,progress,player FROM PlayHistoryData WHERE id=?"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // A single text binding for the id.
                    _stmt.bindText(_argIndex, argument)
                    val _result: PlayHistoryPlayer?
                    if (_stmt.step()) {
                        val _tmpId: String
                        // Positions follow the SELECT list: 0 id, 1 progressTotal, 2 progress, 3
                        // player.
                        _tmpId = _stmt.getText(0)
                        val _tmpProgressTotal: Int
                        // progressTotal comes before progress in both the SELECT list and the
                        // constructor call; keeping both orders matched stops the two values from
                        // being swapped.
                        _tmpProgressTotal = _stmt.getLong(1).toInt()
                        val _tmpProgress: Int
                        _tmpProgress = _stmt.getLong(2).toInt()
                        val _tmpPlayer: String
                        _tmpPlayer = _stmt.getText(3)
                        // Arguments in the order id, progressTotal, progress, player.
                        _result = PlayHistoryPlayer(_tmpId, _tmpProgressTotal, _tmpProgress, _tmpPlayer)
                    } else {
                        // No history entry has this id.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 14 returns the full PlayHistoryData entry for an id, or null. Kind 17 runs the
            // same SQL with the same mapping, so both give equal results for the same argument.
            14 -> {
                val _sql = "SELECT * FROM PlayHistoryData WHERE id=?"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    // The seventeen columns of the PlayHistoryData constructor are resolved by
                    // name.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
                    val _columnIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal =
                        getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfSubtitle = getColumnIndexOrThrow(_stmt, "subtitle")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfPlayer = getColumnIndexOrThrow(_stmt, "player")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfImdb = getColumnIndexOrThrow(_stmt, "imdb")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _result: PlayHistoryData?
                    if (_stmt.step()) {
                        val _tmpId: String
                        // The history id is text and is read directly, without narrowing.
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpVideoId: String
                        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                        val _tmpVideoName: String
                        _tmpVideoName = _stmt.getText(_columnIndexOfVideoName)
                        val _tmpType: String
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpProgress: Int
                        // progress and progressTotal are narrowed to Int for this table, whereas
                        // TvData keeps its progress columns as Long.
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                        val _tmpProgressTotal: Int
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal).toInt()
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        val _tmpSubtitle: String
                        _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
                        // As in the other tables, only date is nullable.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpPlayer: String
                        _tmpPlayer = _stmt.getText(_columnIndexOfPlayer)
                        val _tmpFinish: Boolean
                        // finish uses the non-zero-means-true rule.
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpImdb: String
                        _tmpImdb = _stmt.getText(_columnIndexOfImdb)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        // Seventeen arguments in table order.
                        _result = PlayHistoryData(
                            _tmpId,
                            _tmpVideoId,
                            _tmpVideoName,
                            _tmpType,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpBackdropPath,
                            _tmpProgress,
                            _tmpProgressTotal,
                            _tmpPath,
                            _tmpSubtitle,
                            _tmpDate,
                            _tmpPlayer,
                            _tmpFinish,
                            _tmpLogo,
                            _tmpImdb,
                            _tmpShow
                        )
                    } else {
                        // An unknown id gives null.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 15 lists every history entry of one source, in no defined order.
            15 -> {
                val _sql = "SELECT * FROM PlayHistoryData WHERE sourceId=?"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // One binding; sourceId is compared as text.
                    _stmt.bindText(_argIndex, argument)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
                    val _columnIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal =
                        getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfSubtitle = getColumnIndexOrThrow(_stmt, "subtitle")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfPlayer = getColumnIndexOrThrow(_stmt, "player")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfImdb = getColumnIndexOrThrow(_stmt, "imdb")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    // Holds every matching history entry.
                    val _result = mutableListOf<PlayHistoryData>()
                    while (_stmt.step()) {
                        val _item: PlayHistoryData
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpVideoId: String
                        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                        val _tmpVideoName: String
                        _tmpVideoName = _stmt.getText(_columnIndexOfVideoName)
                        val _tmpType: String
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpProgress: Int
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                        val _tmpProgressTotal: Int
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal).toInt()
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        val _tmpSubtitle: String
                        _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpPlayer: String
                        _tmpPlayer = _stmt.getText(_columnIndexOfPlayer)
                        val _tmpFinish: Boolean
                        // finish and show both read as true for any non-zero value.
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpImdb: String
                        _tmpImdb = _stmt.getText(_columnIndexOfImdb)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        // Same seventeen-argument order as the single-row history branches.
                        _item = PlayHistoryData(
                            _tmpId,
                            _tmpVideoId,
                            _tmpVideoName,
                            _tmpType,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpBackdropPath,
                            _tmpProgress,
                            _tmpProgressTotal,
                            _tmpPath,
                            _tmpSubtitle,
                            _tmpDate,
                            _tmpPlayer,
                            _tmpFinish,
                            _tmpLogo,
                            _tmpImdb,
                            _tmpShow
                        )
                        _result.add(_item)
                    }
                    // Empty for a source with no history.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 16 lists the history entries of type tv for one videoId, newest date first.
            16 -> {
                // Under DESC, entries with a NULL date come after all dated ones; entries with
                // equal dates have no defined order.
                val _sql = "SELECT * FROM PlayHistoryData WHERE type=? AND videoId=? ORDER By date DESC"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // The first placeholder takes the fixed string tv and the argument fills the
                    // second. Bindings follow the placeholder order in the SQL, so swapping them
                    // would compare type with the videoId.
                    _stmt.bindText(_argIndex, "tv")
                    _argIndex = 2
                    // videoId is compared as text.
                    _stmt.bindText(_argIndex, argument)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
                    val _columnIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal =
                        getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfSubtitle = getColumnIndexOrThrow(_stmt, "subtitle")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfPlayer = getColumnIndexOrThrow(_stmt, "player")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfImdb = getColumnIndexOrThrow(_stmt, "imdb")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    // Newest first, as ordered by SQLite.
                    val _result = mutableListOf<PlayHistoryData>()
                    while (_stmt.step()) {
                        val _item: PlayHistoryData
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpVideoId: String
                        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                        val _tmpVideoName: String
                        _tmpVideoName = _stmt.getText(_columnIndexOfVideoName)
                        val _tmpType: String
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpProgress: Int
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                        val _tmpProgressTotal: Int
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal).toInt()
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        val _tmpSubtitle: String
                        _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpPlayer: String
                        _tmpPlayer = _stmt.getText(_columnIndexOfPlayer)
                        val _tmpFinish: Boolean
                        // finish is true for any non-zero value.
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpImdb: String
                        _tmpImdb = _stmt.getText(_columnIndexOfImdb)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        _item = PlayHistoryData(
                            _tmpId,
                            _tmpVideoId,
                            _tmpVideoName,
                            _tmpType,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpBackdropPath,
                            _tmpProgress,
                            _tmpProgressTotal,
                            _tmpPath,
                            _tmpSubtitle,
                            _tmpDate,
                            _tmpPlayer,
                            _tmpFinish,
                            _tmpLogo,
                            _tmpImdb,
                            _tmpShow
                        )
                        // Appended in date order.
                        _result.add(_item)
                    }
                    // Empty when the video has no tv-type history.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 17 runs the same query by id and the same full PlayHistoryData mapping as kind
            // 14, so both kinds give equal results for the same argument.
            17 -> {
                val _sql = "SELECT * FROM PlayHistoryData WHERE id=?"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // A single text binding for the id.
                    _stmt.bindText(_argIndex, argument)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
                    val _columnIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal =
                        getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfSubtitle = getColumnIndexOrThrow(_stmt, "subtitle")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfPlayer = getColumnIndexOrThrow(_stmt, "player")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfImdb = getColumnIndexOrThrow(_stmt, "imdb")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    // The first matching row or null.
                    val _result: PlayHistoryData?
                    if (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpVideoId: String
                        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                        val _tmpVideoName: String
                        _tmpVideoName = _stmt.getText(_columnIndexOfVideoName)
                        val _tmpType: String
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpProgress: Int
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                        val _tmpProgressTotal: Int
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal).toInt()
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        val _tmpSubtitle: String
                        _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            // A stored date is returned unchanged.
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpPlayer: String
                        _tmpPlayer = _stmt.getText(_columnIndexOfPlayer)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpImdb: String
                        _tmpImdb = _stmt.getText(_columnIndexOfImdb)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        // Seventeen arguments in table order.
                        _result = PlayHistoryData(
                            _tmpId,
                            _tmpVideoId,
                            _tmpVideoName,
                            _tmpType,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpBackdropPath,
                            _tmpProgress,
                            _tmpProgressTotal,
                            _tmpPath,
                            _tmpSubtitle,
                            _tmpDate,
                            _tmpPlayer,
                            _tmpFinish,
                            _tmpLogo,
                            _tmpImdb,
                            _tmpShow
                        )
                    } else {
                        // No entry has this id.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 18 lists TvData rows whose fileName equals the argument and whose tvID is the
            // empty string.
            18 -> {
                // tvID = '' matches only an empty string. A NULL tvID equals nothing in SQL, so
                // those rows are left out as well. Kind 25 drops this condition and kind 26 uses
                // its opposite.
                val _sql = "SELECT * FROM TvData WHERE fileName = ? AND tvID = '' "
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    // Forty-five columns, one per TvData constructor parameter, are resolved by
                    // name.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvID = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath =
                        getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath =
                        getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview =
                        getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal =
                        getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber =
                        getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount =
                        getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // Every matching row becomes one TvData.
                    val _result = mutableListOf<TvData>()
                    while (_stmt.step()) {
                        val _item: TvData
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpTvID: String
                        _tmpTvID = _stmt.getText(_columnIndexOfTvID)
                        val _tmpTvName: String
                        _tmpTvName = _stmt.getText(_columnIndexOfTvName)
                        val _tmpTvSeason: Int
                        // Season and episode numbers are narrowed to Int.
                        _tmpTvSeason = _stmt.getLong(_columnIndexOfTvSeason).toInt()
                        val _tmpTvEpisode: Int
                        _tmpTvEpisode = _stmt.getLong(_columnIndexOfTvEpisode).toInt()
                        val _tmpGenreIds: String
                        _tmpGenreIds = _stmt.getText(_columnIndexOfGenreIds)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpFirstAirDate: String
                        _tmpFirstAirDate = _stmt.getText(_columnIndexOfFirstAirDate)
                        val _tmpVoteAverage: Double
                        // voteAverage is read as a Double.
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpTvSeasonPosterPath: String
                        _tmpTvSeasonPosterPath = _stmt.getText(_columnIndexOfTvSeasonPosterPath)
                        val _tmpTvEpisodeName: String
                        _tmpTvEpisodeName = _stmt.getText(_columnIndexOfTvEpisodeName)
                        val _tmpTvEpisodePosterPath: String
                        _tmpTvEpisodePosterPath = _stmt.getText(_columnIndexOfTvEpisodePosterPath)
                        val _tmpTvEpisodeOverview: String
                        _tmpTvEpisodeOverview = _stmt.getText(_columnIndexOfTvEpisodeOverview)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpProgress: Long
                        // progress and progressTotal stay as Long here, unlike the Int fields of
                        // PlayHistoryData.
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
                        val _tmpProgressTotal: Long
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpSeasonTotalNumber: Int
                        // seasonTotalNumber and unplayedItemCount are narrowed to Int.
                        _tmpSeasonTotalNumber = _stmt.getLong(_columnIndexOfSeasonTotalNumber).toInt()
                        val _tmpUnplayedItemCount: Int
                        _tmpUnplayedItemCount = _stmt.getLong(_columnIndexOfUnplayedItemCount).toInt()
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        // Forty-five positional arguments. Putting several on one line does not
                        // change their order, which must match TvData's parameters.
                        _item = TvData(
                            _tmpId, _tmpSourceFiles, _tmpFileName, _tmpSourceType, _tmpSourceId,
                            _tmpVideoYear, _tmpTvID, _tmpTvName, _tmpTvSeason, _tmpTvEpisode,
                            _tmpGenreIds, _tmpPosterPath, _tmpBackdropPath, _tmpOverview, _tmpFirstAirDate,
                            _tmpVoteAverage, _tmpTvSeasonPosterPath, _tmpTvEpisodeName, _tmpTvEpisodePosterPath,
                            _tmpTvEpisodeOverview, _tmpRuntime, _tmpImdbId, _tmpActor, _tmpPath, _tmpDate,
                            _tmpSubtitlePath, _tmpShow, _tmpSee, _tmpCollection, _tmpLogo,
                            _tmpProgress, _tmpProgressTotal, _tmpFinish, _tmpTraktId, _tmpCertification,
                            _tmpProductionCompanies, _tmpExternalUrls, _tmpSize, _tmpTagline,
                            _tmpSeasonTotalNumber, _tmpUnplayedItemCount, _tmpPickCode, _tmpParentId,
                            _tmpLastParentPath, _tmpTmdbid
                        )
                        _result.add(_item)
                    }
                    // Empty when the fileName has no rows without a tvID.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 19 finds one TvData row by exact path, or null; the limit is written into the
            // SQL.
            19 -> {
                val _sql = "SELECT * FROM TvData WHERE path = ? LIMIT 1"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // Exact text match on path.
                    _stmt.bindText(_argIndex, argument)
                    // Lookups run before the first step; a missing column throws and the finally
                    // block closes the statement.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvID = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath =
                        getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath =
                        getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview =
                        getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal =
                        getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber =
                        getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount =
                        getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // At most one row is read.
                    val _result: TvData?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpTvID: String
                        _tmpTvID = _stmt.getText(_columnIndexOfTvID)
                        val _tmpTvName: String
                        _tmpTvName = _stmt.getText(_columnIndexOfTvName)
                        val _tmpTvSeason: Int
                        _tmpTvSeason = _stmt.getLong(_columnIndexOfTvSeason).toInt()
                        val _tmpTvEpisode: Int
                        _tmpTvEpisode = _stmt.getLong(_columnIndexOfTvEpisode).toInt()
                        val _tmpGenreIds: String
                        _tmpGenreIds = _stmt.getText(_columnIndexOfGenreIds)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpFirstAirDate: String
                        _tmpFirstAirDate = _stmt.getText(_columnIndexOfFirstAirDate)
                        val _tmpVoteAverage: Double
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpTvSeasonPosterPath: String
                        _tmpTvSeasonPosterPath = _stmt.getText(_columnIndexOfTvSeasonPosterPath)
                        val _tmpTvEpisodeName: String
                        _tmpTvEpisodeName = _stmt.getText(_columnIndexOfTvEpisodeName)
                        val _tmpTvEpisodePosterPath: String
                        _tmpTvEpisodePosterPath = _stmt.getText(_columnIndexOfTvEpisodePosterPath)
                        val _tmpTvEpisodeOverview: String
                        _tmpTvEpisodeOverview = _stmt.getText(_columnIndexOfTvEpisodeOverview)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        // A NULL date stays null.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpProgress: Long
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
                        val _tmpProgressTotal: Long
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpSeasonTotalNumber: Int
                        _tmpSeasonTotalNumber = _stmt.getLong(_columnIndexOfSeasonTotalNumber).toInt()
                        val _tmpUnplayedItemCount: Int
                        _tmpUnplayedItemCount = _stmt.getLong(_columnIndexOfUnplayedItemCount).toInt()
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        // Same forty-five-argument order as kind 18.
                        _result = TvData(
                            _tmpId,
                            _tmpSourceFiles,
                            _tmpFileName,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpVideoYear,
                            _tmpTvID,
                            _tmpTvName,
                            _tmpTvSeason,
                            _tmpTvEpisode,
                            _tmpGenreIds,
                            _tmpPosterPath,
                            _tmpBackdropPath,
                            _tmpOverview,
                            _tmpFirstAirDate,
                            _tmpVoteAverage,
                            _tmpTvSeasonPosterPath,
                            _tmpTvEpisodeName,
                            _tmpTvEpisodePosterPath,
                            _tmpTvEpisodeOverview,
                            _tmpRuntime,
                            _tmpImdbId,
                            _tmpActor,
                            _tmpPath,
                            _tmpDate,
                            _tmpSubtitlePath,
                            _tmpShow,
                            _tmpSee,
                            _tmpCollection,
                            _tmpLogo,
                            _tmpProgress,
                            _tmpProgressTotal,
                            _tmpFinish,
                            _tmpTraktId,
                            _tmpCertification,
                            _tmpProductionCompanies,
                            _tmpExternalUrls,
                            _tmpSize,
                            _tmpTagline,
                            _tmpSeasonTotalNumber,
                            _tmpUnplayedItemCount,
                            _tmpPickCode,
                            _tmpParentId,
                            _tmpLastParentPath,
                            _tmpTmdbid
                        )
                    } else {
                        // No episode is stored at this path.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 20 returns the first TvData row whose sourceFiles equals the argument, or null,
            // with the limit bound as a parameter as in kind 6.
            20 -> {
                val _sql = "SELECT * FROM TvData WHERE sourceFiles = ? LIMIT ?"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    // The limit of 1 goes into the second placeholder.
                    _argIndex = 2
                    val _tmp = 1
                    _stmt.bindLong(_argIndex, _tmp.toLong())
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvID = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath =
                        getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath =
                        getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview =
                        getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal =
                        getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber =
                        getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount =
                        getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // One step decides the result: a row gives a TvData, no row gives null.
                    val _result: TvData?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpTvID: String
                        _tmpTvID = _stmt.getText(_columnIndexOfTvID)
                        val _tmpTvName: String
                        _tmpTvName = _stmt.getText(_columnIndexOfTvName)
                        val _tmpTvSeason: Int
                        _tmpTvSeason = _stmt.getLong(_columnIndexOfTvSeason).toInt()
                        val _tmpTvEpisode: Int
                        _tmpTvEpisode = _stmt.getLong(_columnIndexOfTvEpisode).toInt()
                        val _tmpGenreIds: String
                        _tmpGenreIds = _stmt.getText(_columnIndexOfGenreIds)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpFirstAirDate: String
                        _tmpFirstAirDate = _stmt.getText(_columnIndexOfFirstAirDate)
                        val _tmpVoteAverage: Double
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpTvSeasonPosterPath: String
                        _tmpTvSeasonPosterPath = _stmt.getText(_columnIndexOfTvSeasonPosterPath)
                        val _tmpTvEpisodeName: String
                        _tmpTvEpisodeName = _stmt.getText(_columnIndexOfTvEpisodeName)
                        val _tmpTvEpisodePosterPath: String
                        _tmpTvEpisodePosterPath = _stmt.getText(_columnIndexOfTvEpisodePosterPath)
                        val _tmpTvEpisodeOverview: String
                        _tmpTvEpisodeOverview = _stmt.getText(_columnIndexOfTvEpisodeOverview)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        // A NULL date becomes null.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpProgress: Long
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
                        val _tmpProgressTotal: Long
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpSeasonTotalNumber: Int
                        _tmpSeasonTotalNumber = _stmt.getLong(_columnIndexOfSeasonTotalNumber).toInt()
                        val _tmpUnplayedItemCount: Int
                        _tmpUnplayedItemCount = _stmt.getLong(_columnIndexOfUnplayedItemCount).toInt()
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        // Forty-five arguments in table order.
                        _result = TvData(
                            _tmpId,
                            _tmpSourceFiles,
                            _tmpFileName,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpVideoYear,
                            _tmpTvID,
                            _tmpTvName,
                            _tmpTvSeason,
                            _tmpTvEpisode,
                            _tmpGenreIds,
                            _tmpPosterPath,
                            _tmpBackdropPath,
                            _tmpOverview,
                            _tmpFirstAirDate,
                            _tmpVoteAverage,
                            _tmpTvSeasonPosterPath,
                            _tmpTvEpisodeName,
                            _tmpTvEpisodePosterPath,
                            _tmpTvEpisodeOverview,
                            _tmpRuntime,
                            _tmpImdbId,
                            _tmpActor,
                            _tmpPath,
                            _tmpDate,
                            _tmpSubtitlePath,
                            _tmpShow,
                            _tmpSee,
                            _tmpCollection,
                            _tmpLogo,
                            _tmpProgress,
                            _tmpProgressTotal,
                            _tmpFinish,
                            _tmpTraktId,
                            _tmpCertification,
                            _tmpProductionCompanies,
                            _tmpExternalUrls,
                            _tmpSize,
                            _tmpTagline,
                            _tmpSeasonTotalNumber,
                            _tmpUnplayedItemCount,
                            _tmpPickCode,
                            _tmpParentId,
                            _tmpLastParentPath,
                            _tmpTmdbid
                        )
                    } else {
                        // No episode has this sourceFiles value.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 21 returns the id of the first TvData row with the given tvID, or null. There
            // is no ORDER BY, so when a series has several rows the id belongs to whichever row
            // SQLite yields first.
            21 -> {
                val _sql = "SELECT id FROM TvData WHERE tvID = ?"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // tvID is compared as text.
                    _stmt.bindText(_argIndex, argument)
                    // Null means either no row or a NULL id; the caller sees both the same way.
                    val _result: Int?
                    if (_stmt.step()) {
                        // The NULL check comes first so a NULL id does not read as 0.
                        val _tmp: Int?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(0).toInt()
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    // The statement is not stepped past the first row.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 22 lists every TvData row of one tvID in no defined order. Kind 28 runs the
            // same query, differing only in spacing in the SQL, and kind 24 reduces it to one row
            // per season.
            22 -> {
                val _sql = "SELECT * FROM TvData WHERE tvID = ?"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // A single text binding for tvID.
                    _stmt.bindText(_argIndex, argument)
                    // Resolved by name because SELECT * follows the table's column order.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvID = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath =
                        getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath =
                        getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview =
                        getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal =
                        getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber =
                        getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount =
                        getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // Holds every row of the series.
                    val _result = mutableListOf<TvData>()
                    while (_stmt.step()) {
                        val _item: TvData
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpTvID: String
                        _tmpTvID = _stmt.getText(_columnIndexOfTvID)
                        val _tmpTvName: String
                        _tmpTvName = _stmt.getText(_columnIndexOfTvName)
                        val _tmpTvSeason: Int
                        // tvSeason is narrowed to Int.
                        _tmpTvSeason = _stmt.getLong(_columnIndexOfTvSeason).toInt()
                        val _tmpTvEpisode: Int
                        _tmpTvEpisode = _stmt.getLong(_columnIndexOfTvEpisode).toInt()
                        val _tmpGenreIds: String
                        _tmpGenreIds = _stmt.getText(_columnIndexOfGenreIds)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpFirstAirDate: String
                        _tmpFirstAirDate = _stmt.getText(_columnIndexOfFirstAirDate)
                        val _tmpVoteAverage: Double
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpTvSeasonPosterPath: String
                        _tmpTvSeasonPosterPath = _stmt.getText(_columnIndexOfTvSeasonPosterPath)
                        val _tmpTvEpisodeName: String
                        _tmpTvEpisodeName = _stmt.getText(_columnIndexOfTvEpisodeName)
                        val _tmpTvEpisodePosterPath: String
                        _tmpTvEpisodePosterPath = _stmt.getText(_columnIndexOfTvEpisodePosterPath)
                        val _tmpTvEpisodeOverview: String
                        _tmpTvEpisodeOverview = _stmt.getText(_columnIndexOfTvEpisodeOverview)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        // A NULL date becomes null.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpProgress: Long
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
                        val _tmpProgressTotal: Long
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpSeasonTotalNumber: Int
                        _tmpSeasonTotalNumber = _stmt.getLong(_columnIndexOfSeasonTotalNumber).toInt()
                        val _tmpUnplayedItemCount: Int
                        _tmpUnplayedItemCount = _stmt.getLong(_columnIndexOfUnplayedItemCount).toInt()
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        // Forty-five arguments.
                        _item = TvData(
                            _tmpId,
                            _tmpSourceFiles,
                            _tmpFileName,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpVideoYear,
                            _tmpTvID,
                            _tmpTvName,
                            _tmpTvSeason,
                            _tmpTvEpisode,
                            _tmpGenreIds,
                            _tmpPosterPath,
                            _tmpBackdropPath,
                            _tmpOverview,
                            _tmpFirstAirDate,
                            _tmpVoteAverage,
                            _tmpTvSeasonPosterPath,
                            _tmpTvEpisodeName,
                            _tmpTvEpisodePosterPath,
                            _tmpTvEpisodeOverview,
                            _tmpRuntime,
                            _tmpImdbId,
                            _tmpActor,
                            _tmpPath,
                            _tmpDate,
                            _tmpSubtitlePath,
                            _tmpShow,
                            _tmpSee,
                            _tmpCollection,
                            _tmpLogo,
                            _tmpProgress,
                            _tmpProgressTotal,
                            _tmpFinish,
                            _tmpTraktId,
                            _tmpCertification,
                            _tmpProductionCompanies,
                            _tmpExternalUrls,
                            _tmpSize,
                            _tmpTagline,
                            _tmpSeasonTotalNumber,
                            _tmpUnplayedItemCount,
                            _tmpPickCode,
                            _tmpParentId,
                            _tmpLastParentPath,
                            _tmpTmdbid
                        )
                        _result.add(_item)
                    }
                    // Empty when the tvID is unknown.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 23 mirrors kind 2 for TvData: it checks whether an episode exists for a
            // sourceFiles value and returns VideoCheckData with a literal isTv of 1, or null.
            23 -> {
                val _sql =
                    "SELECT id,path,sourceFiles,1 as isTv FROM TvData WHERE sourceFiles = ?"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // Only sourceFiles is bound.
                    _stmt.bindText(_argIndex, argument)
                    val _result: VideoCheckData?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        // Positions follow the SELECT list: 0 id, 1 path, 2 sourceFiles, 3 isTv.
                        _tmpId = _stmt.getLong(0).toInt()
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(1)
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(2)
                        val _tmpIsTv: Boolean
                        // The literal 1 makes this true for every row this branch returns.
                        _tmpIsTv = _stmt.getLong(3).toInt() != 0
                        // sourceFiles is passed before path, the reverse of the SELECT order, as
                        // in kind 2.
                        _result = VideoCheckData(_tmpId, _tmpSourceFiles, _tmpPath, _tmpIsTv)
                    } else {
                        // No TvData row has this sourceFiles value.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 24 returns one TvData row per season of a series, in ascending season order.
            24 -> {
                // GROUP BY tvSeason keeps one row per season that SQLite chooses, so episode-level
                // fields such as tvEpisode, tvEpisodeName and path come from an unspecified
                // episode of that season. For rows in seasons 2, 1 and 2, the result has two rows:
                // season 1, then season 2.
                val _sql =
                    "SELECT * FROM TvData WHERE tvID=?  GROUP By tvSeason  ORDER BY tvSeason ASC"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // A single text binding for tvID.
                    _stmt.bindText(_argIndex, argument)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvID = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath =
                        getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath =
                        getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview =
                        getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal =
                        getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber =
                        getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount =
                        getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // One entry per distinct season.
                    val _result = mutableListOf<TvData>()
                    while (_stmt.step()) {
                        val _item: TvData
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpTvID: String
                        _tmpTvID = _stmt.getText(_columnIndexOfTvID)
                        val _tmpTvName: String
                        _tmpTvName = _stmt.getText(_columnIndexOfTvName)
                        val _tmpTvSeason: Int
                        // tvSeason, the grouping and sort key, is narrowed to Int.
                        _tmpTvSeason = _stmt.getLong(_columnIndexOfTvSeason).toInt()
                        val _tmpTvEpisode: Int
                        _tmpTvEpisode = _stmt.getLong(_columnIndexOfTvEpisode).toInt()
                        val _tmpGenreIds: String
                        _tmpGenreIds = _stmt.getText(_columnIndexOfGenreIds)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpFirstAirDate: String
                        _tmpFirstAirDate = _stmt.getText(_columnIndexOfFirstAirDate)
                        val _tmpVoteAverage: Double
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpTvSeasonPosterPath: String
                        _tmpTvSeasonPosterPath = _stmt.getText(_columnIndexOfTvSeasonPosterPath)
                        val _tmpTvEpisodeName: String
                        _tmpTvEpisodeName = _stmt.getText(_columnIndexOfTvEpisodeName)
                        val _tmpTvEpisodePosterPath: String
                        _tmpTvEpisodePosterPath = _stmt.getText(_columnIndexOfTvEpisodePosterPath)
                        val _tmpTvEpisodeOverview: String
                        _tmpTvEpisodeOverview = _stmt.getText(_columnIndexOfTvEpisodeOverview)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpProgress: Long
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
                        val _tmpProgressTotal: Long
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpSeasonTotalNumber: Int
                        _tmpSeasonTotalNumber = _stmt.getLong(_columnIndexOfSeasonTotalNumber).toInt()
                        val _tmpUnplayedItemCount: Int
                        _tmpUnplayedItemCount = _stmt.getLong(_columnIndexOfUnplayedItemCount).toInt()
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        // Forty-five arguments.
                        _item = TvData(
                            _tmpId,
                            _tmpSourceFiles,
                            _tmpFileName,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpVideoYear,
                            _tmpTvID,
                            _tmpTvName,
                            _tmpTvSeason,
                            _tmpTvEpisode,
                            _tmpGenreIds,
                            _tmpPosterPath,
                            _tmpBackdropPath,
                            _tmpOverview,
                            _tmpFirstAirDate,
                            _tmpVoteAverage,
                            _tmpTvSeasonPosterPath,
                            _tmpTvEpisodeName,
                            _tmpTvEpisodePosterPath,
                            _tmpTvEpisodeOverview,
                            _tmpRuntime,
                            _tmpImdbId,
                            _tmpActor,
                            _tmpPath,
                            _tmpDate,
                            _tmpSubtitlePath,
                            _tmpShow,
                            _tmpSee,
                            _tmpCollection,
                            _tmpLogo,
                            _tmpProgress,
                            _tmpProgressTotal,
                            _tmpFinish,
                            _tmpTraktId,
                            _tmpCertification,
                            _tmpProductionCompanies,
                            _tmpExternalUrls,
                            _tmpSize,
                            _tmpTagline,
                            _tmpSeasonTotalNumber,
                            _tmpUnplayedItemCount,
                            _tmpPickCode,
                            _tmpParentId,
                            _tmpLastParentPath,
                            _tmpTmdbid
                        )
                        _result.add(_item)
                    }
                    // Empty for an unknown tvID.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 25 lists every TvData row with the given fileName, whatever its tvID. Kind 18
            // keeps only the rows with an empty tvID, and the fallback branch groups these same
            // rows by season.
            25 -> {
                val _sql = "SELECT * FROM TvData WHERE fileName = ?"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // Exact text match on fileName.
                    _stmt.bindText(_argIndex, argument)
                    // Lookups are done by name.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvID = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath =
                        getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath =
                        getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview =
                        getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal =
                        getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber =
                        getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount =
                        getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // Holds every match.
                    val _result = mutableListOf<TvData>()
                    while (_stmt.step()) {
                        val _item: TvData
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpTvID: String
                        _tmpTvID = _stmt.getText(_columnIndexOfTvID)
                        val _tmpTvName: String
                        _tmpTvName = _stmt.getText(_columnIndexOfTvName)
                        val _tmpTvSeason: Int
                        _tmpTvSeason = _stmt.getLong(_columnIndexOfTvSeason).toInt()
                        val _tmpTvEpisode: Int
                        _tmpTvEpisode = _stmt.getLong(_columnIndexOfTvEpisode).toInt()
                        val _tmpGenreIds: String
                        _tmpGenreIds = _stmt.getText(_columnIndexOfGenreIds)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpFirstAirDate: String
                        _tmpFirstAirDate = _stmt.getText(_columnIndexOfFirstAirDate)
                        val _tmpVoteAverage: Double
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpTvSeasonPosterPath: String
                        _tmpTvSeasonPosterPath = _stmt.getText(_columnIndexOfTvSeasonPosterPath)
                        val _tmpTvEpisodeName: String
                        _tmpTvEpisodeName = _stmt.getText(_columnIndexOfTvEpisodeName)
                        val _tmpTvEpisodePosterPath: String
                        _tmpTvEpisodePosterPath = _stmt.getText(_columnIndexOfTvEpisodePosterPath)
                        val _tmpTvEpisodeOverview: String
                        _tmpTvEpisodeOverview = _stmt.getText(_columnIndexOfTvEpisodeOverview)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        // A NULL date becomes null.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpProgress: Long
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
                        val _tmpProgressTotal: Long
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpSeasonTotalNumber: Int
                        _tmpSeasonTotalNumber = _stmt.getLong(_columnIndexOfSeasonTotalNumber).toInt()
                        val _tmpUnplayedItemCount: Int
                        _tmpUnplayedItemCount = _stmt.getLong(_columnIndexOfUnplayedItemCount).toInt()
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        // Forty-five arguments.
                        _item = TvData(
                            _tmpId,
                            _tmpSourceFiles,
                            _tmpFileName,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpVideoYear,
                            _tmpTvID,
                            _tmpTvName,
                            _tmpTvSeason,
                            _tmpTvEpisode,
                            _tmpGenreIds,
                            _tmpPosterPath,
                            _tmpBackdropPath,
                            _tmpOverview,
                            _tmpFirstAirDate,
                            _tmpVoteAverage,
                            _tmpTvSeasonPosterPath,
                            _tmpTvEpisodeName,
                            _tmpTvEpisodePosterPath,
                            _tmpTvEpisodeOverview,
                            _tmpRuntime,
                            _tmpImdbId,
                            _tmpActor,
                            _tmpPath,
                            _tmpDate,
                            _tmpSubtitlePath,
                            _tmpShow,
                            _tmpSee,
                            _tmpCollection,
                            _tmpLogo,
                            _tmpProgress,
                            _tmpProgressTotal,
                            _tmpFinish,
                            _tmpTraktId,
                            _tmpCertification,
                            _tmpProductionCompanies,
                            _tmpExternalUrls,
                            _tmpSize,
                            _tmpTagline,
                            _tmpSeasonTotalNumber,
                            _tmpUnplayedItemCount,
                            _tmpPickCode,
                            _tmpParentId,
                            _tmpLastParentPath,
                            _tmpTmdbid
                        )
                        _result.add(_item)
                    }
                    // Empty when nothing matches.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 26 returns the poster data of the first TvData row with the given fileName and
            // a non-empty tvID, or null.
            26 -> {
                // tvID != '' rules out the empty string and also NULL, because a comparison with
                // NULL is never true. Kind 18 keeps only the empty-string rows, so a row with a
                // NULL tvID is returned by neither kind.
                val _sql =
                    "SELECT id,tvID, posterPath,backdropPath FROM TvData WHERE fileName = ? AND tvID != ''"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // A single binding for fileName.
                    _stmt.bindText(_argIndex, argument)
                    val _result: TvPosterData?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        // Positions are 0 id, 1 tvID, 2 posterPath, 3 backdropPath, and the
                        // constructor takes them in the same order.
                        _tmpId = _stmt.getLong(0).toInt()
                        val _tmpTvID: String
                        _tmpTvID = _stmt.getText(1)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(2)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(3)
                        // The four values are wrapped in TvPosterData.
                        _result =
                            TvPosterData(_tmpId, _tmpTvID, _tmpPosterPath, _tmpBackdropPath)
                    } else {
                        // Null when the file has no row with a tvID.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 27 does for series what kind 8 does for movies. Among TvData rows with a
            // non-empty tvID and show=1 whose genreIds text contains the argument, it returns the
            // backdrop of the row with the highest voteAverage, or null.
            27 -> {
                // The argument is wrapped in % wildcards, so it also matches longer values that
                // contain it. A tie in voteAverage leaves the chosen row undefined.
                val _sql =
                    "SELECT backdropPath FROM TvData WHERE tvID !='' AND show=1 AND ( genreIds LIKE '%' || ? || '%')  ORDER BY voteAverage DESC LIMIT 1"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // The argument is bound as a value, never as SQL text.
                    _stmt.bindText(_argIndex, argument)
                    val _result: TvTimeData?
                    if (_stmt.step()) {
                        val _tmpBackdropPath: String
                        // Only column 0 is selected.
                        _tmpBackdropPath = _stmt.getText(0)
                        _result = TvTimeData(_tmpBackdropPath)
                    } else {
                        // No qualifying series row.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 28 lists all TvData rows of a tvID in no defined order, the same query and
            // mapping as kind 22.
            28 -> {
                val _sql = "SELECT * FROM TvData WHERE tvID=?"
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // A single text binding for tvID.
                    _stmt.bindText(_argIndex, argument)
                    // Positions are resolved by name before stepping.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvID = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath =
                        getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath =
                        getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview =
                        getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal =
                        getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber =
                        getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount =
                        getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // Holds every row of the series.
                    val _result = mutableListOf<TvData>()
                    while (_stmt.step()) {
                        val _item: TvData
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpTvID: String
                        _tmpTvID = _stmt.getText(_columnIndexOfTvID)
                        val _tmpTvName: String
                        _tmpTvName = _stmt.getText(_columnIndexOfTvName)
                        val _tmpTvSeason: Int
                        _tmpTvSeason = _stmt.getLong(_columnIndexOfTvSeason).toInt()
                        val _tmpTvEpisode: Int
                        _tmpTvEpisode = _stmt.getLong(_columnIndexOfTvEpisode).toInt()
                        val _tmpGenreIds: String
                        _tmpGenreIds = _stmt.getText(_columnIndexOfGenreIds)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpFirstAirDate: String
                        _tmpFirstAirDate = _stmt.getText(_columnIndexOfFirstAirDate)
                        val _tmpVoteAverage: Double
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpTvSeasonPosterPath: String
                        _tmpTvSeasonPosterPath = _stmt.getText(_columnIndexOfTvSeasonPosterPath)
                        val _tmpTvEpisodeName: String
                        _tmpTvEpisodeName = _stmt.getText(_columnIndexOfTvEpisodeName)
                        val _tmpTvEpisodePosterPath: String
                        _tmpTvEpisodePosterPath = _stmt.getText(_columnIndexOfTvEpisodePosterPath)
                        val _tmpTvEpisodeOverview: String
                        _tmpTvEpisodeOverview = _stmt.getText(_columnIndexOfTvEpisodeOverview)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        // A NULL date becomes null.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpProgress: Long
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
                        val _tmpProgressTotal: Long
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpSeasonTotalNumber: Int
                        _tmpSeasonTotalNumber = _stmt.getLong(_columnIndexOfSeasonTotalNumber).toInt()
                        val _tmpUnplayedItemCount: Int
                        _tmpUnplayedItemCount = _stmt.getLong(_columnIndexOfUnplayedItemCount).toInt()
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        // Forty-five arguments in table order.
                        _item = TvData(
                            _tmpId,
                            _tmpSourceFiles,
                            _tmpFileName,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpVideoYear,
                            _tmpTvID,
                            _tmpTvName,
                            _tmpTvSeason,
                            _tmpTvEpisode,
                            _tmpGenreIds,
                            _tmpPosterPath,
                            _tmpBackdropPath,
                            _tmpOverview,
                            _tmpFirstAirDate,
                            _tmpVoteAverage,
                            _tmpTvSeasonPosterPath,
                            _tmpTvEpisodeName,
                            _tmpTvEpisodePosterPath,
                            _tmpTvEpisodeOverview,
                            _tmpRuntime,
                            _tmpImdbId,
                            _tmpActor,
                            _tmpPath,
                            _tmpDate,
                            _tmpSubtitlePath,
                            _tmpShow,
                            _tmpSee,
                            _tmpCollection,
                            _tmpLogo,
                            _tmpProgress,
                            _tmpProgressTotal,
                            _tmpFinish,
                            _tmpTraktId,
                            _tmpCertification,
                            _tmpProductionCompanies,
                            _tmpExternalUrls,
                            _tmpSize,
                            _tmpTagline,
                            _tmpSeasonTotalNumber,
                            _tmpUnplayedItemCount,
                            _tmpPickCode,
                            _tmpParentId,
                            _tmpLastParentPath,
                            _tmpTmdbid
                        )
                        _result.add(_item)
                    }
                    // Empty when the tvID is unknown.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                // Every kind outside 0 to 28, negative numbers included, lands here. It returns
                // one TvData row per season among the rows with the given fileName, seasons
                // ascending, with the same arbitrary-row grouping as kind 24. An unrecognised kind
                // therefore returns this list and does not throw.
                val _sql =
                    "SELECT * FROM TvData WHERE fileName=?  GROUP By tvSeason  ORDER BY tvSeason ASC"
                // Prepared outside the try, like every other branch, so a compile failure has no
                // statement to close.
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // fileName is bound as text for an exact match.
                    _stmt.bindText(_argIndex, argument)
                    // The forty-five lookups run once, before the first step.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvID = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath =
                        getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath =
                        getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview =
                        getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
                    val _columnIndexOfRuntime = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfImdbId = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal =
                        getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies =
                        getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber =
                        getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount =
                        getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath =
                        getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // Holds one entry per season, in ascending season order.
                    val _result = mutableListOf<TvData>()
                    while (_stmt.step()) {
                        val _item: TvData
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpTvID: String
                        _tmpTvID = _stmt.getText(_columnIndexOfTvID)
                        val _tmpTvName: String
                        _tmpTvName = _stmt.getText(_columnIndexOfTvName)
                        val _tmpTvSeason: Int
                        // tvSeason is narrowed to Int.
                        _tmpTvSeason = _stmt.getLong(_columnIndexOfTvSeason).toInt()
                        val _tmpTvEpisode: Int
                        _tmpTvEpisode = _stmt.getLong(_columnIndexOfTvEpisode).toInt()
                        val _tmpGenreIds: String
                        _tmpGenreIds = _stmt.getText(_columnIndexOfGenreIds)
                        val _tmpPosterPath: String
                        _tmpPosterPath = _stmt.getText(_columnIndexOfPosterPath)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpOverview: String
                        _tmpOverview = _stmt.getText(_columnIndexOfOverview)
                        val _tmpFirstAirDate: String
                        _tmpFirstAirDate = _stmt.getText(_columnIndexOfFirstAirDate)
                        val _tmpVoteAverage: Double
                        _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage)
                        val _tmpTvSeasonPosterPath: String
                        _tmpTvSeasonPosterPath = _stmt.getText(_columnIndexOfTvSeasonPosterPath)
                        val _tmpTvEpisodeName: String
                        _tmpTvEpisodeName = _stmt.getText(_columnIndexOfTvEpisodeName)
                        val _tmpTvEpisodePosterPath: String
                        _tmpTvEpisodePosterPath = _stmt.getText(_columnIndexOfTvEpisodePosterPath)
                        val _tmpTvEpisodeOverview: String
                        _tmpTvEpisodeOverview = _stmt.getText(_columnIndexOfTvEpisodeOverview)
                        val _tmpRuntime: String
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        // A NULL date stays null.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
                        val _tmpSee: Boolean
                        _tmpSee = _stmt.getLong(_columnIndexOfSee).toInt() != 0
                        val _tmpCollection: Boolean
                        _tmpCollection = _stmt.getLong(_columnIndexOfCollection).toInt() != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpProgress: Long
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
                        val _tmpProgressTotal: Long
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal)
                        val _tmpFinish: Boolean
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies =
                            _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpSeasonTotalNumber: Int
                        // seasonTotalNumber is narrowed to Int.
                        _tmpSeasonTotalNumber = _stmt.getLong(_columnIndexOfSeasonTotalNumber).toInt()
                        val _tmpUnplayedItemCount: Int
                        _tmpUnplayedItemCount = _stmt.getLong(_columnIndexOfUnplayedItemCount).toInt()
                        val _tmpPickCode: String
                        _tmpPickCode = _stmt.getText(_columnIndexOfPickCode)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpLastParentPath: String
                        _tmpLastParentPath = _stmt.getText(_columnIndexOfLastParentPath)
                        val _tmpTmdbid: String
                        _tmpTmdbid = _stmt.getText(_columnIndexOfTmdbid)
                        // Forty-five arguments in TvData's parameter order.
                        _item = TvData(
                            _tmpId,
                            _tmpSourceFiles,
                            _tmpFileName,
                            _tmpSourceType,
                            _tmpSourceId,
                            _tmpVideoYear,
                            _tmpTvID,
                            _tmpTvName,
                            _tmpTvSeason,
                            _tmpTvEpisode,
                            _tmpGenreIds,
                            _tmpPosterPath,
                            _tmpBackdropPath,
                            _tmpOverview,
                            _tmpFirstAirDate,
                            _tmpVoteAverage,
                            _tmpTvSeasonPosterPath,
                            _tmpTvEpisodeName,
                            _tmpTvEpisodePosterPath,
                            _tmpTvEpisodeOverview,
                            _tmpRuntime,
                            _tmpImdbId,
                            _tmpActor,
                            _tmpPath,
                            _tmpDate,
                            _tmpSubtitlePath,
                            _tmpShow,
                            _tmpSee,
                            _tmpCollection,
                            _tmpLogo,
                            _tmpProgress,
                            _tmpProgressTotal,
                            _tmpFinish,
                            _tmpTraktId,
                            _tmpCertification,
                            _tmpProductionCompanies,
                            _tmpExternalUrls,
                            _tmpSize,
                            _tmpTagline,
                            _tmpSeasonTotalNumber,
                            _tmpUnplayedItemCount,
                            _tmpPickCode,
                            _tmpParentId,
                            _tmpLastParentPath,
                            _tmpTmdbid
                        )
                        _result.add(_item)
                    }
                    // Empty when no row has this fileName.
                    _result
                } finally {
                    // Closes the statement on every path out of the fallback branch.
                    _stmt.close()
                }
            }
        }
    }
}
