/*
 * Runs SaveHistoryTask on Dispatchers.IO and suspends the caller until it finishes, passing finish
 * through unchanged.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveHistoryLauncher(
    private val playView: PlayViewExo2,
    private val finish: Boolean
) {
    suspend fun run() {
    withContext(Dispatchers.IO) {
        SaveHistoryTask(playView, finish).run()
    }
    }
}
