/*
 * Runs one of several parameterized SELECTs against the TvData table on a caller-supplied
 * SQLiteConnection and turns every returned row into an item of a new ArrayList. The three
 * constructor values are fixed once the object is built. invoke reads mode to choose the SQL,
 * binds season and key into its two placeholders in the order that SQL expects, steps through the
 * rows, and closes the prepared statement in a finally block. Modes 0 and 5 select an explicit
 * column list, read it at hard-coded positions and build TvDetailData. Every other mode selects
 * whole rows, looks each column up by name and builds TvData. The result is typed Any?, so the
 * caller must know which list type the chosen mode produces and cast to it.
 */
package app.dao.actions

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.liveData.TvData

/**
 * TvData 表查询的函数类实现
 *
 * 使用 mode 参数在内部选择具体查询逻辑。
 *
 * mode 取值说明：
 * - 0: 按 tvID + 季查询剧集详情 (TvDetailData，按 tvEpisode 分组)
 * - 1: 按 fileName + 季查询 TvData (按 tvEpisode 分组)
 * - 2: 按 tvID + 季查询 TvData (按 tvEpisode 分组)
 * - 3: 按 tvID + 季查询缺少剧集名和 imdbId 的每集最新记录
 * - 4: 按 fileName + 季查询缺少剧集名和 imdbId 的每集最新记录
 * - 5: 按 fileName + 季查询剧集详情 (TvDetailData，按 tvEpisode 分组)
 * - 6: 按 tvID + 季查询全部 TvData
 * - 其他: 按 tvID + 季查询全部 TvData，按 tvEpisode 排序
 *
 * 参数:
 * - season: tvSeason
 * - key: tvId 或 fileName
 */
