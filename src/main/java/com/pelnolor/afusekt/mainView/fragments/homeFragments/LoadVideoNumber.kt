/*
 * Shows the count of other videos on the library screen by collecting the count flow and writing
 * each successful value to the label.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.viewModle.Result
import com.pelnolor.afusekt.viewModle.VideoModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

// 错误被忽略，仅在成功时更新其他视频数量
suspend fun LibraryFragment.loadVideoNumber(database: AppDatabase){
    VideoModel.getOtherCount(database).catch {
    }.collect{ result ->
        if (result is Result.Success<*>) {
            // The data is cast to Number, so a count of 3 arrives as an Int or a Long and shows as
            // "3".
            binding.otherNumber.text = (result.data as Number).toInt().toString()
        }

    }
}
