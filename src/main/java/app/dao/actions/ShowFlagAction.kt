/*
 * Bundles an opcode, a text key and a boolean as a function run against a SQLite connection.
 * Opcode 0 reads up to 12 visible movies in the order the key selects and returns them as a list.
 * Opcode 1 writes the boolean as the show flag of MovieData rows whose sourceId equals the key,
 * and any other opcode does the same for TvData rows; both return Unit.
 */
package app.dao.actions

import androidx.sqlite.SQLiteConnection
import com.pelnolor.afusekt.bean.MovieAllData

class ShowFlagAction(
    @JvmField val opcode: Int,
    @JvmField val key: String,
    @JvmField val show: Boolean
) : Function1<SQLiteConnection, Any> {

    override fun invoke(connection: SQLiteConnection): Any {
        when (opcode) {
            0 -> {
                // The flag switches grouping by collection; the key selects the sort order
                val groupFlag = if (show) 1 else 0
                // A flag of 1 groups by collectionId, giving one row per collection, and 0 gives
                // one row per videoId. A key that matches none of the four labels leaves every
                // CASE null, so the rows come back in no set order. Rows with an empty videoId or
                // a show value other than 1 are left out.
                connection.prepare("\n    SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData \n    WHERE videoId != '' AND show = 1 \n    GROUP BY CASE WHEN ? = 1 THEN collectionId ELSE videoId END \n   ORDER BY \n        CASE WHEN ? = '加入时间' THEN date END DESC,\n        CASE WHEN ? = '时间' THEN videoYear END DESC,\n        CASE WHEN ? = '名称' THEN videoName END ASC,\n        CASE WHEN ? = '评分' THEN voteAverage END DESC\n    LIMIT ?\n").use { statement ->
                    statement.bindLong(1, groupFlag.toLong())
                    statement.bindText(2, key)
                    statement.bindText(3, key)
                    statement.bindText(4, key)
                    statement.bindText(5, key)
                    statement.bindLong(6, 12)
                    val result = ArrayList<MovieAllData>()
                    // Columns are read by position, so these indexes must follow the SELECT list,
                    // and see and finish treat any non-zero integer as true.
                    while (statement.step()) {
                        result.add(
                            MovieAllData(
                                id = statement.getLong(0).toInt(),
                                videoId = statement.getText(1),
                                fileName = statement.getText(2),
                                sourceFiles = statement.getText(3),
                                voteAverage = statement.getDouble(4),
                                releaseDate = statement.getText(5),
                                videoName = statement.getText(6),
                                posterPath = statement.getText(7),
                                backdropPath = statement.getText(8),
                                collectionId = statement.getText(9),
                                collectionPosterPath = statement.getText(10),
                                collectionName = statement.getText(11),
                                see = statement.getLong(12).toInt() != 0,
                                finish = statement.getLong(13).toInt() != 0
                            )
                        )
                    }
                    return result
                }
            }
            1 -> {
                val showValue = if (show) 1 else 0
                connection.prepare("UPDATE MovieData SET show = ? WHERE sourceId = ?").use { statement ->
                    statement.bindLong(1, showValue.toLong())
                    statement.bindText(2, key)
                    // One step runs the update; when no row has this sourceId, nothing changes.
                    statement.step()
                    return Unit
                }
            }
            else -> {
                val showValue = if (show) 1 else 0
                // Same update as the opcode 1 branch, on TvData instead.
                connection.prepare("UPDATE TvData SET show = ? WHERE sourceId = ?").use { statement ->
                    statement.bindLong(1, showValue.toLong())
                    statement.bindText(2, key)
                    statement.step()
                    return Unit
                }
            }
        }
    }
}
