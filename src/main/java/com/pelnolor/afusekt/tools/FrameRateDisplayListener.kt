/*
 * Resumes the player once after a frame-rate switch: the first display change starts a coroutine
 * that waits two seconds and calls play only if a video track can be read, and the listener then
 * unregisters itself.
 */
package com.pelnolor.afusekt.tools

import android.hardware.display.DisplayManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FrameRateDisplayListener(
  private val frameRateManager: FrameRateManager
) : DisplayManager.DisplayListener {
  override fun onDisplayAdded(displayId: Int) {}

  override fun onDisplayChanged(displayId: Int) {
    // Resume playback once the display has settled after the mode switch
    frameRateManager.activity.lifecycleScope.launch(Dispatchers.IO) {
      val playerMedia = frameRateManager.mediaplayer
      delay(2000)
      val track = try {
        playerMedia.currentVideoTrack
      } catch (e: IllegalStateException) {
        null
      }
      if (track != null) {
        playerMedia.play()
      }
    }
    frameRateManager.getDisplayManager().unregisterDisplayListener(this)
  }

  override fun onDisplayRemoved(displayId: Int) {
  }
}
