/*
 * Click and long-click callbacks that pass the VideoSource and view, either possibly null.
 */
package com.pelnolor.afusekt.interfacePack

import android.view.View
import com.pelnolor.afusekt.liveData.VideoSource

interface OnItemClickListenerVideoSource {
    fun onVideoSourceClick(videoSource: VideoSource?, v: View?)
    fun onVideoSourceLongClick(videoSource: VideoSource?, v: View?)

}
