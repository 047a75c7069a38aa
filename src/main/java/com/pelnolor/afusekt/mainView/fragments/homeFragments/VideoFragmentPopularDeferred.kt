/*
 * Suspends while the held fragment fetches popular videos using the stored context.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context

private class VideoFragmentPopularDeferred(
    private val fragment: VideoFragment,
    private val context: Context,
) {
    suspend fun invoke() {
        fragment.getPopularVideos(context)
    }
}
