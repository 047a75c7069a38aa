/*
 * Shows the movie count on the library screen by collecting the model's result flow and writing
 * each successful value to the label.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.viewModle.MovieDataModel
import com.pelnolor.afusekt.viewModle.Result
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

// 错误被忽略，仅在成功时更新电影数量
suspend fun LibraryFragment.loadMovieNumber(database: AppDatabase){
    MovieDataModel.getAllLive(database).catch {
    }.collect{ result ->
        if (result is Result.Success<*>) {
            // The data is cast to Number, so a count of 12 arrives as an Int or a Long and shows
            // as "12".
            binding.movieNumber.text = (result.data as Number).toInt().toString()
        }

    }
}
