/*
 * Builds the paged LiveData for a movie or TV list filtered by key. An i of 0 reads the activity's
 * movie model and uses source type 0. Any other i reads the TV model and uses type 1. Both
 * branches share one paging config and return the Pager flow as LiveData typed Any?, which the
 * caller has to cast.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.pelnolor.afusekt.viewModle.VideoPagingSourceFactory

class PagedDataSupplier : () -> Any?{
    val activity: AllVideoView
    val key: String
    val i: Int

    constructor(activity: AllVideoView,key: String,i:Int) {
        this.activity = activity
        this.key = key
        this.i = i
    }

    override fun invoke(): Any? {
        when(i){
            0->{
                // reading the lazy view model initializes it
                val value = activity.movieModel.value
                val application = activity.getApplicationContext()

                // Pages of 20, a first load of 40, no prefetch, placeholders on and at most 50
                // items held in memory.
                return Pager(
                    config = PagingConfig(
                        pageSize = 20,
                        prefetchDistance = 0,
                        enablePlaceholders = true,
                        initialLoadSize = 40,
                        maxSize = 50
                    ),
                    pagingSourceFactory = VideoPagingSourceFactory(key,application,0)
                ).flow.asLiveData()
            }

            else->{
                // reading the lazy view model initializes it
                val value = activity.tvModel.value
                val application = activity.getApplicationContext()
                // Every i other than 0, negatives included, ends up here with the key passed
                // unchanged.
                return Pager(
                    config = PagingConfig(
                        pageSize = 20,
                        prefetchDistance = 0,
                        enablePlaceholders = true,
                        initialLoadSize = 40,
                        maxSize = 50
                    ),
                    pagingSourceFactory = VideoPagingSourceFactory(key,application,1)
                ).flow.asLiveData()
            }
        }
    }
    
}
