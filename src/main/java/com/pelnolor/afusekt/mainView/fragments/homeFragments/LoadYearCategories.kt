/*
 * Builds the year categories from all stored videos on the IO dispatcher. The result has one entry
 * per distinct year, newest first, indexed by position, with a random background from
 * categoryBack.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.CategoryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoFragment.loadYearCategories(appDatabase: AppDatabase): List<CategoryBean> = withContext(Dispatchers.IO) {
    val allVideos = appDatabase.getVideoDataDao().getAllVideosSuspend()

    allVideos.map { video ->
        val yearPart = video.date.split("-").firstOrNull()
        yearPart?.let { YearCategoryFragment.Year(it, video.backdropPath) }
    }
        .filterNotNull()
        .distinctBy { it.year }
        .sortedByDescending { it.year.toIntOrNull() ?: 0 }
        .mapIndexed { index, year ->
            CategoryBean(
                id = index,
                category = year.year,
                icon = year.back,
                back = categoryBack.random()
            )
        }
}
