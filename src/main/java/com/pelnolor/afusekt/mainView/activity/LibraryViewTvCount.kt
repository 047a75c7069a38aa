/*
 * Collects the TV flow and writes each Success result's data into the TV count label.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.viewModle.Result
import com.pelnolor.afusekt.viewModle.TVDataModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun LibraryView.collectTvCount(db: AppDatabase) {
    // The empty catch stops collection on an upstream error, and any result other than Success is
    // ignored.
    TVDataModel.getAllLiveData(db).catch {}.collect {
        when (it) {
            is Result.Success<*> -> {
                binding.tvNumber.text = it.data.toString()
            }
            else -> {}
        }
    }
}
