/*
 * Calls getEmbyContextList with no source or adapter and 0 as its last argument.
 */
package com.pelnolor.afusekt.mainView.activity

class EmbyContextListRun(private val activity: AllVideoView) {
    suspend fun run() {
        activity.getEmbyContextList(null, null, 0)
    }
}
