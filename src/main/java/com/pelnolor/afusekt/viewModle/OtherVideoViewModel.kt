package com.pelnolor.afusekt.viewModle

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.OtherVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore

/**
 * OtherVideoViewModel is responsible for performing
 * the global refresh of media metadata (TMDB).
 */
class OtherVideoViewModel(app: Application) : AndroidViewModel(app) {

    // List of video items that have already been processed (updated) to prevent duplication
    val updatedVideos = mutableListOf<OtherVideo>()
    
    // Synchronization mutex to ensure thread-safety when modifying updatedVideos
    val mutex = Mutex()
    
    // Application-level context
    val appContext: Context = getApplication<Application>().applicationContext
    
    // Flag to ensure the global update process only starts once per viewModel instance
    var updateStarted = false

    /**
     * Initiates the global data update process. 
     */
    fun startGlobalUpdate() {
        // Later calls return here, so only one observer is registered and every pass shares the
        // semaphore created below.
        if (updateStarted) return
        updateStarted = true

        // Maximum number of concurrent TMDB requests
        val maxRequests = 5 
        // Created once and passed to every pass, so at most 5 TMDB calls run at once across all
        // batches and emissions.
        val semaphore = Semaphore(maxRequests)

        // Access the Room database and observe the video list as LiveData
        val db = AppDatabase.getDatabase(appContext)
        val videoDao = db.getVideoDataDao()
        // Each emission starts a new pass over the whole list; items already in updatedVideos are
        // skipped there.
        val liveData: LiveData<List<OtherVideo>> = videoDao.getAllVideos()

        // Observe the list and trigger the update logic when data is loaded
        liveData.observeForever { list ->
            viewModelScope.launch(Dispatchers.IO) {
                globalUpdate(list, this@OtherVideoViewModel, semaphore)
            }
        }
    }
}
