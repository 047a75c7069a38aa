/*
 * Opens the danmaku menu on long press. longClickType picks the cast to PlayViewExo2, PlayViewMpv
 * or PlayViewVlc, so it must match the activity's real class or the cast throws. Each branch
 * passes that player's view model, its danmaku collection and a PlayControlAction carrying name,
 * position and label.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.View
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.tools.PlayTools

/**
 * 播放界面长按监听器
 */
class PlayLongClickListener(
    private val activity: BaseActivity<*>,
    private val name:String,
    private val position:Int,
    private val label:String,
    private val longClickType:Int, ) : View.OnLongClickListener {

    //0为exo 1为mpv 2为vlc
    override fun onLongClick(v: View?): Boolean {

        when(longClickType){

            0 -> {
                val exo=(activity as PlayViewExo2)
                PlayTools.getInstance().showDanmakuMenu(activity, v!!,exo.viewModel, exo.danmakuFiles,
                    PlayControlAction(activity,name,position,label,longClickType)
                )
            }

            1 -> {
                val mpv=(activity as PlayViewMpv)
                PlayTools.getInstance().showDanmakuMenu(activity, v!!,mpv.shareViewModel, mpv.danmakuSubtitles,
                    PlayControlAction(activity,name,position,label,longClickType))
            }

            else -> {
                // Any type other than 0 or 1 is treated as VLC, and the action gets 2 instead of
                // longClickType.
                val vlc=(activity as PlayViewVlc)
                PlayTools.getInstance().showDanmakuMenu(activity, v!!,vlc.shareViewModel, vlc.danmakuList,
                    PlayControlAction(activity,name,position,label,2))
            }
        }
        // Returning true consumes the long press.
        return true
    }

}
