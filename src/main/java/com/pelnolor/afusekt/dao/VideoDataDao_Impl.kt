/*
 * Implements VideoDataDao with hand-written SQL over the TvData and MovieData tables. Paged
 * queries build a RoomRawQuery, which keeps its bind lambda next to the SQL, and pass it to a
 * LimitOffsetPagingSource subclass; that subclass maps the rows in convertRows through this
 * class's __db. Observed queries go through invalidationTracker.createLiveData or createFlow with
 * both table names, so a write to either table re-runs them, while counts run at once through
 * performBlocking. Every row query written out here merges both tables with UNION ALL, renaming
 * tvName to videoName and firstAirDate or releaseDate to videoYear, and sets isTv to 1 for TV rows
 * and 0 for movies.
 */
package com.pelnolor.afusekt.dao

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.dao.actions.DatabaseQuery
import com.pelnolor.afusekt.bean.HomeBanner
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryTime
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSource
import com.pelnolor.afusekt.bean.OtherVideo
import com.pelnolor.afusekt.liveData.VideoInfo
import kotlinx.coroutines.flow.Flow

/**
 * __db is public because each paging source reads it back as dao.__db in convertRows. Every
 * factory below also passes this same __db as the db argument, so both refer to one database. The
 * suppressed UNCHECKED_CAST warnings come from the one-line methods at the end, which cast untyped
 * results.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class VideoDataDao_Impl(
  public val __db: RoomDatabase,
) : VideoDataDao {
  /**
   * Keeps one row per tvID and per videoId: the row whose date equals the group's MAX(date), the
   * highest id among several such rows.
   * Rows with an empty id are excluded. For TV rows, finish is replaced by allFinish, which is 0
   * if any episode in the group has finish = 0 and 1 otherwise. For example, episodes with finish
   * 1, 0, 1 give 0.
   */
  public override fun queryByNewAddPage(): QueryByNewAddPagePagingSource {
    // UNION ALL pairs the two inner SELECTs by position and names the columns after the TV half.
    // Both halves must therefore list id, videoId, sourceFiles, posterPath, sourceType,
    // backdropPath, see, finish, voteAverage, date, path, isTv, videoName, fileName, videoYear and
    // unplayedItemCount in that order. The outer SELECT then reorders them by name into the layout
    // QueryByNewAddPagePagingSource reads, and ORDER BY date DESC puts the most recent date first.
    val _sql: String =
        "\n    SELECT id, videoName, videoId, fileName,videoYear, sourceFiles, sourceType,posterPath, backdropPath,\n           see, voteAverage,path,finish,  date,  isTv,  unplayedItemCount\n    FROM (\n      -- TvData: \u6BCF\u4E2A tvID \u4FDD\u7559\u6700\u65B0\u4E00\u6761\n     SELECT t.id, t.tvID AS videoId, t.sourceFiles, t.posterPath, t.sourceType, t.backdropPath,\n             t.see, g.allFinish AS finish, t.voteAverage, t.date, t.path, 1 AS isTv,\n             t.tvName AS videoName, t.fileName, t.firstAirDate AS videoYear, t.unplayedItemCount\n      FROM TvData t\n      INNER JOIN (\n          SELECT tvID, MAX(date) AS maxDate,\n          CASE \n            WHEN SUM(CASE WHEN finish = 0 THEN 1 ELSE 0 END) > 0 THEN 0\n            ELSE 1\n        END AS allFinish   -- \u5982\u679C\u8FD8\u6709\u6CA1\u770B\u5B8C\u7684\u96C6 \u2192 0\uFF0C\u5426\u5219 1\n          FROM TvData\n          WHERE show = 1 AND tvID != ''\n          GROUP BY tvID\n      ) g ON t.tvID = g.tvID AND t.date = g.maxDate\n          AND t.id = (SELECT MAX(x.id) FROM TvData x WHERE x.tvID = g.tvID AND x.date = g.maxDate AND x.show = 1)\n\n      UNION ALL\n\n      -- MovieData: \u6BCF\u4E2A videoId \u4FDD\u7559\u6700\u65B0\u4E00\u6761\n      SELECT m.id, m.videoId, m.sourceFiles, m.posterPath, m.sourceType, m.backdropPath,\n             m.see, m.finish, m.voteAverage, m.date, m.path, 0 AS isTv,\n             m.videoName, m.fileName, m.releaseDate AS videoYear, 0 AS unplayedItemCount\n      FROM MovieData m\n      INNER JOIN (\n          SELECT videoId, MAX(date) AS maxDate\n          FROM MovieData\n          WHERE show = 1 AND videoId != ''\n          GROUP BY videoId\n      ) g ON m.videoId = g.videoId AND m.date = g.maxDate\n          AND m.id = (SELECT MAX(x.id) FROM MovieData x WHERE x.videoId = g.videoId AND x.date = g.maxDate AND x.show = 1)\n    ) AS combined\n    ORDER BY date DESC\n    "
    // The SQL has no placeholders, so the bind lambda is empty. The table list tells the paging
    // source which tables to watch; a change to either one invalidates it so that the pager
    // reloads.
    return QueryByNewAddPagePagingSource(
      query = RoomRawQuery(
        sql = _sql,
        onBindStatement = {
        }
      ),
      dao = this@VideoDataDao_Impl,
      db = __db,
      tables = *arrayOf(
          "TvData",
          "MovieData"
      )
    )
  }

  /**
   * Matches year as a substring of firstAirDate or releaseDate, so "2019" matches "2019-03-01". A
   * null year is bound as NULL, which turns each '%' || ? || '%' pattern into NULL; no row then
   * passes either WHERE clause, and the result is empty.
   */
  public override fun queryDataByYear(year: String?): QueryDataByYearPagingSource {
    // TV rows collapse to one per videoId (the renamed tvID) and movie rows to one per videoId,
    // and both halves require show = 1. The two halves list the same columns in the same order,
    // which is the order QueryDataByYearPagingSource reads by index.
    val _sql: String =
        "\n\n    SELECT * FROM (\n    SELECT id, tvID as videoId, sourceFiles, posterPath, sourceType, backdropPath, see, finish, voteAverage, date, path,\n    1 as isTv, tvName as videoName, fileName, firstAirDate as videoYear,unplayedItemCount\n    FROM TvData\n    WHERE firstAirDate LIKE '%' || ? || '%'  AND show=1\n    ORDER by finish ASC\n    ) AS sortedTvData\n    GROUP BY videoId\n    UNION ALL\n    SELECT id, videoId, sourceFiles, posterPath, sourceType, backdropPath, see, finish, voteAverage, date, path,\n    0 as isTv, videoName, fileName, releaseDate as videoYear,0 as unplayedItemCount\n    FROM MovieData\n    WHERE releaseDate LIKE '%' || ? || '%'  AND show=1\n    GROUP BY videoId\n    \n"
    return QueryDataByYearPagingSource(
      query = RoomRawQuery(
        sql = _sql,
        onBindStatement = {
          var _argIndex = 1
          if (year == null) {
            it.bindNull(_argIndex)
          } else {
            it.bindText(_argIndex, year)
          }
          _argIndex = 2
          if (year == null) {
            it.bindNull(_argIndex)
          } else {
            it.bindText(_argIndex, year)
          }
        }
      ),
      dao = this@VideoDataDao_Impl,
      db = __db,
      tables = *arrayOf(
          "TvData",
          "MovieData"
      )
    )
  }

  /**
   * Lists the files with no id: TV rows with tvID = '' and movie rows with videoId = '', one row
   * per fileName in each table. MIN(id) is the only aggregate, so SQLite takes the other bare
   * columns from the row that holds that minimum. For example, two TvData rows for fileName
   * "a.mkv" with ids 4 and 9 give one row with id 4 and row 4's other values.
   */
  public override fun queryOther(): QueryOtherPagingSource {
    // The trailing ORDER BY date DESC sorts the whole UNION ALL, not only the movie half. videoId
    // is selected at index 14 here, after videoYear, which is where QueryOtherPagingSource reads
    // it.
    val _sql: String =
        "\n        SELECT \n          MIN(id) AS id,\n          posterPath,\n    sourceFiles,\n    sourceType,\n    backdropPath,\n    see,\n    voteAverage,\n    finish,\n    date,\n    path,\n    1 AS isTv,\n    tvName AS videoName,\n    fileName,\n    firstAirDate AS videoYear,\n    tvID AS videoId,\n    unplayedItemCount\nFROM TvData\nWHERE tvID = ''\nGROUP BY fileName\n\n   UNION ALL\n\n   SELECT \n    MIN(id) AS id,\n    posterPath,\n    sourceFiles,\n    sourceType,\n    backdropPath,\n    see,\n    voteAverage,\n    finish,\n    date,\n    path,\n    0 AS isTv,\n    videoName,\n    fileName,\n    releaseDate AS videoYear,\n    videoId,\n    0 as unplayedItemCount\nFROM MovieData\nWHERE videoId = ''\nGROUP BY fileName\n\n    ORDER BY date DESC\n \n   \n   "
    return QueryOtherPagingSource(
      query = RoomRawQuery(
        sql = _sql,
        onBindStatement = {
        }
      ),
      dao = this@VideoDataDao_Impl,
      db = __db,
      tables = *arrayOf(
          "TvData",
          "MovieData"
      )
    )
  }

  /**
   * TV rows are matched on genreIds and movies on categories, both by substring LIKE, with the
   * same category bound twice. A category of "8" therefore also matches a stored "18". A null
   * category makes both patterns NULL and yields no rows.
   */
  public override fun queryByCategories(category: String?): QueryByCategoriesPagingSource {
    // The outer SELECT fixes the column order that QueryByCategoriesPagingSource reads, from id at
    // 0 through unplayedItemCount at 15. TV rows are grouped per renamed videoId and movie rows
    // per videoId, both restricted to show = 1.
    val _sql: String =
        "\n         SELECT id, videoId, sourceFiles, posterPath, sourceType, backdropPath, see, finish, voteAverage, date, path, isTv, videoName, fileName, videoYear,unplayedItemCount\n         FROM (\n             SELECT * FROM (\n                SELECT id, tvID as videoId, sourceFiles, posterPath, sourceType, backdropPath, see, finish, voteAverage, date, path,\n                1 as isTv, tvName as videoName, fileName, firstAirDate as videoYear,unplayedItemCount\n                FROM TvData\n                WHERE  genreIds LIKE '%' || ? || '%'  AND show=1\n                ORDER by finish ASC\n             ) AS sortedTvData\n             GROUP BY videoId\n             UNION ALL\n          SELECT id, videoId, sourceFiles, posterPath, sourceType, backdropPath, see, finish, voteAverage, date, path,\n          0 as isTv, videoName, fileName, releaseDate as videoYear,0 as unplayedItemCount\n          FROM MovieData\n          WHERE  categories LIKE '%' || ? || '%'  AND show=1\n          GROUP BY videoId\n        ) AS combinedData\n"
    return QueryByCategoriesPagingSource(
      query = RoomRawQuery(
        sql = _sql,
        onBindStatement = {
          var _argIndex = 1
          if (category == null) {
            it.bindNull(_argIndex)
          } else {
            it.bindText(_argIndex, category)
          }
          _argIndex = 2
          if (category == null) {
            it.bindNull(_argIndex)
          } else {
            it.bindText(_argIndex, category)
          }
        }
      ),
      dao = this@VideoDataDao_Impl,
      db = __db,
      tables = *arrayOf(
          "TvData",
          "MovieData"
      )
    )
  }

  /**
   * Matches actorId as text directly after "id": in the raw actor JSON. The value must follow the
   * colon with no space and be followed by a comma, so actorId "12" matches "id":12 but not
   * "id":123. Results are grouped to one row per tvID and per videoId, with show = 1.
   */
  public override fun queryVideoActor(actorId: String): QueryVideoActorPagingSource {
    // Neither half selects videoId or unplayedItemCount, and actor comes back as the whole stored
    // text. QueryVideoActorPagingSource therefore reads fifteen columns and builds
    // MediaSummaryWithActor without those two fields. Because actorId is spliced into a LIKE
    // pattern, a % or _ inside it acts as a wildcard.
    val _sql: String =
        "\n    SELECT id, posterPath,actor,sourceFiles,sourceType, backdropPath, see,voteAverage, finish,date,path, 1 as isTv,tvName as videoName,fileName,firstAirDate as videoYear FROM TvData \n   WHERE actor LIKE '%\"id\":' || ? || ',%' AND show=1 GROUP BY tvID\n    UNION ALL \n    SELECT id, posterPath, actor,sourceFiles,sourceType,backdropPath, see,voteAverage, finish,date,path, 0 as isTv,videoName,fileName,releaseDate as videoYear FROM MovieData \n   WHERE actor LIKE '%\"id\":' || ? || ',%' AND show=1 GROUP BY videoId\n"
    return QueryVideoActorPagingSource(
      query = RoomRawQuery(
        sql = _sql,
        onBindStatement = {
          var _argIndex = 1
          it.bindText(_argIndex, actorId)
          _argIndex = 2
          it.bindText(_argIndex, actorId)
        }
      ),
      dao = this@VideoDataDao_Impl,
      db = __db,
      tables = *arrayOf(
          "TvData",
          "MovieData"
      )
    )
  }

  /**
   * Favorites are rows with collection = 1, show = 1 and a non-empty id, one per videoId in each
   * table, newest date first. countFavorite applies the same filters and the same grouping, so its
   * result equals the number of rows this source can page through.
   */
  public override fun queryFavorite(): QueryFavoritePagingSource {
    // The TV half's sortedTvData subquery only filters; grouping happens on its output by the
    // renamed videoId.
    val _sql: String =
        "\n             SELECT id, videoId, sourceFiles, posterPath, sourceType, backdropPath, see, finish, voteAverage, date, path, isTv, videoName, fileName, videoYear ,unplayedItemCount\n         FROM (\n            SELECT * FROM (\n               SELECT id, tvID as videoId, sourceFiles, posterPath, sourceType, backdropPath, see, finish, voteAverage, date, path, \n               1 as isTv, tvName as videoName, fileName, firstAirDate as videoYear ,unplayedItemCount\n               FROM TvData \n               WHERE tvID !='' AND show = 1 AND collection = 1\n              ) AS sortedTvData\n         GROUP BY videoId\n         UNION ALL\n         SELECT id, videoId, sourceFiles, posterPath, sourceType, backdropPath, see, finish, voteAverage, date, path, \n               0 as isTv, videoName, fileName, releaseDate as videoYear ,0 as unplayedItemCount\n         FROM MovieData \n        WHERE videoId !='' AND show = 1 AND collection = 1\n         GROUP BY videoId\n        ) AS combinedData\n        \n        ORDER By date DESC\n    "
    return QueryFavoritePagingSource(
      query = RoomRawQuery(
        sql = _sql,
        onBindStatement = {
        }
      ),
      dao = this@VideoDataDao_Impl,
      db = __db,
      tables = *arrayOf(
          "TvData",
          "MovieData"
      )
    )
  }

  /**
   * Counts distinct shown titles: each distinct videoId in MovieData plus each distinct tvID in
   * TvData, all with show = 1. An empty id forms a group of its own, so movie ids "a", "a", "" and
   * one TV id "x" give 2 + 1 = 3.
   */
  public override fun observeVideoCount(): LiveData<Int> {
    val _sql: String =
        "SELECT COUNT(*) FROM (SELECT videoId FROM MovieData WHERE show = 1 GROUP BY videoId UNION ALL SELECT tvID FROM TvData WHERE show = 1 GROUP BY tvID)"
    // The block runs again after any change to TvData or MovieData, each time on a new statement
    // that the finally closes. The false argument keeps it outside a transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("TvData", "MovieData"), false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: Int
          if (_stmt.step()) {
            val _tmp: Int
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp
          } else {
            // COUNT(*) always returns one row, so this 0 is reached only if step() finds none.
            _result = 0
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  /**
   * Counts every MovieData row whatever its show value, and counts no TvData rows.
   */
  public override fun countAll(): Int {
    val _sql: String = "SELECT COUNT(*) FROM MovieData"
    // Read-only true and in-transaction true make the count run inside a read transaction; the
    // call blocks the caller until the value returns.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts TV titles for one source: the distinct tvIDs among rows with that sourceId and show =
   * 1, minus the empty-id group. For tvIDs "x", "x", "" the inner query yields two groups, and the
   * outer filter keeps 1. A NULL tvID group is dropped as well, since NULL != '' is not true.
   * Movies are not counted.
   */
  public override fun countBySourceId(sourceId: String): Int {
    val _sql: String ="SELECT COUNT(*) FROM (SELECT tvID FROM TvData WHERE show = 1 AND sourceId = ? GROUP BY tvID) WHERE tvID !=''"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, sourceId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The selected columns do not affect COUNT(*); the total is the number of favorite TV groups
   * plus favorite movie groups. For example, three episodes of one show plus two movies with
   * different ids give 1 + 2 = 3.
   */
  public override fun countFavorite(): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM ( SELECT * FROM ( SELECT id, tvID as videoId, sourceFiles, posterPath,sourceType, backdropPath, see,finish, voteAverage, date, path, 1 as isTv,tvName as videoName,fileName,firstAirDate as videoYear FROM TvData WHERE tvID !='' AND show = 1 AND collection = 1 ) AS sortedTvData GROUP BY videoId UNION ALL SELECT id, videoId, sourceFiles, posterPath,sourceType, backdropPath, see,finish, voteAverage, date, path, 0 as isTv,videoName,fileName,releaseDate as videoYear FROM MovieData WHERE videoId !='' AND show = 1 AND collection = 1 GROUP BY videoId)"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Twelve placeholders are bound in this order. 1: sourceId for TV. 2–3: the useCollection flag
   * for the movie poster and name. 4: sourceId for movies. 5–8: the flag in the movie GROUP BY.
   * 9–12: sortBy in ORDER BY. With the flag set, movies collapse to one row per collectionId and
   * show collectionName and collectionPosterPath, each falling back to videoName or posterPath
   * when NULL or empty. Without a collection, movies group by videoId, and by
   * fileName when videoId is empty. Each ORDER BY CASE gives NULL unless sortBy equals its literal
   * key, so at most one term orders the rows. A null or unknown sortBy leaves the order
   * unspecified.
   */
  public override fun querySourceIdPage(
    sourceId: String,
    sortBy: String?,
    useCollection: Boolean,
  ): QuerySourceIdPagePagingSource {
    // The ?1 in the MAX(x.id) subquery reuses placeholder 1 (sourceId) instead of opening a new
    // slot, and the bare ? markers after it continue numbering from 2. That is why thirteen
    // markers need twelve bindings. The TV half picks one row per tvID the way queryByNewAddPage
    // does (latest date, highest id on ties, allFinish as finish), but only within this sourceId
    // and without excluding the empty tvID.
    val _sql: String =
        "\n     SELECT id, videoName,videoId, collection,fileName,videoYear,sourceFiles, sourceType,posterPath,  \nbackdropPath, see,voteAverage,path, finish,date, isTv ,  unplayedItemCount\n    FROM (\n        -- TvData\uFF1A\u6BCF\u4E2A tvID \u53EA\u53D6\u4E00\u6761\uFF08\u4F18\u5148\u672A\u5B8C\u6210\uFF0C\u82E5\u5168\u5B8C\u6210\u53D6\u6700\u65B0\u5B8C\u6210\uFF09\n\n        SELECT t.id, t.tvID AS videoId, t.sourceFiles,t.posterPath,t.sourceType,t.backdropPath, \n    t.see,g.allFinish AS finish,t.voteAverage,t.date,t.path,1 AS isTv,t.tvName AS videoName,t.fileName, \n    t.firstAirDate AS videoYear,t.collection,t.unplayedItemCount FROM TvData t\n    INNER JOIN (\n    SELECT \n        tvID,\n        MAX(date) AS maxDate,\n        CASE \n            WHEN SUM(CASE WHEN finish = 0 THEN 1 ELSE 0 END) > 0 THEN 0\n            ELSE 1\n        END AS allFinish   -- \u5982\u679C\u8FD8\u6709\u6CA1\u770B\u5B8C\u7684\u96C6 \u2192 0\uFF0C\u5426\u5219 1\n    FROM TvData\n    WHERE sourceId = ? AND show = 1\n    GROUP BY tvID\n) g\nON t.tvID = g.tvID AND t.date = g.maxDate\n    AND t.id = (SELECT MAX(x.id) FROM TvData x WHERE x.tvID = g.tvID AND x.date = g.maxDate AND x.sourceId = ?1 AND x.show = 1)\n\n        UNION ALL\n\n        -- MovieData \u5206\u7EC4\u903B\u8F91\uFF08\u6309 useCollection \u5207\u6362\uFF09\n        SELECT m.id, m.videoId, m.sourceFiles,\n               CASE \n                   WHEN ? = 1 THEN COALESCE(NULLIF(m.collectionPosterPath, ''), m.posterPath)\n                   ELSE m.posterPath\n               END AS posterPath,\n               m.sourceType, m.backdropPath, m.see, m.finish, m.voteAverage, m.date, m.path, \n               0 AS isTv,\n               CASE \n                   WHEN ? = 1 THEN COALESCE(NULLIF(m.collectionName, ''), m.videoName)\n                   ELSE m.videoName\n               END AS videoName,\n               m.fileName, m.releaseDate AS videoYear, m.collection, 0 AS unplayedItemCount\n        FROM MovieData m\n        WHERE m.sourceId = ? AND m.show = 1\n       GROUP BY\n   CASE \n       WHEN ? = 1 AND m.collectionId != '' THEN m.collectionId\n       WHEN ? = 1 AND (m.collectionId = '' OR m.collectionId IS NULL) AND m.videoId != '' THEN m.videoId\n       WHEN ? = 1 THEN m.fileName\n       WHEN ? = 0 AND m.videoId != '' THEN m.videoId\n       ELSE m.fileName\n   END\n\n    ) AS combinedData\n     ORDER BY \n        CASE WHEN ? = '\u52A0\u5165\u65F6\u95F4' THEN date END DESC,\n        CASE WHEN ? = '\u65F6\u95F4' THEN videoYear END DESC,\n        CASE WHEN ? = '\u540D\u79F0' THEN videoName END ASC,\n        CASE WHEN ? = '\u8BC4\u5206' THEN voteAverage END DESC\n    "
    // The lambda is kept in the RoomRawQuery and called again for each query the paging source
    // runs, so it must bind all twelve slots every time.
    return QuerySourceIdPagePagingSource(
      query = RoomRawQuery(
        sql = _sql,
        onBindStatement = {
          var _argIndex = 1
          it.bindText(_argIndex, sourceId)
          _argIndex = 2
          val _tmp: Int = if (useCollection) 1 else 0
          it.bindLong(_argIndex, _tmp.toLong())
          _argIndex = 3
          val _tmp_1: Int = if (useCollection) 1 else 0
          it.bindLong(_argIndex, _tmp_1.toLong())
          _argIndex = 4
          it.bindText(_argIndex, sourceId)
          _argIndex = 5
          val _tmp_2: Int = if (useCollection) 1 else 0
          it.bindLong(_argIndex, _tmp_2.toLong())
          _argIndex = 6
          val _tmp_3: Int = if (useCollection) 1 else 0
          it.bindLong(_argIndex, _tmp_3.toLong())
          _argIndex = 7
          val _tmp_4: Int = if (useCollection) 1 else 0
          it.bindLong(_argIndex, _tmp_4.toLong())
          _argIndex = 8
          val _tmp_5: Int = if (useCollection) 1 else 0
          it.bindLong(_argIndex, _tmp_5.toLong())
          _argIndex = 9
          if (sortBy == null) {
            it.bindNull(_argIndex)
          } else {
            it.bindText(_argIndex, sortBy)
          }
          _argIndex = 10
          if (sortBy == null) {
            it.bindNull(_argIndex)
          } else {
            it.bindText(_argIndex, sortBy)
          }
          _argIndex = 11
          if (sortBy == null) {
            it.bindNull(_argIndex)
          } else {
            it.bindText(_argIndex, sortBy)
          }
          _argIndex = 12
          if (sortBy == null) {
            it.bindNull(_argIndex)
          } else {
            it.bindText(_argIndex, sortBy)
          }
        }
      ),
      dao = this@VideoDataDao_Impl,
      db = __db,
      tables = *arrayOf(
          "TvData",
          "MovieData"
      )
    )
  }

  /**
   * Observed, unpaged counterpart of querySourceIdPage, with the same SQL and the same column
   * mapping. The whole result arrives as one list, rebuilt after any change to TvData or
   * MovieData. The parameters come in a different order, with sortBy first, but bind to the same
   * slots.
   */
  public override fun getBySource(
    sortBy: String?,
    sourceId: String,
    useCollection: Boolean,
  ): LiveData<List<MediaSummaryWithVideoSource>> {
    // Same text as the SQL of querySourceIdPage; the indexes read below follow its SELECT list,
    // from id at 0 through unplayedItemCount at 16.
    val _sql: String =
        "\n     SELECT id, videoName,videoId, collection,fileName,videoYear,sourceFiles, sourceType,posterPath,  \nbackdropPath, see,voteAverage,path, finish,date, isTv ,  unplayedItemCount\n    FROM (\n        -- TvData\uFF1A\u6BCF\u4E2A tvID \u53EA\u53D6\u4E00\u6761\uFF08\u4F18\u5148\u672A\u5B8C\u6210\uFF0C\u82E5\u5168\u5B8C\u6210\u53D6\u6700\u65B0\u5B8C\u6210\uFF09\n\n        SELECT t.id, t.tvID AS videoId, t.sourceFiles,t.posterPath,t.sourceType,t.backdropPath, \n    t.see,g.allFinish AS finish,t.voteAverage,t.date,t.path,1 AS isTv,t.tvName AS videoName,t.fileName, \n    t.firstAirDate AS videoYear,t.collection,t.unplayedItemCount FROM TvData t\n    INNER JOIN (\n    SELECT \n        tvID,\n        MAX(date) AS maxDate,\n        CASE \n            WHEN SUM(CASE WHEN finish = 0 THEN 1 ELSE 0 END) > 0 THEN 0\n            ELSE 1\n        END AS allFinish   -- \u5982\u679C\u8FD8\u6709\u6CA1\u770B\u5B8C\u7684\u96C6 \u2192 0\uFF0C\u5426\u5219 1\n    FROM TvData\n    WHERE sourceId = ? AND show = 1\n    GROUP BY tvID\n) g\nON t.tvID = g.tvID AND t.date = g.maxDate\n    AND t.id = (SELECT MAX(x.id) FROM TvData x WHERE x.tvID = g.tvID AND x.date = g.maxDate AND x.sourceId = ?1 AND x.show = 1)\n\n        UNION ALL\n\n        -- MovieData \u5206\u7EC4\u903B\u8F91\uFF08\u6309 useCollection \u5207\u6362\uFF09\n        SELECT m.id, m.videoId, m.sourceFiles,\n               CASE \n                   WHEN ? = 1 THEN COALESCE(NULLIF(m.collectionPosterPath, ''), m.posterPath)\n                   ELSE m.posterPath\n               END AS posterPath,\n               m.sourceType, m.backdropPath, m.see, m.finish, m.voteAverage, m.date, m.path, \n               0 AS isTv,\n               CASE \n                   WHEN ? = 1 THEN COALESCE(NULLIF(m.collectionName, ''), m.videoName)\n                   ELSE m.videoName\n               END AS videoName,\n               m.fileName, m.releaseDate AS videoYear, m.collection, 0 AS unplayedItemCount\n        FROM MovieData m\n        WHERE m.sourceId = ? AND m.show = 1\n       GROUP BY\n   CASE \n       WHEN ? = 1 AND m.collectionId != '' THEN m.collectionId\n       WHEN ? = 1 AND (m.collectionId = '' OR m.collectionId IS NULL) AND m.videoId != '' THEN m.videoId\n       WHEN ? = 1 THEN m.fileName\n       WHEN ? = 0 AND m.videoId != '' THEN m.videoId\n       ELSE m.fileName\n   END\n\n    ) AS combinedData\n     ORDER BY \n        CASE WHEN ? = '\u52A0\u5165\u65F6\u95F4' THEN date END DESC,\n        CASE WHEN ? = '\u65F6\u95F4' THEN videoYear END DESC,\n        CASE WHEN ? = '\u540D\u79F0' THEN videoName END ASC,\n        CASE WHEN ? = '\u8BC4\u5206' THEN voteAverage END DESC\n    "
    return __db.invalidationTracker.createLiveData(arrayOf("TvData", "MovieData"), false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Binding order follows the placeholders: source id, collection flags, sort key
          var _argIndex = 1
          _stmt.bindText(_argIndex, sourceId)
          // Computed once and bound into all six flag slots (2, 3 and 5 to 8); the paged version
          // recomputes the same value for each slot.
          val _tmp: Int = if (useCollection) 1 else 0
          _argIndex = 2
          _stmt.bindLong(_argIndex, _tmp.toLong())
          _argIndex = 3
          _stmt.bindLong(_argIndex, _tmp.toLong())
          _argIndex = 4
          _stmt.bindText(_argIndex, sourceId)
          _argIndex = 5
          _stmt.bindLong(_argIndex, _tmp.toLong())
          _argIndex = 6
          _stmt.bindLong(_argIndex, _tmp.toLong())
          _argIndex = 7
          _stmt.bindLong(_argIndex, _tmp.toLong())
          _argIndex = 8
          _stmt.bindLong(_argIndex, _tmp.toLong())
          // Slots 9 to 12 are the four ORDER BY CASE comparisons, and each receives the same
          // sortBy.
          for (_sortIndex in 9..12) {
            if (sortBy == null) {
              _stmt.bindNull(_sortIndex)
            } else {
              _stmt.bindText(_sortIndex, sortBy)
            }
          }
          // This loop repeats QuerySourceIdPagePagingSource.convertRows column by column, so a
          // change to the SQL's column list must be made in both places.
          val _result: MutableList<MediaSummaryWithVideoSource> = mutableListOf()
          while (_stmt.step()) {
            val _item: MediaSummaryWithVideoSource
            val _tmpId: Long
            _tmpId = _stmt.getLong(0)
            val _tmpVideoName: String
            _tmpVideoName = _stmt.getText(1)
            val _tmpVideoId: String
            _tmpVideoId = _stmt.getText(2)
            val _tmpCollection: Int
            _tmpCollection = _stmt.getLong(3).toInt()
            val _tmpFileName: String
            _tmpFileName = _stmt.getText(4)
            val _tmpVideoYear: String?
            if (_stmt.isNull(5)) {
              _tmpVideoYear = null
            } else {
              _tmpVideoYear = _stmt.getText(5)
            }
            val _tmpSourceFiles: String
            _tmpSourceFiles = _stmt.getText(6)
            val _tmpSourceType: String
            _tmpSourceType = _stmt.getText(7)
            val _tmpPosterPath: String
            _tmpPosterPath = _stmt.getText(8)
            val _tmpBackdropPath: String?
            if (_stmt.isNull(9)) {
              _tmpBackdropPath = null
            } else {
              _tmpBackdropPath = _stmt.getText(9)
            }
            val _tmpSee: Int
            _tmpSee = _stmt.getLong(10).toInt()
            val _tmpVoteAverage: Double
            _tmpVoteAverage = _stmt.getDouble(11)
            val _tmpPath: String
            _tmpPath = _stmt.getText(12)
            val _tmpFinish: Int
            _tmpFinish = _stmt.getLong(13).toInt()
            val _tmpDate: Long
            _tmpDate = _stmt.getLong(14)
            val _tmpIsTv: Int
            _tmpIsTv = _stmt.getLong(15).toInt()
            val _tmpUnplayedItemCount: Int
            _tmpUnplayedItemCount = _stmt.getLong(16).toInt()
            // Arguments are positional and must follow MediaSummaryWithVideoSource's constructor
            // order. A NULL videoYear or backdropPath becomes an empty string, and see,
            // collection, finish and isTv become true for any nonzero value.
            _item =
                MediaSummaryWithVideoSource(_tmpId.toInt(),_tmpVideoName,_tmpVideoId,_tmpCollection != 0,_tmpFileName,_tmpVideoYear ?: "",_tmpSourceFiles,_tmpSourceType,_tmpPosterPath,_tmpBackdropPath ?: "",_tmpSee != 0,_tmpVoteAverage,_tmpPath,_tmpFinish != 0,_tmpDate,_tmpIsTv != 0,_tmpUnplayedItemCount)
            _result.add(_item)
          }
          _result
        } finally {
          // Closes the statement on both the normal path and the exception path.
          _stmt.close()
        }
      }
  }

  /**
   * Suspending, read-only and outside a transaction. The cast is unchecked: only the List itself
   * is checked at run time, and element types are checked when elements are used.
   */
  public override suspend fun getAllVideosSuspend(): List<MediaSummaryTime> =
      performSuspending(__db, true, false, kotlinx.serialization.NoArgumentQuery(23)) as List<MediaSummaryTime>

  /**
   * Re-evaluated after any write to TvData or MovieData. The cast to LiveData<List<OtherVideo>> is
   * unchecked, so a mismatched element type shows up only when an observer reads elements.
   */
  public override fun getAllVideos(): LiveData<List<OtherVideo>> =
      __db.invalidationTracker.createLiveData(arrayOf("TvData", "MovieData"), false, kotlinx.serialization.NoArgumentQuery(24)) as LiveData<List<OtherVideo>>

  /**
   * Blocks the calling thread; runs read-only, with no transaction.
   */
  public override fun getAllVideoInfo(): List<VideoInfo> =
      performBlocking(__db, true, false, kotlinx.serialization.NoArgumentQuery(22)) as List<VideoInfo>

  public override fun getHomeBanners(): List<HomeBanner> =
      performBlocking(__db, true, false, kotlinx.serialization.NoArgumentQuery(20)) as List<HomeBanner>

  public override fun getNewAdded(): LiveData<List<MediaSummary>> =
      __db.invalidationTracker.createLiveData(arrayOf("TvData", "MovieData"), false, kotlinx.serialization.NoArgumentQuery(25)) as LiveData<List<MediaSummary>>

  public override fun getOthers(): LiveData<List<MediaSummary>> =
      __db.invalidationTracker.createLiveData(arrayOf("TvData", "MovieData"), false, kotlinx.serialization.NoArgumentQuery(18)) as LiveData<List<MediaSummary>>

  /**
   * Emits a new count after each write to TvData or MovieData, read outside a transaction.
   */
  public override fun observeOtherCount(): Flow<Int> =
      createFlow(__db, false, arrayOf("TvData", "MovieData"), kotlinx.serialization.NoArgumentQuery(21)) as Flow<Int>

  /**
   * The as Int cast throws if the block returns null or any value that is not an Int.
   */
  public override fun getOtherCount(): Int =
      performBlocking(__db, true, false, kotlinx.serialization.NoArgumentQuery(17)) as Int

  public override fun getNewAddCount(): Int =
      performBlocking(__db, true, false, kotlinx.serialization.NoArgumentQuery(19)) as Int

  /**
   * The search text goes into the query object unchanged, and the result is cast, unchecked, to a
   * list of strings.
   */
  public override fun searchActors(name: String): List<String> =
      performBlocking(__db, true, false, DatabaseQuery(name, 3)) as List<String>

  public override fun searchMovies(name: String): List<MediaSummary> =
      performBlocking(__db, true, false, DatabaseQuery(name, 9)) as List<MediaSummary>

  public override fun searchSeries(name: String): List<MediaSummary> =
      performBlocking(__db, true, false, DatabaseQuery(name, 10)) as List<MediaSummary>

  public override fun searchAll(name: String): List<MediaSummary> =
      performBlocking(__db, true, false, DatabaseQuery(name, 11)) as List<MediaSummary>

  public override fun getAllBySourceId(sourceId: String): List<MediaSummary> =
      performBlocking(__db, true, false, DatabaseQuery(sourceId, 8)) as List<MediaSummary>

  public override fun countByCatalogueId(sourceId: String): Int =
      performBlocking(__db, true, false, DatabaseQuery(sourceId, 7)) as Int

  public companion object
}
