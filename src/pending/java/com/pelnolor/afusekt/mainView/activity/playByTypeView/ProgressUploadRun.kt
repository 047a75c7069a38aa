package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.FnServerTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Skipped once the activity is destroyed. The upload runs on the IO dispatcher.
 */
internal suspend fun PlayViewExo2.runProgressUpload() {
    if (!isDestroyed) {
        withContext(Dispatchers.IO) {
            FnServerTools.getInstance().updateProgress(serverUrl, accessToken2, playRecord)
        }
    }
}
