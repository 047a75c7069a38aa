/*
 * Runs processVideoSource for one source and prints any Exception instead of rethrowing, so a
 * failure does not reach the caller.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.liveData.VideoSource

internal suspend fun VideoFragment.runEmbySourceTask(
    context: Context,
    videoSource: VideoSource
) {
    try {
        processVideoSource(context, videoSource)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
