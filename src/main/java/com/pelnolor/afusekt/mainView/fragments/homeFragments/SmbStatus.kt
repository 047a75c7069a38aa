/*
 * Builds an SMB file for path on finalIp with the source's credentials, turning null values into
 * empty strings, and returns true only when listing it yields an entry.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.SmbConnection

internal suspend fun LibraryFragment.getSmbStatus(
    path: String?, finalIp: String?, videoSource: VideoSource
): Boolean {
    val smbFile = SmbConnection.getInstance()
        .createSmbFile(path.orEmpty(), finalIp.orEmpty(), videoSource.account, videoSource.pass)
    val files = smbFile.list()
    return files.size != 0
}
