package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.PlayHistoryMiniData

/** The screen's side of a history card in the all-video list: the card was clicked. */
interface PlayHistoryListener {
    fun onClickHistoryVideo(item: PlayHistoryMiniData)
}