class TvDataQuery(
    val season: Int,
    val key: String,
    val mode: Int
) : Function1<SQLiteConnection, Any?> {

    /**
     * Secondary constructor that takes key before season and passes both to the primary
     * constructor unchanged. It can coexist with the primary constructor only because String and
     * Int differ in type, so TvDataQuery("abc", 2, 6) resolves here and stores season 2, key "abc"
     * and mode 6. Mode is the third argument in both forms.
     */
    constructor(key: String, season: Int, mode: Int) : this(season, key, mode)

    /**
     * Runs the branch selected by mode and returns its rows as a freshly built list. Every branch
     * ends by returning that list, so the result is never null, only empty when nothing matches.
     * Modes 0 and 5 produce ArrayList<TvDetailData>; every other Int produces ArrayList<TvData>.
     * An exception from binding, column lookup or stepping reaches the caller only after the
     * statement has been closed.
     */
    override fun invoke(_connection: SQLiteConnection): Any? {
        // Declared without a value and assigned exactly once in whichever branch runs. Kotlin
        // accepts the later reads because every arm of the when assigns it before use.
        val _sql: String
        // The when has an else arm, so no Int value fails here. Negative values and values above 6
        // all fall into the last, sorted tvID query.
        when (mode) {
            0 -> {
                // Names seventeen columns instead of using *, which is what allows the fixed
                // positions below. The leading newline and indentation are plain whitespace to the
                // SQL parser. GROUP BY tvEpisode collapses the rows of one episode into a single
                // output row. No aggregate is used, so SQLite takes the other columns from one row
                // of the group, and the query does not say which one. Placeholder 1 is tvSeason
                // and placeholder 2 is tvID.
                _sql = "\n" +
                    "            SELECT id,tvID,imdbId,fileName,backdropPath,tvEpisodeOverview,tvEpisodePosterPath,\n" +
                    "tvSeason,tvName,tvEpisode,tvEpisodeName,sourceFiles,progress,progressTotal,finish,size,sourceId\n" +
                    "    FROM TvData  WHERE tvSeason = ? AND tvID = ?  GROUP BY tvEpisode ORDER BY tvEpisode ASC\n"
                // prepare is called outside the try block. If it throws, no statement exists to
                // close. Once it succeeds, the finally block below closes the statement on the
                // return path and on every exception path.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Placeholders are numbered from 1. In this branch the first one compares
                    // against tvSeason, so season must be bound first. Swapping the two bind calls
                    // would bind each value to the other column's comparison.
                    var _argIndex: Int = 1
                    // season is widened from Int to Long because bindLong is the integer binder
                    // this code uses. The widening loses nothing: 3 becomes 3L.
                    _stmt.bindLong(_argIndex, season.toLong())
                    _argIndex = 2
                    // key is bound as text and compared with tvID. A digit-only key is therefore
                    // passed as a string, not as a number.
                    _stmt.bindText(_argIndex, key)
                    // These positions follow the SELECT list exactly: id is 0, tvID is 1, imdbId
                    // is 2, and so on up to sourceId at 16. Adding, removing or reordering a
                    // column in the SQL above without renumbering here moves every later read onto
                    // the wrong column, and nothing checks this at run time.
                    val _columnIndexOfId: Int = 0
                    val _columnIndexOfTvID: Int = 1
                    val _columnIndexOfImdbId: Int = 2
                    val _columnIndexOfFileName: Int = 3
                    val _columnIndexOfBackdropPath: Int = 4
                    val _columnIndexOfTvEpisodeOverview: Int = 5
                    val _columnIndexOfTvEpisodePosterPath: Int = 6
                    val _columnIndexOfTvSeason: Int = 7
                    val _columnIndexOfTvName: Int = 8
                    val _columnIndexOfTvEpisode: Int = 9
                    val _columnIndexOfTvEpisodeName: Int = 10
                    val _columnIndexOfSourceFiles: Int = 11
                    val _columnIndexOfProgress: Int = 12
                    val _columnIndexOfProgressTotal: Int = 13
                    val _columnIndexOfFinish: Int = 14
                    val _columnIndexOfSize: Int = 15
                    // sourceId is the last selected column, so 16 is the highest valid index for
                    // this statement.
                    val _columnIndexOfSourceId: Int = 16
                    // The list is created before the first step. A season with no matching rows
                    // therefore returns an empty list rather than null.
                    val _result: ArrayList<TvDetailData> = arrayListOf<TvDetailData>()
                    // step moves to the next row and returns false once the rows run out. Each
                    // true pass reads the current row and appends exactly one item, so the list
                    // holds one entry per episode group.
                    while (_stmt.step()) {
                        val _item: TvDetailData
                        val _tmpId: Int
                        // id is read as a Long and narrowed with toInt, which keeps only the low
                        // 32 bits. A stored 4294967297 would come back as 1, so the value survives
                        // intact only within Int range.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpTvID: String
                        // This branch has no isNull check. Every text column is read straight into
                        // a non-null String local.
                        _tmpTvID = _stmt.getText(_columnIndexOfTvID)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpTvEpisodeOverview: String
                        _tmpTvEpisodeOverview = _stmt.getText(_columnIndexOfTvEpisodeOverview)
                        val _tmpTvEpisodePosterPath: String
                        _tmpTvEpisodePosterPath = _stmt.getText(_columnIndexOfTvEpisodePosterPath)
                        val _tmpTvSeason: Int
                        // tvSeason gets the same Long-to-Int narrowing as id. Every row already
                        // matches the bound season, so each item carries that season number.
                        _tmpTvSeason = _stmt.getLong(_columnIndexOfTvSeason).toInt()
                        val _tmpTvName: String
                        _tmpTvName = _stmt.getText(_columnIndexOfTvName)
                        val _tmpTvEpisode: Int
                        // tvEpisode is the grouping key, so each value appears at most once in
                        // this result. The items come back in ascending episode order; for
                        // example, stored episodes 5, 1 and 2 return as 1, 2, 5.
                        _tmpTvEpisode = _stmt.getLong(_columnIndexOfTvEpisode).toInt()
                        val _tmpTvEpisodeName: String
                        _tmpTvEpisodeName = _stmt.getText(_columnIndexOfTvEpisodeName)
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpProgress: Long
                        // progress and progressTotal stay Long with no narrowing, unlike id,
                        // season and episode.
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
                        val _tmpProgressTotal: Long
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal)
                        val _tmpFinish: Boolean
                        // The stored integer becomes a flag: any non-zero value gives true and 0
                        // gives false, so both 1 and 2 read as true. The Long is narrowed to Int
                        // before the test, so 4294967296 narrows to 0 and reads as false.
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpSourceId: String
                        // sourceId is read last because it is the last selected column. Its place
                        // in the constructor call below is much earlier.
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        // Arguments follow the TvDetailData constructor's parameter order, not the
                        // SELECT order. fileName and sourceId come straight after tvID and ahead
                        // of imdbId, and tvEpisode comes before tvSeason. Several neighbouring
                        // parameters share a type (String or Int), so a misplaced argument would
                        // still compile and store values in the wrong fields.
                        _item = TvDetailData(_tmpId,_tmpTvID,_tmpFileName,_tmpSourceId,_tmpImdbId,_tmpBackdropPath,_tmpTvEpisodeOverview,_tmpTvEpisodePosterPath,_tmpTvEpisode,_tmpTvSeason,_tmpTvName,_tmpTvEpisodeName,_tmpSourceFiles,_tmpProgress,_tmpProgressTotal,_tmpFinish,_tmpSize)
                        // Items are appended in step order, and the ORDER BY clause sets that
                        // order by ascending episode.
                        _result.add(_item)
                    }
                    // Returning from inside try hands back the finished list. The finally block
                    // still runs first, so the statement is closed after the last row is read and
                    // before the caller receives the list.
                    return _result
                } finally {
                    // Releases the prepared statement. This runs on every exit from the try,
                    // including an exception thrown by step or by a getter.
                    _stmt.close()
                }
            }
            // Uses the same per-episode grouping as mode 0, but filters on fileName and returns
            // complete TvData rows. SELECT * leaves column positions to the table definition, so
            // every index below is found by name.
            1 -> {
                // fileName is the first placeholder and tvSeason the second, the reverse of modes
                // 0 and 5. The bind calls that follow match this order. With GROUP BY and no
                // aggregate, each output row takes its values from one row of its episode group,
                // and SQLite chooses which.
                _sql = "SELECT * FROM TvData WHERE fileName=? AND tvSeason=? GROUP BY tvEpisode ORDER BY tvEpisode ASC"
                // The statement is prepared before the try block, for the same reason as in mode
                // 0: if preparation fails, there is nothing to close.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Binding order is key, then season, which matches the fileName-then-tvSeason
                    // order of this SQL.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, key)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, season.toLong())
                    // getColumnIndexOrThrow finds each of these forty-five names among the
                    // prepared statement's result columns, so the table's physical column order
                    // does not matter. If any name is missing, it throws before the first step and
                    // the finally block closes the statement. Table columns not named here are
                    // ignored.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles: Int = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear: Int = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvID: Int = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName: Int = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason: Int = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode: Int = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds: Int = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath: Int = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath: Int = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview: Int = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate: Int = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath: Int = getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName: Int = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath: Int = getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview: Int = getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
                    val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfImdbId: Int = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor: Int = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath: Int = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee: Int = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection: Int = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal: Int = getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish: Int = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId: Int = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification: Int = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies: Int = getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls: Int = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline: Int = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber: Int = getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount: Int = getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode: Int = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath: Int = getColumnIndexOrThrow(_stmt, "lastParentPath")
                    // tmdbid is the forty-fifth and last lookup. Its index feeds the final
                    // constructor argument.
                    val _columnIndexOfTmdbid: Int = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // The element type is TvData, so a caller using this mode must cast the Any?
                    // result to a TvData list.
                    val _result: ArrayList<TvData> = arrayListOf<TvData>()
                    // Each pass builds one TvData for one episode group. A season whose files
                    // cover episodes 1 to 10, some of them stored more than once, still yields ten
                    // items.
                    while (_stmt.step()) {
                        val _item: TvData
                        val _tmpId: Int
                        // As in the other branches, id goes through Long and is narrowed to Int,
                        // keeping only the low 32 bits.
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
                        // videoYear is read as text, not as a number, so whatever string the
                        // column holds is kept as-is.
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
                        // voteAverage is the only column read with getDouble. The TvData
                        // constructor receives it as a Double.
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
                        // runtime is read as a String, so no numeric conversion happens here.
                        _tmpRuntime = _stmt.getText(_columnIndexOfRuntime)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpActor: String
                        _tmpActor = _stmt.getText(_columnIndexOfActor)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        // date is the only column guarded by isNull and the only one that can
                        // become a Kotlin null. A NULL cell gives null; a stored integer is read
                        // as a Long. Every other column is read straight into a non-null type.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        // show, see and collection use the same non-zero test as finish. Each is
                        // true for any stored value that is non-zero after narrowing to Int.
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
                        // finish uses the identical conversion. A row stored with finish 1 maps to
                        // true, and one stored with 0 maps to false.
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies = _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpSeasonTotalNumber: Int
                        // seasonTotalNumber and the unplayedItemCount below are both narrowed from
                        // Long to Int, with the same low-32-bit truncation as id.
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
                        // The forty-five values are passed by position in the order the TvData
                        // constructor expects, which here matches the lookup order above. Many
                        // neighbouring parameters are Strings, so moving one argument would still
                        // compile and put data in the wrong property.
                        _item = TvData(_tmpId,_tmpSourceFiles,_tmpFileName,_tmpSourceType,_tmpSourceId,_tmpVideoYear,_tmpTvID,_tmpTvName,_tmpTvSeason,_tmpTvEpisode,_tmpGenreIds,_tmpPosterPath,_tmpBackdropPath,_tmpOverview,_tmpFirstAirDate,_tmpVoteAverage,_tmpTvSeasonPosterPath,_tmpTvEpisodeName,_tmpTvEpisodePosterPath,_tmpTvEpisodeOverview,_tmpRuntime,_tmpImdbId,_tmpActor,_tmpPath,_tmpDate,_tmpSubtitlePath,_tmpShow,_tmpSee,_tmpCollection,_tmpLogo,_tmpProgress,_tmpProgressTotal,_tmpFinish,_tmpTraktId,_tmpCertification,_tmpProductionCompanies,_tmpExternalUrls,_tmpSize,_tmpTagline,_tmpSeasonTotalNumber,_tmpUnplayedItemCount,_tmpPickCode,_tmpParentId,_tmpLastParentPath,_tmpTmdbid)
                        // Appending follows the ORDER BY, so the list is sorted by ascending
                        // tvEpisode.
                        _result.add(_item)
                    }
                    // The list is returned, and then the finally block closes the statement.
                    return _result
                } finally {
                    // Closing happens whether the loop finished normally or a getter or the
                    // constructor threw partway through a row.
                    _stmt.close()
                }
            }
            // Same mapping as mode 1, except that key is compared against tvID instead of
            // fileName. The same key string can therefore return different rows in these two
            // modes.
            2 -> {
                // tvID is placeholder 1 and tvSeason placeholder 2. GROUP BY keeps one row per
                // episode, and ORDER BY returns those rows by ascending episode number.
                _sql = "SELECT * FROM TvData WHERE tvID=? AND tvSeason=? GROUP BY tvEpisode ORDER BY tvEpisode ASC"
                // Preparation happens outside the try block. A failure here leaves no open
                // statement behind.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // key goes to the tvID placeholder first and season second, which matches the
                    // SQL text of this branch.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, key)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, season.toLong())
                    // Each name is looked up once per execution, before the loop, so reading a row
                    // below uses stored indexes rather than repeated name searches.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles: Int = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear: Int = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvID: Int = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName: Int = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason: Int = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode: Int = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds: Int = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath: Int = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath: Int = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview: Int = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate: Int = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath: Int = getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName: Int = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath: Int = getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview: Int = getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
                    val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfImdbId: Int = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor: Int = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath: Int = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee: Int = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection: Int = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal: Int = getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish: Int = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId: Int = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification: Int = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies: Int = getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls: Int = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline: Int = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber: Int = getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount: Int = getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode: Int = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath: Int = getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid: Int = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // A fresh list is built on every invoke, so repeated calls on the same object
                    // never share results.
                    val _result: ArrayList<TvData> = arrayListOf<TvData>()
                    // The loop ends when step returns false. With no matching rows it never runs,
                    // and the empty list is returned.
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
                        // voteAverage stays a Double, the one floating-point field in TvData.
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
                        // A NULL date is kept as null, not turned into 0. Any stored integer
                        // passes through unchanged as a Long.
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
                        // see becomes true for any non-zero stored value after narrowing, matching
                        // how show and collection are read.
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
                        _tmpProductionCompanies = _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpSeasonTotalNumber: Int
                        // Both counts are narrowed from Long to Int before they reach the
                        // constructor.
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
                        // The argument order matches the TvData constructor. Neighbouring String
                        // parameters such as tvName and genreIds would accept each other's values
                        // without a compile error.
                        _item = TvData(_tmpId,_tmpSourceFiles,_tmpFileName,_tmpSourceType,_tmpSourceId,_tmpVideoYear,_tmpTvID,_tmpTvName,_tmpTvSeason,_tmpTvEpisode,_tmpGenreIds,_tmpPosterPath,_tmpBackdropPath,_tmpOverview,_tmpFirstAirDate,_tmpVoteAverage,_tmpTvSeasonPosterPath,_tmpTvEpisodeName,_tmpTvEpisodePosterPath,_tmpTvEpisodeOverview,_tmpRuntime,_tmpImdbId,_tmpActor,_tmpPath,_tmpDate,_tmpSubtitlePath,_tmpShow,_tmpSee,_tmpCollection,_tmpLogo,_tmpProgress,_tmpProgressTotal,_tmpFinish,_tmpTraktId,_tmpCertification,_tmpProductionCompanies,_tmpExternalUrls,_tmpSize,_tmpTagline,_tmpSeasonTotalNumber,_tmpUnplayedItemCount,_tmpPickCode,_tmpParentId,_tmpLastParentPath,_tmpTmdbid)
                        _result.add(_item)
                    }
                    // Returns one TvData per episode of this tvID and season, in ascending episode
                    // order.
                    return _result
                } finally {
                    // This close pairs with the prepare above and runs on every path out of the
                    // try.
                    _stmt.close()
                }
            }
            // For each episode of this tvID and season, selects the single row with the highest id
            // among those whose tvEpisodeName and imdbId are both empty strings. Rows with a
            // non-empty episode name or imdbId are removed before grouping. An episode whose every
            // row has both values filled in is absent from the result.
            3 -> {
                // The inner query groups the matching rows by tvEpisode and keeps MAX(id) per
                // group. The join back to TvData on t.id = g.maxId then fetches the complete row
                // for each selected id. Example: matching rows 4 and 7 for episode 2 and row 9 for
                // episode 3 give groups (2, 7) and (3, 9), so rows 7 and 9 are returned in that
                // order. A NULL in either column is not equal to '' in SQL, so such rows are not
                // selected.
                _sql = "\n" +
                    "    SELECT t.*\n" +
                    "    FROM TvData t\n" +
                    "    INNER JOIN (\n" +
                    "        SELECT tvEpisode, MAX(id) AS maxId\n" +
                    "        FROM TvData\n" +
                    "        WHERE tvID=? AND tvSeason=? AND tvEpisodeName='' AND imdbId=''\n" +
                    "        GROUP BY tvEpisode\n" +
                    "    ) g ON t.id = g.maxId\n" +
                    "    ORDER BY t.tvEpisode ASC\n"
                // Preparation stays outside the try block, as in the other branches, so a failed
                // prepare leaves nothing to close.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Both placeholders sit inside the subquery, tvID first and tvSeason second.
                    // The outer query has none, so exactly two bind calls are needed.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, key)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, season.toLong())
                    // The query selects t.* only, so the result columns are TvData's own. The
                    // subquery's tvEpisode and maxId are not among them, so each name lookup below
                    // finds a single match.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles: Int = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear: Int = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvID: Int = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName: Int = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason: Int = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode: Int = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds: Int = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath: Int = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath: Int = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview: Int = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate: Int = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath: Int = getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName: Int = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath: Int = getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview: Int = getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
                    val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfImdbId: Int = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor: Int = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath: Int = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee: Int = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection: Int = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal: Int = getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish: Int = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId: Int = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification: Int = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies: Int = getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls: Int = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline: Int = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber: Int = getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount: Int = getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode: Int = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath: Int = getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid: Int = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // The result list is a TvData list. Unlike the plain GROUP BY branches, the
                    // row kept for each episode is defined by the query: the one with the highest
                    // id.
                    val _result: ArrayList<TvData> = arrayListOf<TvData>()
                    // Each pass reads one selected row. From the example above, the list becomes
                    // the row with id 7 for episode 2, then the row with id 9 for episode 3.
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
                        // tvEpisode is read from the joined row t, which is also the column the
                        // outer ORDER BY sorts on.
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
                        // voteAverage is read with getDouble here, just as in the full-row
                        // branches.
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
                        // date is still the only column that may become null. Empty strings in
                        // other text columns arrive as "", not as null.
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
                        // finish follows the usual non-zero rule after narrowing to Int.
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies = _stmt.getText(_columnIndexOfProductionCompanies)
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
                        // The TvData built here has the same constructor layout as in modes 1 and
                        // 2. Only the query that chose the row is different.
                        _item = TvData(_tmpId,_tmpSourceFiles,_tmpFileName,_tmpSourceType,_tmpSourceId,_tmpVideoYear,_tmpTvID,_tmpTvName,_tmpTvSeason,_tmpTvEpisode,_tmpGenreIds,_tmpPosterPath,_tmpBackdropPath,_tmpOverview,_tmpFirstAirDate,_tmpVoteAverage,_tmpTvSeasonPosterPath,_tmpTvEpisodeName,_tmpTvEpisodePosterPath,_tmpTvEpisodeOverview,_tmpRuntime,_tmpImdbId,_tmpActor,_tmpPath,_tmpDate,_tmpSubtitlePath,_tmpShow,_tmpSee,_tmpCollection,_tmpLogo,_tmpProgress,_tmpProgressTotal,_tmpFinish,_tmpTraktId,_tmpCertification,_tmpProductionCompanies,_tmpExternalUrls,_tmpSize,_tmpTagline,_tmpSeasonTotalNumber,_tmpUnplayedItemCount,_tmpPickCode,_tmpParentId,_tmpLastParentPath,_tmpTmdbid)
                        _result.add(_item)
                    }
                    // Returns the newest empty-name, empty-imdbId row per episode. The list is
                    // empty when no row matches.
                    return _result
                } finally {
                    // The statement is closed after the return value is fixed and before control
                    // reaches the caller.
                    _stmt.close()
                }
            }
            // Same newest-row-per-episode selection as mode 3, but keyed by fileName instead of
            // tvID.
            4 -> {
                // The filter reads fileName = ? AND tvSeason = ?, so binding order is key then
                // season. With no matching rows the subquery is empty, the inner join produces
                // nothing, and the method returns an empty list.
                _sql = "\n" +
                    "    SELECT t.*\n" +
                    "    FROM TvData t\n" +
                    "    INNER JOIN (\n" +
                    "        SELECT tvEpisode, MAX(id) AS maxId\n" +
                    "        FROM TvData\n" +
                    "        WHERE fileName = ? AND tvSeason = ? AND tvEpisodeName='' AND imdbId=''\n" +
                    "        GROUP BY tvEpisode\n" +
                    "    ) g ON t.id = g.maxId\n" +
                    "    ORDER BY t.tvEpisode ASC\n"
                // Preparation happens before the try block. Only a successfully prepared statement
                // reaches the finally block that closes it.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // key fills the fileName placeholder and season the tvSeason one, in that
                    // order.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, key)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, season.toLong())
                    // The result columns come from t.* alone, so the name lookups behave exactly
                    // as in mode 3.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles: Int = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear: Int = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvID: Int = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName: Int = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason: Int = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode: Int = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds: Int = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath: Int = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath: Int = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview: Int = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate: Int = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath: Int = getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName: Int = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath: Int = getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview: Int = getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
                    val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfImdbId: Int = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor: Int = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath: Int = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee: Int = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection: Int = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal: Int = getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish: Int = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId: Int = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification: Int = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies: Int = getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls: Int = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline: Int = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber: Int = getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount: Int = getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode: Int = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath: Int = getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid: Int = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // The list holds at most one TvData per episode, because each episode group
                    // yields a single maxId.
                    val _result: ArrayList<TvData> = arrayListOf<TvData>()
                    // Rows arrive already sorted by t.tvEpisode, so the list order equals
                    // ascending episode order.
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
                        // Same nullable handling for date: isNull is checked before getLong, so a
                        // NULL cell never becomes 0.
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
                        // finish is true for any stored value that is non-zero once narrowed to
                        // Int.
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies = _stmt.getText(_columnIndexOfProductionCompanies)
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
                        // Constructor arguments are in TvData's parameter order, identical to the
                        // other full-row branches.
                        _item = TvData(_tmpId,_tmpSourceFiles,_tmpFileName,_tmpSourceType,_tmpSourceId,_tmpVideoYear,_tmpTvID,_tmpTvName,_tmpTvSeason,_tmpTvEpisode,_tmpGenreIds,_tmpPosterPath,_tmpBackdropPath,_tmpOverview,_tmpFirstAirDate,_tmpVoteAverage,_tmpTvSeasonPosterPath,_tmpTvEpisodeName,_tmpTvEpisodePosterPath,_tmpTvEpisodeOverview,_tmpRuntime,_tmpImdbId,_tmpActor,_tmpPath,_tmpDate,_tmpSubtitlePath,_tmpShow,_tmpSee,_tmpCollection,_tmpLogo,_tmpProgress,_tmpProgressTotal,_tmpFinish,_tmpTraktId,_tmpCertification,_tmpProductionCompanies,_tmpExternalUrls,_tmpSize,_tmpTagline,_tmpSeasonTotalNumber,_tmpUnplayedItemCount,_tmpPickCode,_tmpParentId,_tmpLastParentPath,_tmpTmdbid)
                        _result.add(_item)
                    }
                    // Returns one newest empty-metadata row per episode for this fileName and
                    // season.
                    return _result
                } finally {
                    // Closes the statement on every path, including an exception thrown while
                    // building a TvData.
                    _stmt.close()
                }
            }
            // Mirrors mode 0 with fileName in place of tvID: the same seventeen columns, the same
            // fixed positions and the same TvDetailData result.
            5 -> {
                // tvSeason is placeholder 1 and fileName placeholder 2. This matches mode 0's
                // order, not the fileName-first order of modes 1 and 4.
                _sql = "\n" +
                    "            SELECT id,tvID,imdbId,fileName,backdropPath,tvEpisodeOverview,tvEpisodePosterPath,\n" +
                    "tvSeason,tvName,tvEpisode,tvEpisodeName,sourceFiles,progress,progressTotal,finish,size,sourceId\n" +
                    "    FROM TvData  WHERE tvSeason = ? AND fileName = ?  GROUP BY tvEpisode ORDER BY tvEpisode ASC\n"
                // prepare stays outside the try block, matching every other branch.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // season is bound first because tvSeason appears first in this SQL text; key
                    // follows as the fileName value.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, season.toLong())
                    _argIndex = 2
                    _stmt.bindText(_argIndex, key)
                    // Positions 0 to 16 are valid only because this column list matches mode 0's.
                    // Editing the SQL or the indexes of one branch affects only that branch, so
                    // the two must be kept in step by hand.
                    val _columnIndexOfId: Int = 0
                    val _columnIndexOfTvID: Int = 1
                    val _columnIndexOfImdbId: Int = 2
                    val _columnIndexOfFileName: Int = 3
                    val _columnIndexOfBackdropPath: Int = 4
                    val _columnIndexOfTvEpisodeOverview: Int = 5
                    val _columnIndexOfTvEpisodePosterPath: Int = 6
                    val _columnIndexOfTvSeason: Int = 7
                    val _columnIndexOfTvName: Int = 8
                    val _columnIndexOfTvEpisode: Int = 9
                    val _columnIndexOfTvEpisodeName: Int = 10
                    val _columnIndexOfSourceFiles: Int = 11
                    val _columnIndexOfProgress: Int = 12
                    val _columnIndexOfProgressTotal: Int = 13
                    val _columnIndexOfFinish: Int = 14
                    val _columnIndexOfSize: Int = 15
                    val _columnIndexOfSourceId: Int = 16
                    // The list element type is TvDetailData, not TvData, so a caller must cast the
                    // result accordingly.
                    val _result: ArrayList<TvDetailData> = arrayListOf<TvDetailData>()
                    // One TvDetailData is produced per episode group, in ascending episode order.
                    while (_stmt.step()) {
                        val _item: TvDetailData
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpTvID: String
                        _tmpTvID = _stmt.getText(_columnIndexOfTvID)
                        val _tmpImdbId: String
                        _tmpImdbId = _stmt.getText(_columnIndexOfImdbId)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpBackdropPath: String
                        _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath)
                        val _tmpTvEpisodeOverview: String
                        _tmpTvEpisodeOverview = _stmt.getText(_columnIndexOfTvEpisodeOverview)
                        val _tmpTvEpisodePosterPath: String
                        _tmpTvEpisodePosterPath = _stmt.getText(_columnIndexOfTvEpisodePosterPath)
                        val _tmpTvSeason: Int
                        _tmpTvSeason = _stmt.getLong(_columnIndexOfTvSeason).toInt()
                        val _tmpTvName: String
                        _tmpTvName = _stmt.getText(_columnIndexOfTvName)
                        val _tmpTvEpisode: Int
                        // tvEpisode is read at position 9, where it sits in the select list.
                        _tmpTvEpisode = _stmt.getLong(_columnIndexOfTvEpisode).toInt()
                        val _tmpTvEpisodeName: String
                        _tmpTvEpisodeName = _stmt.getText(_columnIndexOfTvEpisodeName)
                        val _tmpSourceFiles: String
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpProgress: Long
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
                        val _tmpProgressTotal: Long
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal)
                        val _tmpFinish: Boolean
                        // The flag is true for any non-zero stored value after narrowing to Int.
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        // The argument order is the same reordered layout as mode 0, with fileName
                        // and sourceId placed before imdbId and tvEpisode before tvSeason. It does
                        // not follow the select order.
                        _item = TvDetailData(_tmpId,_tmpTvID,_tmpFileName,_tmpSourceId,_tmpImdbId,_tmpBackdropPath,_tmpTvEpisodeOverview,_tmpTvEpisodePosterPath,_tmpTvEpisode,_tmpTvSeason,_tmpTvName,_tmpTvEpisodeName,_tmpSourceFiles,_tmpProgress,_tmpProgressTotal,_tmpFinish,_tmpSize)
                        _result.add(_item)
                    }
                    // Returns per-episode detail rows for this fileName and season.
                    return _result
                } finally {
                    // The finally block closes the statement after the return value is ready.
                    _stmt.close()
                }
            }
            // Returns every row of the season for this tvID with no grouping. Several rows for the
            // same episode all appear.
            6 -> {
                // No ORDER BY is given, so rows come in whatever order SQLite produces. The else
                // branch runs the same filter sorted by tvEpisode.
                _sql = "SELECT * FROM TvData WHERE tvID=? AND tvSeason=?"
                // Preparation happens before the try block, as in every branch.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // key goes to tvID and season to tvSeason, matching the placeholder order in
                    // the SQL.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, key)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, season.toLong())
                    // SELECT * makes the name lookups necessary here too. A missing column makes
                    // getColumnIndexOrThrow throw before any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles: Int = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear: Int = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvID: Int = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName: Int = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason: Int = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode: Int = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds: Int = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath: Int = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath: Int = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview: Int = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate: Int = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath: Int = getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName: Int = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath: Int = getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview: Int = getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
                    val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfImdbId: Int = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor: Int = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath: Int = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee: Int = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection: Int = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal: Int = getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish: Int = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId: Int = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification: Int = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies: Int = getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls: Int = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline: Int = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber: Int = getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount: Int = getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode: Int = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath: Int = getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid: Int = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // The list can hold several items per episode, because nothing in this branch
                    // collapses duplicates.
                    val _result: ArrayList<TvData> = arrayListOf<TvData>()
                    // The list length equals the number of matching rows. For example, two stored
                    // files for episode 1 and one for episode 2 give three items.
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
                        // date is the only nullable field. It is checked with isNull before
                        // reading.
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
                        // finish follows the same non-zero conversion as the other flags.
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies = _stmt.getText(_columnIndexOfProductionCompanies)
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
                        // Each TvData is built positionally in the constructor's parameter order,
                        // the same as in the other full-row branches.
                        _item = TvData(_tmpId,_tmpSourceFiles,_tmpFileName,_tmpSourceType,_tmpSourceId,_tmpVideoYear,_tmpTvID,_tmpTvName,_tmpTvSeason,_tmpTvEpisode,_tmpGenreIds,_tmpPosterPath,_tmpBackdropPath,_tmpOverview,_tmpFirstAirDate,_tmpVoteAverage,_tmpTvSeasonPosterPath,_tmpTvEpisodeName,_tmpTvEpisodePosterPath,_tmpTvEpisodeOverview,_tmpRuntime,_tmpImdbId,_tmpActor,_tmpPath,_tmpDate,_tmpSubtitlePath,_tmpShow,_tmpSee,_tmpCollection,_tmpLogo,_tmpProgress,_tmpProgressTotal,_tmpFinish,_tmpTraktId,_tmpCertification,_tmpProductionCompanies,_tmpExternalUrls,_tmpSize,_tmpTagline,_tmpSeasonTotalNumber,_tmpUnplayedItemCount,_tmpPickCode,_tmpParentId,_tmpLastParentPath,_tmpTmdbid)
                        _result.add(_item)
                    }
                    // Returns all matching rows in the order the database returned them.
                    return _result
                } finally {
                    // Closes the prepared statement on both normal and exceptional exit.
                    _stmt.close()
                }
            }
            else -> {
                // Reached for every mode other than 0 to 6. Returns the same rows as mode 6,
                // ordered by ascending tvEpisode. Rows that share an episode number have no order
                // set between them. The doubled space before ORDER BY is only whitespace.
                _sql = "SELECT * FROM TvData WHERE tvID=? AND tvSeason=?  ORDER BY tvEpisode ASC"
                // Preparation stays outside the try block, so a failed prepare never reaches the
                // close call.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // The binding order is tvID first, then tvSeason, the same as mode 6.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, key)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, season.toLong())
                    // Forty-five name lookups, the same set as the other full-row branches. Any
                    // column the table lacks makes this throw.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles: Int = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear: Int = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvID: Int = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName: Int = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason: Int = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode: Int = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds: Int = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath: Int = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath: Int = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview: Int = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate: Int = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath: Int = getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName: Int = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath: Int = getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview: Int = getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
                    val _columnIndexOfRuntime: Int = getColumnIndexOrThrow(_stmt, "runtime")
                    val _columnIndexOfImdbId: Int = getColumnIndexOrThrow(_stmt, "imdbId")
                    val _columnIndexOfActor: Int = getColumnIndexOrThrow(_stmt, "actor")
                    val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfSubtitlePath: Int = getColumnIndexOrThrow(_stmt, "subtitlePath")
                    val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
                    val _columnIndexOfSee: Int = getColumnIndexOrThrow(_stmt, "see")
                    val _columnIndexOfCollection: Int = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfProgressTotal: Int = getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish: Int = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId: Int = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification: Int = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies: Int = getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls: Int = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline: Int = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber: Int = getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount: Int = getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode: Int = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath: Int = getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid: Int = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // Duplicates per episode are kept here, as in mode 6, but the list is sorted
                    // by episode.
                    val _result: ArrayList<TvData> = arrayListOf<TvData>()
                    // Each step yields one row. Rows for the same episode are adjacent because of
                    // the ORDER BY.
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
                        // tvEpisode is the sort key, so successive items have non-decreasing
                        // episode numbers, for example 1, 1, 2, 3.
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
                        // Only date can map to null. Other columns are read straight into non-null
                        // types.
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
                        // Any non-zero stored value becomes true after narrowing to Int, the same
                        // rule used for every flag.
                        _tmpFinish = _stmt.getLong(_columnIndexOfFinish).toInt() != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies = _stmt.getText(_columnIndexOfProductionCompanies)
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
                        // The constructor arguments follow TvData's parameter order. Several
                        // adjacent String parameters would accept each other's values without any
                        // compile error.
                        _item = TvData(_tmpId,_tmpSourceFiles,_tmpFileName,_tmpSourceType,_tmpSourceId,_tmpVideoYear,_tmpTvID,_tmpTvName,_tmpTvSeason,_tmpTvEpisode,_tmpGenreIds,_tmpPosterPath,_tmpBackdropPath,_tmpOverview,_tmpFirstAirDate,_tmpVoteAverage,_tmpTvSeasonPosterPath,_tmpTvEpisodeName,_tmpTvEpisodePosterPath,_tmpTvEpisodeOverview,_tmpRuntime,_tmpImdbId,_tmpActor,_tmpPath,_tmpDate,_tmpSubtitlePath,_tmpShow,_tmpSee,_tmpCollection,_tmpLogo,_tmpProgress,_tmpProgressTotal,_tmpFinish,_tmpTraktId,_tmpCertification,_tmpProductionCompanies,_tmpExternalUrls,_tmpSize,_tmpTagline,_tmpSeasonTotalNumber,_tmpUnplayedItemCount,_tmpPickCode,_tmpParentId,_tmpLastParentPath,_tmpTmdbid)
                        _result.add(_item)
                    }
                    // Returns every matching row sorted by episode, or an empty list when nothing
                    // matches.
                    return _result
                } finally {
                    // Closing here ends the statement's life in this branch, whether the method
                    // returned normally or threw.
                    _stmt.close()
                }
            }
        }
    }
}
