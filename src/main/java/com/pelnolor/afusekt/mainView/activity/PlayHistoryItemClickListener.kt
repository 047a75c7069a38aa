/*
 * Handles a click on a play-history entry in AllVideoView. It shows the loading dialog, looks up
 * the entry's media ID through SystemTool, starts playback from history when an ID is found, and
 * then dismisses the dialog.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListenerForHistory
import com.pelnolor.afusekt.tools.SystemTool

/**
 * 对于历史游玩记录，定义点击事件监听
 */
class PlayHistoryItemClickListener(
    private val activity: AllVideoView
) : OnItemClickBoolListenerForHistory {
    override fun onItemClick(data: PlayHistoryMiniData) {
        try {
            activity.loadingDialog?.show()
            //获取视频ID
            val mediaId = SystemTool.findMediaId(
                data=data,
                context=activity.applicationContext,
            )
            // A null media ID skips playback without notice; the dialog is still dismissed below.
            mediaId?.let {
                SystemTool.playFromHistory(
                    mediaId=it,
                    context=activity.applicationContext,
                    data=data,
                    lifecycleScope=activity.lifecycleScope
                )
            }
            activity.loadingDialog?.dismiss()
        }catch (e:Exception){
            e.printStackTrace()
            // Dismissed here as well, so an exception from the lookup or from starting playback
            // does not leave the dialog showing.
            activity.loadingDialog?.dismiss()
        }
    }
}
