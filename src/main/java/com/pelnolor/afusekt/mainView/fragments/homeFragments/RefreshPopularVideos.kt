/*
 * Redraws the fragment's recycler view after switching to the main dispatcher.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EmbyFragment.refreshPopularVideos() {
    withContext(Dispatchers.Main) {
        updateRecyclerView()
    }
}
