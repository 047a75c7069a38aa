/*
 * Extension on PlayViewMpv that receives Plex info, a position in milliseconds and a playback
 * state string such as stopped.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.plex.PlexBaseInfo

suspend fun PlayViewMpv.plexUploadProgress(
    plexInfo: PlexBaseInfo,
    positionMs: Long,
    state: String
){

}
