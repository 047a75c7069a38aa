/*
 * On click, opens the video source menu built only from the VideoSource entries of list, with
 * other types dropped. Picking a source runs MediaMainSelectionAction with that source's id. kind
 * 0 gives the action mode 0, and any other kind gives mode 1. sourceId is passed to both the menu
 * and the action.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource

/**
 * 视频源菜单的点击监听，kind 决定交给菜单的选择动作。
 */
internal class MediaMainClickHandler(
    private val activity: MediaMainActivity,
    private val list: List<Any>,
    private val sourceId: String,
    private val kind: Int,
) : android.view.View.OnClickListener {

    override fun onClick(it: android.view.View) {
        when (kind) {
            0 -> {
                MediaMainActivity.showVideoSourceMenu(
                    activity, it, list.filterIsInstance<VideoSource>(), activity, sourceId,
                ) { source -> MediaMainSelectionAction(activity, sourceId, 0)(source.id) }
            }
            else -> {
                MediaMainActivity.showVideoSourceMenu(
                    activity, it, list.filterIsInstance<VideoSource>(), activity, sourceId,
                ) { source -> MediaMainSelectionAction(activity, sourceId, 1)(source.id) }
            }
        }
    }
}
