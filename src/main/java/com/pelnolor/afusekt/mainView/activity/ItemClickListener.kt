/*
 * Click listener with two modes, picked by the constructor. Kind 0 toggles an AliYun drive folder
 * in or out of the FileBrowser's videoSources selection. Kind 1 starts playback of an Emby item
 * through MediaActivityDetail. Each constructor sets only its own lateinit fields, so reading the
 * other mode's fields throws UninitializedPropertyAccessException. label is used by both modes.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.pelnolor.afusekt.bean.AliYunDriveListItem
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.bean.TraktHistoryItem
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusektv.R
import com.google.android.material.snackbar.Snackbar

class ItemClickListener: View.OnClickListener {
    private val kind: Int
    private val label: String

    // AliYun folder picker
    private lateinit var aliYunItem: AliYunDriveListItem
    private lateinit var fileBrowser: FileBrowser
    private lateinit var nameView: TextView
    private lateinit var typeIcon: ImageView
    private lateinit var msAdapter: BaseAdapter

    // Emby movie tile
    private lateinit var detailActivity: MediaActivityDetail
    private lateinit var videoDetail: EmbyVideoDetail
    private lateinit var playType: String
    private lateinit var playbackInfo: EmbyPlayBackInfoBean
    private lateinit var historyItem: TraktHistoryItem

    // AliYun folder picker
    constructor(aliYunItem: AliYunDriveListItem,
                fileBrowser: FileBrowser,
                nameView: TextView,
                label: String,
                typeIcon: ImageView,
                msAdapter: BaseAdapter) {
        this.kind = 0
        this.aliYunItem = aliYunItem
        this.fileBrowser = fileBrowser
        this.nameView = nameView
        this.label = label
        this.typeIcon = typeIcon
        this.msAdapter = msAdapter
    }

    // Emby movie tile
    constructor(detailActivity: MediaActivityDetail,
                videoDetail: EmbyVideoDetail,
                label: String,
                playType: String,
                playbackInfo: EmbyPlayBackInfoBean,
                historyItem: TraktHistoryItem) {
        this.kind = 1
        this.detailActivity = detailActivity
        this.videoDetail = videoDetail
        this.label = label
        this.playType = playType
        this.playbackInfo = playbackInfo
        this.historyItem = historyItem
    }

    override fun onClick(v: View) {
        when (kind) {
            // AliYun folder picker
            0 -> {
                val item = aliYunItem
                if (item.type == "folder") {
                    val vs = fileBrowser.videoSources
                    // A selection is matched by the displayed name, not by file_id, so two folders
                    // with the same name count as one.
                    val source = vs.find { it.name == nameView.text.toString() }
                    if (source == null) {
                        // The new source records the folder's file_id and drive_id, the type
                        // "AliYun" and the passed label. The filled icon then marks the row as
                        // selected.
                        vs.add(VideoSource(item.file_id, nameView.text.toString(), "", "", "AliYun", label, item.drive_id, "", false))
                        typeIcon.setImageResource(R.drawable.folder_fill)
                        // The title shows the running count; for example, adding a third folder
                        // gives "已选择3项".
                        fileBrowser.binding.topAppBar.title = "已选择${vs.size}项"
                    } else {
                        typeIcon.setImageResource(R.drawable.folder)
                        // indexOf returns the first entry equal to the match, so that entry is the
                        // one removed.
                        vs.removeAt(vs.indexOf(source))
                        fileBrowser.binding.topAppBar.title = "已选择${vs.size}项"
                    }
                    // Redraws every row so its icon matches the new selection; the return skips
                    // the non-folder warning below.
                    msAdapter.notifyDataSetChanged()
                    return
                }
                Snackbar.make(v, "请选择文件夹", Snackbar.LENGTH_SHORT).show()
            }
            // Emby movie tile
            else -> {
                val server = detailActivity
                // userId, serverDomain and sourceId are read from the activity at click time. The
                // trigger is marked "Click", and playback resumes at the position
                // getResumePosition derives from historyItem.
                server.moviePlay(server.userId, server.serverDomain, server.sourceId, videoDetail, label, playType, playbackInfo, "Click", server.getResumePosition(historyItem), "")
            }
        }
    }
}
