/*
 * Suspends while the held fragment loads the year categories, using the context it was given.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context

private class VideoFragmentYearCategoriesDeferred(
    private val fragment: VideoFragment,
    private val context: Context,
) {
    suspend fun invoke() {
        fragment.getYearCategory(context)
    }
}
