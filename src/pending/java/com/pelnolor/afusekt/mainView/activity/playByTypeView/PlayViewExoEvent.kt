/*
 * Closed set of player view events, so a when over PlayViewExoEvent can be exhaustive; SeekTo
 * defaults to 0 ms.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

/**
 * 事件定义
 */
internal sealed class PlayViewExoEvent {
    data class AddNextMediaItem (val result : VideoData) : PlayViewExoEvent()
    data class SeekTo (val positionMs : Long = 0L) : PlayViewExoEvent()
    data class ShowToast (val message : String) : PlayViewExoEvent()
    data class SwitchEpisode (val type : String) : PlayViewExoEvent()
    data object Finish : PlayViewExoEvent()
}
