/*
 * Starts a lookup for one chosen AnimeVideo. Invoking it shows the progress indicator and then
 * calls DandanTool.findDanmuForAnimeId with the target's string form, the video's id, and the
 * activity, list, indicator, scope and onLoaded callback that this object holds.
 */
package com.pelnolor.afusekt.tools

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.AnimeVideo
import com.google.android.material.progressindicator.CircularProgressIndicator

class DandanLoadAction(private val progressIndicator: CircularProgressIndicator,
                       private val target: Any?,
                       private val activity: Activity,
                       private val recyclerView: RecyclerView,
                       private val lifecycleScope: LifecycleCoroutineScope,
                       private val onLoaded: (Any?, Any?, Any?) -> Unit,
                       private val mode: Int) : Function1<AnimeVideo, Unit> {
    override fun invoke(video: AnimeVideo) {
        when (mode) {
            // Modes 0 and 1 need a non-null target, because `target!!` throws NullPointerException
            // when it is null. Every other mode calls toString() on a nullable target, which gives
            // the text "null" instead of throwing.
            0, 1 -> {
                progressIndicator.visibility = View.VISIBLE
                // The id is bangumiId if set, else animeId, else "". For example, bangumiId = null
                // and animeId = "42" pass "42".
                DandanTool.findDanmuForAnimeId(
                    target!!.toString(),
                    video.bangumiId ?: video.animeId ?: "",
                    activity,
                    recyclerView,
                    progressIndicator,
                    lifecycleScope,
                    onLoaded
                )
            }
            else -> {
                progressIndicator.visibility = View.VISIBLE
                DandanTool.findDanmuForAnimeId(
                    target.toString(),
                    video.bangumiId ?: video.animeId ?: "",
                    activity,
                    recyclerView,
                    progressIndicator,
                    lifecycleScope,
                    onLoaded
                )
            }
        }
    }
}
