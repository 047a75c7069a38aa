/*
 * Supplies the data source for one tab of the all-videos screen, chosen by index when invoked.
 * Indexes 1, 2, 3 and 5 return query results from the app database's DAOs, and 0 returns the
 * activity's view model factory. Index 4 and every unmatched value build a Pager whose flow is
 * exposed as LiveData. The return type is Any?, so the caller has to cast the result to what its
 * index yields.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.viewModle.DataPagingSourceFactory

class AllVideoSupplier(val activity: AllVideoView, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0 -> return activity.viewModelFactory
            1 -> {
                val db = AppDatabase.getDatabase(activity.getApplicationContext())
                return db.getMovieDataDao().getAll()
            }
            2 -> {
                val db = AppDatabase.getDatabase(activity.getApplicationContext())
                return db.getTvDataDao().getAll()
            }
            3 -> {
                val db = AppDatabase.getDatabase(activity.getApplicationContext())
                return db.getVideoDataDao().getAllVideos()
            }
            4 -> {
                // reading the lazy view model initializes it
                val value = activity.videoModel.value
                val ctx = activity.getApplicationContext()
                // Pages of 20 with a first load of 40, placeholders on, no prefetch and at most 50
                // items kept; the factory is given source type 2.
                return Pager(
                    config = PagingConfig(
                        pageSize = 20,
                        prefetchDistance = 0,
                        enablePlaceholders = true,
                        initialLoadSize = 40,
                        maxSize = 50
                    ),
                    pagingSourceFactory = DataPagingSourceFactory(ctx, 2)
                ).flow.asLiveData()
            }
            5 -> {
                val db = AppDatabase.getDatabase(activity.getApplicationContext())
                return db.getVideoDataDao().getOtherVideos()
            }
            else -> {
                // reading the lazy view model initializes it
                val value = activity.videoModel.value
                val ctx = activity.getApplicationContext()
                // Reached by any index not matched above, negatives included. It uses smaller
                // pages of 10 with a first load of 20, the same 50-item cap and source type 1.
                return Pager(
                    config = PagingConfig(
                        pageSize = 10,
                        prefetchDistance = 0,
                        enablePlaceholders = true,
                        initialLoadSize = 20,
                        maxSize = 50
                    ),
                    pagingSourceFactory = DataPagingSourceFactory(ctx, 1)
                ).flow.asLiveData()
            }
        }
    }
}
