/*
 * Looks up movie and TV rows by two text arguments and maps each result into a bean, with a
 * selector choosing the query. Selectors 0, 1, 2 and 9 check MovieData for an existing file, and
 * 4, 7 and any other value check TvData; each of these yields a VideoCheckData or null. Selectors
 * 3 and 5 return lists of up to twelve related movies or shows, and 6 returns a TvCheckData or
 * null. Every branch prepares its own statement, binds arguments from index 1 and closes the
 * statement in a finally block.
 */
package app.dao.actions

import androidx.sqlite.SQLiteConnection
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.bean.TvCheckData
import com.pelnolor.afusekt.bean.VideoCheckData

/* Runs one of the movie and TV lookup queries with two text arguments, chosen by [selector]. */
class VideoQueryAction(
    @JvmField val firstArgument: String,
    @JvmField val secondArgument: String,
    @JvmField val selector: Int
) : Function1<SQLiteConnection, Any?> {
    /**
     * The result is Any? because branches return different types, so a caller must cast by the
     * selector it passed: a list for 3 or 5, a TvCheckData? for 6, and a VideoCheckData?
     * otherwise.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        // Most queries bind the two constructor arguments as a path and a source id; selectors 3,
        // 5, 6 and 9 bind them to other columns.
        val path = firstArgument
        val sourceId = secondArgument
        return when (selector) {
            0 -> {
                // The literal 0 as isTv column reads back as false below, so movie checks report
                // isTv false on every hit.
                val statement = connection.prepare("SELECT id,path,sourceFiles  ,0 as isTv FROM MovieData WHERE path = ? AND sourceType = 'drive189' AND sourceId=?")
                try {
                    var index = 1
                    statement.bindText(index, path)
                    index++
                    statement.bindText(index, sourceId)
                    // Only one step is taken, so when several rows share the path and source id,
                    // only the first returned row is read.
                    if (statement.step()) {
                        // SQLite integers come back as longs and are narrowed to Int for the bean.
                        val videoId = statement.getLong(0).toInt()
                        val path = statement.getText(1)
                        val sourceFiles = statement.getText(2)
                        val isTv = statement.getLong(3).toInt() != 0
                        // The constructor takes sourceFiles before path, the reverse of the column
                        // order.
                        VideoCheckData(videoId, sourceFiles, path, isTv)
                    } else {
                        null
                    }
                } finally {
                    // Closing in finally releases the statement even when binding or reading
                    // throws.
                    statement.close()
                }
            }
            1 -> {
                // Same check as selector 0, but for rows whose sourceType is 'drive115'.
                val statement = connection.prepare("SELECT id,path,sourceFiles  ,0 as isTv FROM MovieData WHERE path = ? AND sourceType = 'drive115' AND sourceId=?")
                try {
                    var index = 1
                    statement.bindText(index, path)
                    index++
                    statement.bindText(index, sourceId)
                    if (statement.step()) {
                        val videoId = statement.getLong(0).toInt()
                        val path = statement.getText(1)
                        val sourceFiles = statement.getText(2)
                        val isTv = statement.getLong(3).toInt() != 0
                        VideoCheckData(videoId, sourceFiles, path, isTv)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            2 -> {
                // Same check again, for sourceType 'drive123'.
                val statement = connection.prepare("SELECT id,path,sourceFiles  ,0 as isTv FROM MovieData WHERE path = ? AND sourceType = 'drive123' AND sourceId=?")
                try {
                    var index = 1
                    statement.bindText(index, path)
                    index++
                    statement.bindText(index, sourceId)
                    if (statement.step()) {
                        val videoId = statement.getLong(0).toInt()
                        val path = statement.getText(1)
                        val sourceFiles = statement.getText(2)
                        val isTv = statement.getLong(3).toInt() != 0
                        VideoCheckData(videoId, sourceFiles, path, isTv)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            3 -> {
                // Related movies: rows whose categories text contains the first argument anywhere,
                // minus those whose videoId equals the second argument, one row per videoId and at
                // most 12. For example, binding Action and 550 matches any row whose categories
                // value contains Action, unless its videoId is 550.
                val statement = connection.prepare("SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE categories LIKE '%' || ? || '%' AND NOT videoId = ?  GROUP BY videoId limit 12")
                try {
                    var index = 1
                    statement.bindText(index, path)
                    index++
                    statement.bindText(index, sourceId)
                    val itemList = ArrayList<MovieAllData>()
                    // Steps until no row is left, so a query with no matches gives an empty list
                    // rather than null.
                    while (statement.step()) {
                        val id = statement.getLong(0).toInt()
                        val videoId = statement.getText(1)
                        val fileName = statement.getText(2)
                        val sourceFiles = statement.getText(3)
                        val voteAverage = statement.getDouble(4)
                        val releaseDate = statement.getText(5)
                        val videoName = statement.getText(6)
                        val posterPath = statement.getText(7)
                        val backdropPath = statement.getText(8)
                        val collectionId = statement.getText(9)
                        val collectionPosterPath = statement.getText(10)
                        val collectionName = statement.getText(11)
                        // see and finish are stored as integers, and any non-zero value reads as
                        // true.
                        val see = statement.getLong(12).toInt() != 0
                        val finish = statement.getLong(13).toInt() != 0
                        itemList.add(MovieAllData(id, videoId, fileName, sourceFiles, voteAverage, releaseDate, videoName, posterPath, backdropPath, collectionId, collectionPosterPath, collectionName, see, finish))
                    }
                    itemList
                } finally {
                    statement.close()
                }
            }
            4 -> {
                // TV counterpart of selector 0 for 'drive189'; the literal 1 as isTv makes every
                // hit report isTv true.
                val statement = connection.prepare("SELECT id,path,sourceFiles, 1 as isTv FROM TvData WHERE path = ? AND sourceType = 'drive189' AND sourceId=?")
                try {
                    var index = 1
                    statement.bindText(index, path)
                    index++
                    statement.bindText(index, sourceId)
                    if (statement.step()) {
                        val videoId = statement.getLong(0).toInt()
                        val path = statement.getText(1)
                        val sourceFiles = statement.getText(2)
                        val isTv = statement.getLong(3).toInt() != 0
                        VideoCheckData(videoId, sourceFiles, path, isTv)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            5 -> {
                // Related shows, built like selector 3 but matching on genreIds and excluding by
                // tvID.
                val statement = connection.prepare("SELECT id,tvID,firstAirDate,posterPath,tvName,sourceFiles,fileName,voteAverage,see,finish,date,unplayedItemCount,backdropPath FROM TvData WHERE genreIds LIKE '%' || ? || '%' AND NOT tvID = ? GROUP BY tvID limit 12")
                try {
                    var index = 1
                    statement.bindText(index, path)
                    index++
                    statement.bindText(index, sourceId)
                    val itemList = ArrayList<TvAllData>()
                    while (statement.step()) {
                        val id = statement.getLong(0).toInt()
                        val tvID = statement.getText(1)
                        val firstAirDate = statement.getText(2)
                        val posterPath = statement.getText(3)
                        val tvName = statement.getText(4)
                        val sourceFiles = statement.getText(5)
                        val fileName = statement.getText(6)
                        val voteAverage = statement.getDouble(7)
                        val see = statement.getLong(8).toInt() != 0
                        val finish = statement.getLong(9).toInt() != 0
                        // date stays a long, while the other integer columns are narrowed to Int.
                        val date = statement.getLong(10)
                        val unplayedItemCount = statement.getLong(11).toInt()
                        val backdropPath = statement.getText(12)
                        // TvAllData takes its arguments in a different order from the selected
                        // columns, so both lists must be kept in step when a column is added.
                        itemList.add(TvAllData(id, tvID, fileName, sourceFiles, firstAirDate, posterPath, backdropPath, tvName, voteAverage, see, finish, unplayedItemCount, date))
                    }
                    itemList
                } finally {
                    statement.close()
                }
            }
            6 -> {
                // Looks up show metadata by file name and year, with the LIMIT given as a bound
                // parameter.
                val statement = connection.prepare("SELECT  tvID, tvName,genreIds, posterPath, backdropPath, firstAirDate, voteAverage,overview FROM TvData  WHERE fileName = ? AND videoYear=?  LIMIT ?")
                try {
                    var index = 1
                    statement.bindText(index, path)
                    index++
                    statement.bindText(index, sourceId)
                    index++
                    statement.bindInt(index, 1)
                    if (statement.step()) {
                        val tvID = statement.getText(0)
                        val tvName = statement.getText(1)
                        val genreIds = statement.getText(2)
                        val posterPath = statement.getText(3)
                        val backdropPath = statement.getText(4)
                        val firstAirDate = statement.getText(5)
                        val voteAverage = statement.getDouble(6)
                        val overview = statement.getText(7)
                        TvCheckData(tvID, tvName, genreIds, posterPath, backdropPath, firstAirDate, voteAverage, overview)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            7 -> {
                // TV check for sourceType 'drive123'.
                val statement = connection.prepare("SELECT id,path,sourceFiles, 1 as isTv FROM TvData WHERE path = ? AND sourceType = 'drive123' AND sourceId=?")
                try {
                    var index = 1
                    statement.bindText(index, path)
                    index++
                    statement.bindText(index, sourceId)
                    if (statement.step()) {
                        val videoId = statement.getLong(0).toInt()
                        val path = statement.getText(1)
                        val sourceFiles = statement.getText(2)
                        val isTv = statement.getLong(3).toInt() != 0
                        VideoCheckData(videoId, sourceFiles, path, isTv)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            9 -> {
                // A movie row by its file name and the drive folder (parentId) it lies in.
                val statement = connection.prepare("SELECT id,path,sourceFiles ,0 as isTv FROM MovieData WHERE sourceFiles = ? AND parentId = ?")
                try {
                    // Binds by fixed index: the first argument is matched against sourceFiles and
                    // the second against parentId.
                    statement.bindText(1, path)
                    statement.bindText(2, sourceId)
                    if (statement.step()) {
                        // Columns are read inline but passed in the same order as the other
                        // checks: id, sourceFiles, path, isTv.
                        VideoCheckData(statement.getLong(0).toInt(), statement.getText(2), statement.getText(1), statement.getLong(3).toInt() != 0)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Every selector not matched above, including 8 and negative values, runs the TV
                // check for 'drive115'.
                val statement = connection.prepare("SELECT id,path,sourceFiles, 1 as isTv FROM TvData WHERE path = ? AND sourceType = 'drive115' AND sourceId=?")
                try {
                    var index = 1
                    statement.bindText(index, path)
                    index++
                    statement.bindText(index, sourceId)
                    if (statement.step()) {
                        val videoId = statement.getLong(0).toInt()
                        val path = statement.getText(1)
                        val sourceFiles = statement.getText(2)
                        val isTv = statement.getLong(3).toInt() != 0
                        VideoCheckData(videoId, sourceFiles, path, isTv)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
        }
    }
}
