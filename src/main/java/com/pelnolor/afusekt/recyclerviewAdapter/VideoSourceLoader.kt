/*
 * A suspending loader that gets the app database from a context to build a VideoSource.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

class VideoSourceLoader {
    suspend fun loadVideoSource(context: Context?):VideoSource{
        // The !! throws NullPointerException if context is null.
        val database = AppDatabase.getDatabase(context!!)
        TODO("Not yet implemented")
    }
}
