/*
 * Suspends while the held fragment loads all of its categories using the stored context.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context

private class VideoFragmentCategoriesDeferred(
    private val fragment: VideoFragment,
    private val context: Context,
) {
    suspend fun invoke() {
        fragment.getAllCategory(context)
    }
}
