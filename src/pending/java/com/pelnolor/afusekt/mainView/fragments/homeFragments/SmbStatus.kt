package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.SmbConnection

private suspend fun LibraryFragment.smbFileExists(
    path: String?, finalIp: String?, videoSource: VideoSource
): Boolean {
    val smbFile = SmbConnection.instance()
        .connect(path, finalIp, videoSource.key, videoSource.secret)
    val files = smbFile.list()
    // True only when list() returns at least one entry; an empty listing gives false.
    return files.size != 0
}
