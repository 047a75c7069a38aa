/*
 * Forwards a click on a server-line item to the activity. It hands over the video source, its key,
 * the line adapter and the views captured at construction, so the activity can rebuild that
 * source's server-line section.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerView
import com.pelnolor.afusekt.liveData.VideoSource
import com.google.android.material.materialswitch.MaterialSwitch

class MediaServerLineClickListener(
    private val activity: MediaActivityDetail,
    private val videoSource: VideoSource,
    private val sourceKey: String,
    private val lineAdapter: MediaServerLineAdapter,
    private val nameView: TextView,
    private val container: LinearLayout,
    private val switchView: MaterialSwitch,
    private val subtitleView: TextView
) : OnItemClickListenerView {
    /**
     * The clicked view and position are ignored, so every item click triggers the same refresh.
     */
    override fun onViewItemClick(view: View?, position: Int) {
        activity.setServerLines(
            videoSource, sourceKey, lineAdapter,
            nameView, container, switchView, subtitleView
        )
    }
}
