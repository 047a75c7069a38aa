/*
 * Reacts to clicks on the video detail screen in one of two ways, fixed by the constructor used.
 * Mode 0 toggles the favorite flag on the TvData, swaps the icon to match and launches a coroutine
 * with the updated data. Mode 1 swaps the overview text between two fields of the data and records
 * which one is shown in activity.listType.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.databinding.ActivityVideoDetailViewBinding
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusektv.R
import kotlinx.coroutines.launch

class VideoDetailClickListener : View.OnClickListener {
    val mode: Int
    val activity: VideoDetailView
    val data: TvData

    /**
     * Data first, then activity, selects mode 0; the reverse argument order below selects mode 1.
     */
    constructor(data: TvData, activity: VideoDetailView) {
        this.mode = 0
        this.activity = activity
        this.data = data
    }

    constructor(activity: VideoDetailView, epOverView: TvData) {
        this.mode = 1
        this.activity = activity
        this.data = epOverView
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (data.collection) {
                    (activity.binding as ActivityVideoDetailViewBinding).collection.setImageDrawable(
                        activity.getResources()
                            .getDrawable(R.drawable.favorite_no_icon, activity.getTheme())
                    )
                    data.collection = false
                } else {
                    (activity.binding as ActivityVideoDetailViewBinding).collection.setImageDrawable(
                        activity.getResources()
                            .getDrawable(R.drawable.favorite_icon, activity.getTheme())
                    )
                    data.collection = true
                }
                // This runs after the flag flips, so the coroutine receives the updated collection
                // value.
                activity.lifecycleScope.launch(block = SetTvEpisodeDataCoroutine(data, activity))
            }
            else->{
                // Any listType other than TV, not only EP, takes the else path, which sets TV and
                // shows tvEpisodeOverview.
                if (activity.listType == "TV") {
                    activity.listType = "EP"
                    (activity.binding as ActivityVideoDetailViewBinding).overview.setText(
                        data.overview
                    )
                } else {
                    activity.listType = "TV"
                    (activity.binding as ActivityVideoDetailViewBinding).overview.setText(
                        data.tvEpisodeOverview
                    )
                }
                // Called with false after either switch.
                activity.setupOverviewFocus(false)
            }
        }
    }
}
