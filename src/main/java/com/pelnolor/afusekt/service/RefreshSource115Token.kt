/*
 * Requests a new access token from Drive115Tools for the source's account and token with the flag
 * false, returning "" instead of null.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Drive115Tools

internal suspend fun refreshSource115Token(service: VideoDataSyncService, source: VideoSource): String {
    return Drive115Tools.getInstance().getNewAccessToken(service.applicationContext, source.account, source.token, false).orEmpty()
}
