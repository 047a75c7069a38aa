package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.plex.PlexDetailMedia

/**
 * Told which Plex version row was picked, with its position in the list.
 */
interface MediaSourceSelectListener {
    fun onMediaSourceInfoSelect(item: PlexDetailMedia, position: Int)
}
