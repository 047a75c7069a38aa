/*
 * Deletes a movie's stored data on the IO dispatcher and, only after that work returns, dismisses
 * the given dialog and finishes the detail view.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.DialogInterface
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoDetailView.deleteMovie(dialog: DialogInterface, movie: MovieData) {
    val db = AppDatabase.getDatabase(applicationContext)
    withContext(Dispatchers.IO) {
        deleteMovieData(db, movie)
    }
    dialog.dismiss()
    finish()
}
