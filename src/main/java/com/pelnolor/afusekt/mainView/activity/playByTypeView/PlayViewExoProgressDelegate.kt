/*
 * Defines a snapshot type for one playback progress tick, plus a suspend extension that loops once
 * per second until its coroutine scope is no longer active.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PlayViewExoProgressDelegate {

    data class TickState(
        val position: Long = 0L,
        val buffered: Long = 0L,
        val duration: Long = 0L,
        val isPlaying: Boolean = false,
        val sourceType: String? = null,
        val videoType: String? = null,
        val mediaIntroInfo: Any? = null,
        val skipTimeId: String? = null,
        val isButtonPressed: Boolean = false
    )

    /**
     * As an extension on CoroutineScope, this can only be called from within a scope; on
     * cancellation, isActive turns false or delay throws CancellationException, so the loop ends
     * either way.
     */
    suspend fun CoroutineScope.startTick() {
        while (isActive) {
            delay(1000L)
        }
    }
}
