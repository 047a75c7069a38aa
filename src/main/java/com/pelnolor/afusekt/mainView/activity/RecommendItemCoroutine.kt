/*
 * Gathers the genre list, fragment manager and loading dialog from a VideoDetailView and passes
 * them, with the given NowPlayingData, to NullbrDataTools.setNullbrShowInfo in one call.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.tmdb.NowPlayingData
import com.pelnolor.afusekt.tools.NullbrDataTools

class RecommendItemCoroutine(
    private val view: VideoDetailView,
    private val data: NowPlayingData
) {
    suspend fun run() {
        val list = view.genres
        val manager = view.supportFragmentManager
        val dialog = view.loadingDialog
        view.lifecycleScope
        NullbrDataTools.setNullbrShowInfo(view, data, list, manager, dialog)
    }
}
