/*
 * Suspends while the play view saves its watch history, and does nothing else.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

internal class PauseSaveTask(private val playView: PlayViewExo2) {
    suspend fun run() {
    playView.saveWatchHistory()
    }
}
