package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.plex.PlexDetailStream

/**
 * Told which Plex stream row was picked, with its position in the list.
 */
interface MediaStreamSelectListener {
    fun onMediaStreamSelect(item: PlexDetailStream, position: Int)
}
