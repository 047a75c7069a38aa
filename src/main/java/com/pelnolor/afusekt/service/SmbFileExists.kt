package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.SmbConnection

internal suspend fun smbFileExists(host: String, path: String, source: VideoSource): Boolean {
    val smbFile = SmbConnection.getInstance().createSmbFile(host, path, source.account, source.pass)
    // Existing files and directories, empty or not, count as present.
    return smbFile.exists()
}
