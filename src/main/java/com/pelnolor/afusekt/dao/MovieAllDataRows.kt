package com.pelnolor.afusekt.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.bean.MovieAllData

/**
 * Reads every remaining row into MovieAllData. Columns are found by name, because the sort queries
 * list collectionId, collectionName and backdropPath in different orders.
 */
internal fun SQLiteStatement.toMovieAllDataList(): List<MovieAllData> {
    val columns = listOf("id", "videoId", "fileName", "sourceFiles", "voteAverage", "releaseDate", "videoName",
        "posterPath", "backdropPath", "collectionId", "collectionPosterPath", "collectionName", "see", "finish")
        .map { getColumnIndexOrThrow(this, it) }
    val result = mutableListOf<MovieAllData>()
    while (step()) {
        result.add(MovieAllData(getLong(columns[0]).toInt(), getText(columns[1]), getText(columns[2]),
            getText(columns[3]), getDouble(columns[4]), getText(columns[5]), getText(columns[6]), getText(columns[7]),
            getText(columns[8]), getText(columns[9]), getText(columns[10]), getText(columns[11]),
            getLong(columns[12]).toInt() != 0, getLong(columns[13]).toInt() != 0))
    }
    return result
}
