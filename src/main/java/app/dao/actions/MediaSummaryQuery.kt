/*
 * Produces up to 12 MediaSummary rows for one source with a single SQL query. The query merges one
 * row per TV show from TvData with grouped rows from MovieData, then sorts by the key that sortBy
 * names. The constructor fixes all inputs. In mode 0, invoke runs the whole query on a
 * SQLiteConnection and maps each row; in any other mode it only binds the same 13 placeholders
 * onto a statement it is given. Both branches bind in the same order, so the SQL text and both
 * binding sequences must change together.
 */
package app.dao.actions

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.pelnolor.afusekt.bean.MediaSummary

/**
 * mode picks the branch of invoke; sourceId filters both tables, sortBy selects the ORDER BY key,
 * and useCollection switches movie grouping and naming to collections.
 */
internal class MediaSummaryQuery(
    val mode: Int,
    val sourceId: String,
    val sortBy: String,
    val useCollection: Boolean,
) : (Any?) -> Any? {
    /**
     * Mode 0 casts p1 to SQLiteConnection and returns a MutableList of MediaSummary; any other
     * mode casts p1 to SQLiteStatement, and passing the other type fails with ClassCastException
     * at the cast.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            // Both halves of the UNION ALL list their columns in the same order, because UNION ALL
            // pairs columns by position and takes names from the first half; TV rows get isTv 1,
            // movie rows get isTv 0 and unplayedItemCount 0.
            val _connection = p1 as SQLiteConnection
            // TV rows: a tvID appears once, as the highest-id row among those with its latest
            // date. That show's finish is 0 if any of its rows has finish = 0, else 1.
            val _sql: String = """
      SELECT id, videoName, videoId, fileName,videoYear, sourceFiles, sourceType,posterPath, backdropPath,
           see, voteAverage,path,finish,  date,  isTv,  unplayedItemCount
    FROM (
        -- TvData：每个 tvID 只取一条（优先未完成，若全完成取最新完成）

        SELECT t.id, t.tvID AS videoId, t.sourceFiles,t.posterPath,t.sourceType,t.backdropPath, 
    t.see,g.allFinish AS finish,t.voteAverage,t.date,t.path,1 AS isTv,t.tvName AS videoName,t.fileName, 
    t.firstAirDate AS videoYear,t.unplayedItemCount FROM TvData t
    INNER JOIN (
    SELECT 
        tvID,
        MAX(date) AS maxDate,
        CASE 
            WHEN SUM(CASE WHEN finish = 0 THEN 1 ELSE 0 END) > 0 THEN 0
            ELSE 1
        END AS allFinish   -- 如果还有没看完的集 → 0，否则 1
    FROM TvData
    WHERE sourceId = ? AND show = 1
    GROUP BY tvID
) g
ON t.tvID = g.tvID AND t.date = g.maxDate AND t.id = (SELECT MAX(x.id) FROM TvData x WHERE x.tvID = g.tvID AND x.date = g.maxDate AND x.sourceId = ?1 AND x.show = 1)

        UNION ALL

        -- MovieData 分组逻辑（按 useCollection 切换）
        SELECT m.id, m.videoId, m.sourceFiles,
               CASE 
                   WHEN ? = 1 THEN COALESCE(NULLIF(m.collectionPosterPath, ''), m.posterPath)
                   ELSE m.posterPath
               END AS posterPath,
               m.sourceType, m.backdropPath, m.see, m.finish, m.voteAverage, m.date, m.path, 
               0 AS isTv,
               CASE 
                   WHEN ? = 1 THEN COALESCE(NULLIF(m.collectionName, ''), m.videoName)
                   ELSE m.videoName
               END AS videoName,
               m.fileName, m.releaseDate AS videoYear, 0 AS unplayedItemCount
        FROM MovieData m
        WHERE m.sourceId = ? AND m.show = 1
       GROUP BY
   CASE 
       WHEN ? = 1 AND m.collectionId != '' THEN m.collectionId
       WHEN ? = 1 AND (m.collectionId = '' OR m.collectionId IS NULL) AND m.videoId != '' THEN m.videoId
       WHEN ? = 1 THEN m.fileName
       WHEN ? = 0 AND m.videoId != '' THEN m.videoId
       ELSE m.fileName
   END

    ) AS combinedData
     ORDER BY 
        CASE WHEN ? = '加入时间' THEN date END DESC,
        CASE WHEN ? = '时间' THEN videoYear END DESC,
        CASE WHEN ? = '名称' THEN videoName END ASC,
        CASE WHEN ? = '评分' THEN voteAverage END DESC
        limit ?
    """
            // SQLite numbers each bare ? one above the largest number used so far, so ?1 in the
            // correlated subquery reuses sourceId and the remaining marks run 2 to 13 in text
            // order, which is the order bound below.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, sourceId)
                _argIndex = 2
                val _tmpCollection: Int = if (useCollection) 1 else 0
                // SQLite has no boolean type, so the flag is bound as 1 or 0. With 1, posterPath
                // prefers a non-empty collectionPosterPath, and videoName prefers a non-empty
                // collectionName.
                _stmt.bindLong(_argIndex, _tmpCollection.toLong())
                _argIndex = 3
                val _tmpCollection_1: Int = if (useCollection) 1 else 0
                _stmt.bindLong(_argIndex, _tmpCollection_1.toLong())
                _argIndex = 4
                // Placeholder 4 restricts MovieData to the same sourceId as the TV half.
                _stmt.bindText(_argIndex, sourceId)
                _argIndex = 5
                val _tmpCollection_2: Int = if (useCollection) 1 else 0
                // Placeholders 5 to 8 drive the GROUP BY key. With 1: a non-empty collectionId,
                // else (empty or NULL collectionId, since NULL != '' is not true) a non-empty
                // videoId, else fileName. With 0: videoId if non-empty, else fileName. Example:
                // two movies sharing collectionId c1 give one row at 1 and two rows, keyed by
                // videoId, at 0. With no aggregate, SQLite fills each group's other columns from
                // one of its rows.
                _stmt.bindLong(_argIndex, _tmpCollection_2.toLong())
                _argIndex = 6
                val _tmpCollection_3: Int = if (useCollection) 1 else 0
                _stmt.bindLong(_argIndex, _tmpCollection_3.toLong())
                _argIndex = 7
                val _tmpCollection_4: Int = if (useCollection) 1 else 0
                _stmt.bindLong(_argIndex, _tmpCollection_4.toLong())
                _argIndex = 8
                val _tmpCollection_5: Int = if (useCollection) 1 else 0
                _stmt.bindLong(_argIndex, _tmpCollection_5.toLong())
                _argIndex = 9
                // Placeholders 9 to 12 are each compared with one literal; only the CASE whose
                // literal equals sortBy yields values, and the rest are NULL on every row and
                // leave the order alone. date, videoYear and voteAverage sort descending,
                // videoName ascending; a sortBy matching no literal gives no defined order.
                _stmt.bindText(_argIndex, sortBy)
                _argIndex = 10
                _stmt.bindText(_argIndex, sortBy)
                _argIndex = 11
                _stmt.bindText(_argIndex, sortBy)
                _argIndex = 12
                _stmt.bindText(_argIndex, sortBy)
                _argIndex = 13
                // The limit is constant, so at most 12 rows come back, shared between TV and movie
                // rows.
                val _tmpTake: Int = 12
                _stmt.bindLong(_argIndex, _tmpTake.toLong())
                val _result: MutableList<MediaSummary> = mutableListOf<MediaSummary>()
                // Columns are read by position 0 to 15 in the outer SELECT's order and passed to
                // MediaSummary in that same order, so reordering the select list means changing
                // these indexes too.
                while (_stmt.step()) {
                    val _item: MediaSummary
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(0).toInt()
                    val _tmpVideoName: String
                    _tmpVideoName = _stmt.getText(1)
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(2)
                    val _tmpFileName: String
                    _tmpFileName = _stmt.getText(3)
                    val _tmpVideoYear: String
                    _tmpVideoYear = _stmt.getText(4)
                    val _tmpSourceFiles: String
                    _tmpSourceFiles = _stmt.getText(5)
                    val _tmpSourceType: String
                    _tmpSourceType = _stmt.getText(6)
                    val _tmpPosterPath: String
                    _tmpPosterPath = _stmt.getText(7)
                    val _tmpBackdropPath: String
                    _tmpBackdropPath = _stmt.getText(8)
                    val _tmpSee: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(9).toInt()
                    // Any non-zero value maps to true; for TV rows, finish is the show's
                    // allFinish, not the chosen row's own flag.
                    _tmpSee = _tmp != 0
                    val _tmpVoteAverage: Double
                    _tmpVoteAverage = _stmt.getDouble(10)
                    val _tmpPath: String
                    _tmpPath = _stmt.getText(11)
                    val _tmpFinish: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(12).toInt()
                    _tmpFinish = _tmp_1 != 0
                    val _tmpDate: Long
                    _tmpDate = _stmt.getLong(13)
                    val _tmpIsTv: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(14).toInt()
                    _tmpIsTv = _tmp_2 != 0
                    val _tmpUnplayedItemCount: Int
                    _tmpUnplayedItemCount = _stmt.getLong(15).toInt()
                    _item = MediaSummary(_tmpId,_tmpVideoName,_tmpVideoId,_tmpFileName,_tmpVideoYear,_tmpSourceFiles,_tmpSourceType,_tmpPosterPath,_tmpBackdropPath,_tmpSee,_tmpVoteAverage,_tmpPath,_tmpFinish,_tmpDate,_tmpIsTv,_tmpUnplayedItemCount)
                    _result.add(_item)
                }
                _result
            } finally {
                // The finally block closes the statement even when binding, stepping or reading a
                // column throws.
                _stmt.close()
            }
        }
        else -> {
            // Binds placeholders 1–13 exactly as mode 0 does. It neither steps nor closes the
            // statement, and returns Unit.
            val _stmt = p1 as SQLiteStatement
            // Index order must stay identical to the mode 0 binding, since both target the same
            // SQL placeholders.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, sourceId)
            _argIndex = 2
            val _tmpCollection: Int = if (useCollection) 1 else 0
            _stmt.bindLong(_argIndex, _tmpCollection.toLong())
            _argIndex = 3
            val _tmpCollection_1: Int = if (useCollection) 1 else 0
            _stmt.bindLong(_argIndex, _tmpCollection_1.toLong())
            _argIndex = 4
            _stmt.bindText(_argIndex, sourceId)
            _argIndex = 5
            val _tmpCollection_2: Int = if (useCollection) 1 else 0
            _stmt.bindLong(_argIndex, _tmpCollection_2.toLong())
            _argIndex = 6
            val _tmpCollection_3: Int = if (useCollection) 1 else 0
            _stmt.bindLong(_argIndex, _tmpCollection_3.toLong())
            _argIndex = 7
            val _tmpCollection_4: Int = if (useCollection) 1 else 0
            _stmt.bindLong(_argIndex, _tmpCollection_4.toLong())
            _argIndex = 8
            val _tmpCollection_5: Int = if (useCollection) 1 else 0
            _stmt.bindLong(_argIndex, _tmpCollection_5.toLong())
            _argIndex = 9
            _stmt.bindText(_argIndex, sortBy)
            _argIndex = 10
            _stmt.bindText(_argIndex, sortBy)
            _argIndex = 11
            _stmt.bindText(_argIndex, sortBy)
            _argIndex = 12
            _stmt.bindText(_argIndex, sortBy)
            _argIndex = 13
            val _tmpTake: Int = 12
            _stmt.bindLong(_argIndex, _tmpTake.toLong())
        }
    }
}
