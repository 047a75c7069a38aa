/*
 * Starts one coroutine on the IO dispatcher for each Emby source whose TabSet flag reads false.
 * coroutineScope returns only after every started task finishes.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.SpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun VideoFragment.startEmbySourceTasks(
    embySource: List<VideoSource>,
    context: Context
) {
    coroutineScope {
        // Sources whose tab is switched off are skipped
        val jobs = embySource.mapNotNull { videoSource ->
            val spUtil = SpUtil.getInstance()
            // The key is built from the source id, so id 3 reads TabSet3. Only a false result
            // starts a task.
            val tabSetStatus = spUtil.getBoolean2(context, "TabSet${videoSource.id}", false)
            if (!tabSetStatus) {
                async(Dispatchers.IO) {
                    runEmbySourceTask(context, videoSource)
                }
            } else null
        }
    }
}
