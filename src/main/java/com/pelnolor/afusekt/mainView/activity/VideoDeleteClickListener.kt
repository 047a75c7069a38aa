package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.interfacePack.OnItemDeleteClickListener

/**
 * 视频列表的删除点击监听
 */
class VideoDeleteClickListener(
    private val activity:AllVideoView
):OnItemDeleteClickListener {

}
