/*
 * Starts a source by having MediaServiceRequestTool refresh its token; requireContext throws
 * unless the fragment is attached.
 */
package com.pelnolor.afusekt.mainView.fragments

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

internal suspend fun startVideoSource(
    fragment: VideoLibraryFragment,
    videoSource: VideoSource,
) {
    MediaServiceRequestTool.refreshEJToken(videoSource, fragment.requireContext())
}
