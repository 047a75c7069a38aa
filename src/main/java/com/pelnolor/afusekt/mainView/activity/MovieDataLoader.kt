/*
 * Looks up a movie's data row by numeric id; a non-numeric id yields null without querying.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase

suspend fun loadMovieData(db: AppDatabase, movId: String) =
    movId.toIntOrNull()?.let { db.getMovieDataDao().findById(it) }
