/*
 * Implements OnItemLongClickListenerForMedia over one video source and activity, declaring no
 * members of its own.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.interfacePack.OnItemLongClickListenerForMedia
import com.pelnolor.afusekt.liveData.VideoSource

class MediaLongClickListener(private val videoSource: VideoSource, private val activity: AllVideoView) : OnItemLongClickListenerForMedia {

}
