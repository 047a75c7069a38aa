/*
 * Fetches a file's status from Drive123Tools with the source's token and returns its nullable Int
 * unchanged.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Drive123Tools

internal suspend fun LibraryFragment.getDrive123Status(id: String?, videoSource: VideoSource): Int? =
    Drive123Tools.instance().getFileStatus(
        id, videoSource.token
    )
