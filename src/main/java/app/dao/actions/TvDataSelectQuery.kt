/*
 * Reads TvData rows from an SQLite connection for one season and episode, matched by a key whose
 * column depends on kind. The object is built with its filter values and then invoked as a
 * function with an open connection. invoke prepares one statement and binds key, season and
 * episode. It then finds every column index by name, steps through the rows and rebuilds each
 * TvData in constructor order. The statement is closed in a finally block on every path, and the
 * caller must cast the Any? result to List<TvData> or TvData? according to kind.
 */
package app.dao.actions

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.pelnolor.afusekt.liveData.TvData

/**
 * Reads TvData rows for one season and episode.
 * kind 0 looks up by file name and returns a list, kind 1 looks up by tvID and returns a list,
 * any other kind looks up by tvID and returns the first row or null.
 */
class TvDataSelectQuery(
    val season: Int,
    val episode: Int,
    val kind: Int,
    val key: String,
) : (SQLiteConnection) -> Any? {
    /**
     * Each branch returns from inside its own try, so the when only picks the path. Kinds 0 and 1
     * yield a MutableList<TvData>, which is empty when no row matches. Any other kind yields one
     * TvData or null. The connection is used but never closed here, so the caller keeps ownership
     * of it and of any transaction around it.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        // kind is compared by exact value: 0 and 1 pick the list queries, and every other Int, for
        // example 2 or -1, falls to the single-row branch.
        when (kind) {
            0 -> {
                // Matches on fileName rather than tvID, with all three conditions joined by AND,
                // so a row must agree on file name, season and episode at once. SELECT * returns
                // every TvData column, and the name lookups below depend on that.
                val _stmt = connection.prepare("SELECT * FROM TvData WHERE fileName=? AND tvSeason=? AND tvEpisode=?")
                // The try opens right after prepare, so the finally below closes the statement
                // whether binding, column lookup, stepping or building a TvData throws.
                try {
                    // Bind positions start at 1 and follow the order of the ? marks in the SQL, so
                    // key goes to fileName, position 2 to tvSeason and position 3 to tvEpisode.
                    // Reordering the WHERE clause means reordering these positions too.
                    _stmt.bindText(1, key)
                    // season and episode are Int and widen to Long without change; for example,
                    // season 3 binds as 3L.
                    _stmt.bindLong(2, season.toLong())
                    _stmt.bindLong(3, episode.toLong())
                    // Column positions are looked up by name once, before the loop, and reused for
                    // every row. getColumnIndexOrThrow throws if the result has no column of that
                    // name, so a renamed table column fails here before any row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    // The table spells this column tvID, with a capital D. This string must match
                    // that spelling exactly, whatever the local variable is called.
                    val _columnIndexOfTvId = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath = getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath = getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview = getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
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
                    val _columnIndexOfProgressTotal = getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies = getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber = getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount = getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath = getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // Starts empty, so a query that matches no rows returns an empty list, not
                    // null.
                    val _result = mutableListOf<TvData>()
                    // step moves to the next row and returns false once the rows run out, so each
                    // matching row is read exactly once. Rows come in whatever order SQLite
                    // returns them, because the query has no ORDER BY.
                    while (_stmt.step()) {
                        val _item: TvData
                        val _tmpId: Int
                        // id is read as Long and narrowed with toInt, which keeps only the low 32
                        // bits. A value inside Int range, such as 42, comes through unchanged.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpSourceFiles: String
                        // Text columns are read with getText straight into non-null Strings. Only
                        // the date column further down is checked for NULL before it is read.
                        _tmpSourceFiles = _stmt.getText(_columnIndexOfSourceFiles)
                        val _tmpFileName: String
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                        val _tmpSourceType: String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpSourceId: String
                        _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                        val _tmpVideoYear: String
                        _tmpVideoYear = _stmt.getText(_columnIndexOfVideoYear)
                        val _tmpTvId: String
                        _tmpTvId = _stmt.getText(_columnIndexOfTvId)
                        val _tmpTvName: String
                        _tmpTvName = _stmt.getText(_columnIndexOfTvName)
                        val _tmpTvSeason: Int
                        // tvSeason and tvEpisode are read back from the row, not copied from the
                        // bound values. The WHERE clause makes them equal anyway; for example,
                        // both are 3 when season 3 was asked for.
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
                        // voteAverage is the only column read with getDouble. All other numeric
                        // columns go through getLong.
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
                        // date is the only column decoded as nullable. isNull is checked first, so
                        // a NULL date becomes Kotlin null instead of a number, while a stored
                        // value such as 1234 is kept as a Long.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        // Boolean columns are stored as integers and decoded as value != 0. So 0
                        // gives false, and any other stored number, such as 1 or 2, gives true.
                        // see, collection and finish below follow the same rule, each with its own
                        // _tmp variable.
                        val _tmpShow: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfShow).toInt()
                        _tmpShow = _tmp != 0
                        val _tmpSee: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfSee).toInt()
                        _tmpSee = _tmp_1 != 0
                        val _tmpCollection: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfCollection).toInt()
                        _tmpCollection = _tmp_2 != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        // progress and progressTotal stay Long with no narrowing, unlike id and
                        // the season and episode numbers.
                        val _tmpProgress: Long
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
                        val _tmpProgressTotal: Long
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal)
                        val _tmpFinish: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfFinish).toInt()
                        _tmpFinish = _tmp_3 != 0
                        val _tmpTraktId: String
                        _tmpTraktId = _stmt.getText(_columnIndexOfTraktId)
                        val _tmpCertification: String
                        _tmpCertification = _stmt.getText(_columnIndexOfCertification)
                        val _tmpProductionCompanies: String
                        _tmpProductionCompanies = _stmt.getText(_columnIndexOfProductionCompanies)
                        val _tmpExternalUrls: String
                        _tmpExternalUrls = _stmt.getText(_columnIndexOfExternalUrls)
                        val _tmpSize: Long
                        // size is also kept as a full Long, so values beyond Int range are not cut
                        // down.
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpTagline: String
                        _tmpTagline = _stmt.getText(_columnIndexOfTagline)
                        val _tmpSeasonTotalNumber: Int
                        // seasonTotalNumber and unplayedItemCount are narrowed from Long to Int in
                        // the same way as id.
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
                        // The arguments are positional and must follow TvData's constructor
                        // parameter order exactly. Adding, removing or moving a field there means
                        // changing this list and its index lookup above together. Otherwise values
                        // land in the wrong fields, or the call stops compiling where the types
                        // disagree.
                        _item = TvData(_tmpId,_tmpSourceFiles,_tmpFileName,_tmpSourceType,_tmpSourceId,_tmpVideoYear,_tmpTvId,_tmpTvName,_tmpTvSeason,_tmpTvEpisode,_tmpGenreIds,_tmpPosterPath,_tmpBackdropPath,_tmpOverview,_tmpFirstAirDate,_tmpVoteAverage,_tmpTvSeasonPosterPath,_tmpTvEpisodeName,_tmpTvEpisodePosterPath,_tmpTvEpisodeOverview,_tmpRuntime,_tmpImdbId,_tmpActor,_tmpPath,_tmpDate,_tmpSubtitlePath,_tmpShow,_tmpSee,_tmpCollection,_tmpLogo,_tmpProgress,_tmpProgressTotal,_tmpFinish,_tmpTraktId,_tmpCertification,_tmpProductionCompanies,_tmpExternalUrls,_tmpSize,_tmpTagline,_tmpSeasonTotalNumber,_tmpUnplayedItemCount,_tmpPickCode,_tmpParentId,_tmpLastParentPath,_tmpTmdbid,)
                        // Each decoded row becomes its own TvData in the list, in step order.
                        _result.add(_item)
                    }
                    // Returned from inside try, so the finally still runs and closes the statement
                    // before the list reaches the caller.
                    return _result
                } finally {
                    // Runs on success and on any exception alike. After close, _stmt must not be
                    // stepped or read again.
                    _stmt.close()
                }
            }
            // Decodes rows the same way as kind 0 but filters on tvID, so key here must hold a
            // tvID value. Every row that shares that tvID, season and episode ends up in the list.
            1 -> {
                // The order of tvID, tvSeason and tvEpisode in the WHERE clause fixes the bind
                // positions used just below.
                val _stmt = connection.prepare("SELECT * FROM TvData WHERE tvID=? AND tvSeason=? AND tvEpisode=?")
                try {
                    // Here key fills the tvID placeholder, not fileName.
                    _stmt.bindText(1, key)
                    _stmt.bindLong(2, season.toLong())
                    _stmt.bindLong(3, episode.toLong())
                    // These lookups, the per-row decoding and the constructor call repeat the kind
                    // 0 steps one for one. Any change to TvData's columns has to be made in all
                    // three branches.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvId = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath = getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath = getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview = getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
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
                    val _columnIndexOfProgressTotal = getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies = getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber = getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount = getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath = getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // As in kind 0, no match gives an empty list, not null.
                    val _result = mutableListOf<TvData>()
                    // Reads every matching row, not only the first; the single-row behaviour
                    // belongs to the else branch alone.
                    while (_stmt.step()) {
                        val _item: TvData
                        val _tmpId: Int
                        // Narrowed to Int with toInt, keeping the low 32 bits of the stored Long.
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
                        val _tmpTvId: String
                        _tmpTvId = _stmt.getText(_columnIndexOfTvId)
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
                        // A NULL date becomes null here too; every other column is read without a
                        // NULL check.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfShow).toInt()
                        // A stored 0 gives false for show, and any other integer gives true.
                        _tmpShow = _tmp != 0
                        val _tmpSee: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfSee).toInt()
                        _tmpSee = _tmp_1 != 0
                        val _tmpCollection: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfCollection).toInt()
                        _tmpCollection = _tmp_2 != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpProgress: Long
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
                        val _tmpProgressTotal: Long
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal)
                        val _tmpFinish: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfFinish).toInt()
                        _tmpFinish = _tmp_3 != 0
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
                        // Must keep the same positional order as TvData's constructor, like the
                        // matching call in kind 0.
                        _item = TvData(_tmpId,_tmpSourceFiles,_tmpFileName,_tmpSourceType,_tmpSourceId,_tmpVideoYear,_tmpTvId,_tmpTvName,_tmpTvSeason,_tmpTvEpisode,_tmpGenreIds,_tmpPosterPath,_tmpBackdropPath,_tmpOverview,_tmpFirstAirDate,_tmpVoteAverage,_tmpTvSeasonPosterPath,_tmpTvEpisodeName,_tmpTvEpisodePosterPath,_tmpTvEpisodeOverview,_tmpRuntime,_tmpImdbId,_tmpActor,_tmpPath,_tmpDate,_tmpSubtitlePath,_tmpShow,_tmpSee,_tmpCollection,_tmpLogo,_tmpProgress,_tmpProgressTotal,_tmpFinish,_tmpTraktId,_tmpCertification,_tmpProductionCompanies,_tmpExternalUrls,_tmpSize,_tmpTagline,_tmpSeasonTotalNumber,_tmpUnplayedItemCount,_tmpPickCode,_tmpParentId,_tmpLastParentPath,_tmpTmdbid,)
                        _result.add(_item)
                    }
                    // The list goes back through Any?, so the caller has to cast it to
                    // List<TvData>.
                    return _result
                } finally {
                    // Releases the statement for kind 1 on every path out of the try.
                    _stmt.close()
                }
            }
            else -> {
                // Same filter as kind 1, but the caller gets at most one TvData instead of a list.
                val _stmt = connection.prepare("SELECT * FROM TvData WHERE tvID = ? AND tvSeason=? AND tvEpisode=?")
                try {
                    // key binds to the tvID placeholder, with season and episode at positions 2
                    // and 3.
                    _stmt.bindText(1, key)
                    _stmt.bindLong(2, season.toLong())
                    _stmt.bindLong(3, episode.toLong())
                    // Resolved before step is called, so a missing column throws even when no row
                    // would match.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSourceFiles = getColumnIndexOrThrow(_stmt, "sourceFiles")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "fileName")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                    val _columnIndexOfVideoYear = getColumnIndexOrThrow(_stmt, "videoYear")
                    val _columnIndexOfTvId = getColumnIndexOrThrow(_stmt, "tvID")
                    val _columnIndexOfTvName = getColumnIndexOrThrow(_stmt, "tvName")
                    val _columnIndexOfTvSeason = getColumnIndexOrThrow(_stmt, "tvSeason")
                    val _columnIndexOfTvEpisode = getColumnIndexOrThrow(_stmt, "tvEpisode")
                    val _columnIndexOfGenreIds = getColumnIndexOrThrow(_stmt, "genreIds")
                    val _columnIndexOfPosterPath = getColumnIndexOrThrow(_stmt, "posterPath")
                    val _columnIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
                    val _columnIndexOfOverview = getColumnIndexOrThrow(_stmt, "overview")
                    val _columnIndexOfFirstAirDate = getColumnIndexOrThrow(_stmt, "firstAirDate")
                    val _columnIndexOfVoteAverage = getColumnIndexOrThrow(_stmt, "voteAverage")
                    val _columnIndexOfTvSeasonPosterPath = getColumnIndexOrThrow(_stmt, "tvSeasonPosterPath")
                    val _columnIndexOfTvEpisodeName = getColumnIndexOrThrow(_stmt, "tvEpisodeName")
                    val _columnIndexOfTvEpisodePosterPath = getColumnIndexOrThrow(_stmt, "tvEpisodePosterPath")
                    val _columnIndexOfTvEpisodeOverview = getColumnIndexOrThrow(_stmt, "tvEpisodeOverview")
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
                    val _columnIndexOfProgressTotal = getColumnIndexOrThrow(_stmt, "progressTotal")
                    val _columnIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
                    val _columnIndexOfTraktId = getColumnIndexOrThrow(_stmt, "traktId")
                    val _columnIndexOfCertification = getColumnIndexOrThrow(_stmt, "certification")
                    val _columnIndexOfProductionCompanies = getColumnIndexOrThrow(_stmt, "productionCompanies")
                    val _columnIndexOfExternalUrls = getColumnIndexOrThrow(_stmt, "externalUrls")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTagline = getColumnIndexOrThrow(_stmt, "tagline")
                    val _columnIndexOfSeasonTotalNumber = getColumnIndexOrThrow(_stmt, "seasonTotalNumber")
                    val _columnIndexOfUnplayedItemCount = getColumnIndexOrThrow(_stmt, "unplayedItemCount")
                    val _columnIndexOfPickCode = getColumnIndexOrThrow(_stmt, "pickCode")
                    val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfLastParentPath = getColumnIndexOrThrow(_stmt, "lastParentPath")
                    val _columnIndexOfTmdbid = getColumnIndexOrThrow(_stmt, "tmdbid")
                    // Declared without an initializer and assigned once in each arm of the if
                    // below. Kotlin checks that every path sets it before the return.
                    val _result: TvData?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        // id is narrowed from Long to Int here as in the list branches.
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
                        val _tmpTvId: String
                        _tmpTvId = _stmt.getText(_columnIndexOfTvId)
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
                        // The nullable date is handled with the same isNull check as in the other
                        // branches.
                        val _tmpDate: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpSubtitlePath: String
                        _tmpSubtitlePath = _stmt.getText(_columnIndexOfSubtitlePath)
                        val _tmpShow: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfShow).toInt()
                        // show is decoded from its integer column as value != 0.
                        _tmpShow = _tmp != 0
                        val _tmpSee: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfSee).toInt()
                        _tmpSee = _tmp_1 != 0
                        val _tmpCollection: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfCollection).toInt()
                        _tmpCollection = _tmp_2 != 0
                        val _tmpLogo: String
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                        val _tmpProgress: Long
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
                        val _tmpProgressTotal: Long
                        _tmpProgressTotal = _stmt.getLong(_columnIndexOfProgressTotal)
                        val _tmpFinish: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfFinish).toInt()
                        _tmpFinish = _tmp_3 != 0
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
                        // The same positional constructor call as the list branches, assigned
                        // straight to the single result.
                        _result = TvData(_tmpId,_tmpSourceFiles,_tmpFileName,_tmpSourceType,_tmpSourceId,_tmpVideoYear,_tmpTvId,_tmpTvName,_tmpTvSeason,_tmpTvEpisode,_tmpGenreIds,_tmpPosterPath,_tmpBackdropPath,_tmpOverview,_tmpFirstAirDate,_tmpVoteAverage,_tmpTvSeasonPosterPath,_tmpTvEpisodeName,_tmpTvEpisodePosterPath,_tmpTvEpisodeOverview,_tmpRuntime,_tmpImdbId,_tmpActor,_tmpPath,_tmpDate,_tmpSubtitlePath,_tmpShow,_tmpSee,_tmpCollection,_tmpLogo,_tmpProgress,_tmpProgressTotal,_tmpFinish,_tmpTraktId,_tmpCertification,_tmpProductionCompanies,_tmpExternalUrls,_tmpSize,_tmpTagline,_tmpSeasonTotalNumber,_tmpUnplayedItemCount,_tmpPickCode,_tmpParentId,_tmpLastParentPath,_tmpTmdbid,)
                    } else {
                        // No matching row gives null, which reaches the caller through the Any?
                        // return.
                        _result = null
                    }
                    // Returned from inside try, so the statement is closed before the caller gets
                    // the row or null.
                    return _result
                } finally {
                    // Closes the single-row statement on every path, including when decoding
                    // throws.
                    _stmt.close()
                }
            }
        }
    }
}
