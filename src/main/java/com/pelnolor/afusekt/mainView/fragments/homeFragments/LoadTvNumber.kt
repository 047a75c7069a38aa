/*
 * Shows the series count on the library screen by collecting the model's result flow and writing
 * each successful value to the label.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.viewModle.Result
import com.pelnolor.afusekt.viewModle.TVDataModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

// 错误被忽略，仅在成功时更新剧集数量
suspend fun LibraryFragment.loadTvNumber(database: AppDatabase){
    // After an upstream error the empty catch ends the flow quietly, so the label keeps its last
    // shown count.
    TVDataModel.getAllLiveData(database).catch {
    }.collect{ result ->
        if (result is Result.Success<*>) {
            binding.tvNumber.text = (result.data as Number).toInt().toString()
        }

    }
}
