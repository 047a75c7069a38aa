package com.pelnolor.afusekt.mainView

import com.pelnolor.afusekt.liveData.VideoSource

/**
 * The media server picked in the home page's source menu (NavClickListener), posted sticky on EventBus.
 */
data class RemoteViewData(val remote: VideoSource)
