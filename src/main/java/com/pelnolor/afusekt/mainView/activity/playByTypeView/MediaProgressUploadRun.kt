/*
 * Uploads playRecord through FnServerTools with domain and token, and skips the call when
 * playRecord is null.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.FnServerTools

internal suspend fun PlayViewVlc.mediaProgressUploadRun() {
    playRecord?.let { FnServerTools.getInstance().updateProgress(domain, token, it) }
}
