/*
 * Returns the integer status Drive123Tools reports for account, using the source's token alongside
 * it.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Drive123Tools

internal suspend fun drive123Status(account: String, source: VideoSource): Int {
    return Drive123Tools.getInstance().getDrive123Status(account, source.token)
}
