/*
 * Asks the display for a refresh rate that suits the current video's frame rate, using the method
 * the API level allows. On Android 12 and later it calls Surface.setFrameRate with a switch
 * strategy, on Android 11 it calls plain Surface.setFrameRate, and before that it sets a preferred
 * display mode on the window. When a switch that may not be seamless is requested, the shared
 * displayListener is registered so that the next display change restarts playback. matchFrameRate
 * needs the player to have a video track already, and on Android 11 and later it needs the
 * SurfaceView's surface to exist.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.view.Display
import android.view.Surface
import android.view.SurfaceView
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import java.math.BigDecimal
import java.math.RoundingMode
import org.videolan.libvlc.MediaPlayer

class FrameRateManager(
  val activity: FragmentActivity,
  val mediaplayer: MediaPlayer
) {
  val displayListener = FrameRateDisplayListener(this)

  fun getDisplayManager(): DisplayManager {
    return activity.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
  }

  fun matchFrameRate(
    surfaceView: SurfaceView,
    window: Window
  ) {


    mediaplayer.currentVideoTrack?.let { track ->
      if (track.frameRateDen == 0) return
      val fps = track.frameRateNum.toFloat() / track.frameRateDen
      val surface = surfaceView.holder.surface
      when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
          surface!!.let {
            // Short videos (under five minutes) only switch when it can be done seamlessly
            if (mediaplayer.length < 300000) {
              return it.setFrameRate(
                fps,
                Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE,
                Surface.CHANGE_FRAME_RATE_ONLY_IF_SEAMLESS
              )
            }
            var canSwitch = false
            // A rate fits when either string contains the other or the rate is an exact multiple
            // of fps. For example, fps 25 with rate 50.0 passes through 50.0 % 25.0 == 0, while
            // fps 23.976 with rate 60.0 fails all three tests. A null display or mode gives an
            // empty array, so canSwitch stays false.
            for (rate in activity.display?.mode?.alternativeRefreshRates ?: floatArrayOf()) {
              rate.let {
                canSwitch =
                  fps.toString().contains(it.toString())
                      || it.toString().contains(fps.toString())
                      || it % fps == 0f
              }
              if (canSwitch) break
            }
            // If no alternative rate fits, the switch still goes ahead when the user's
            // match-content preference is the value 2. Otherwise nothing is requested and no
            // listener is registered.
            if (!canSwitch
              && getDisplayManager().matchContentFrameRateUserPreference != 2
            ) {
              return@let
            }
            // CHANGE_FRAME_RATE_ALWAYS allows a switch that is not seamless, so the listener is
            // registered next to call play once the display reports a change.
            it.setFrameRate(
              fps,
              Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE,
              Surface.CHANGE_FRAME_RATE_ALWAYS
            )
            getDisplayManager().registerDisplayListener(displayListener, null)
          }
        }

        Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> {
          surface!!.let {
            it.setFrameRate(
              fps,
              Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE
            )
            getDisplayManager().registerDisplayListener(displayListener, null)
          }
        }

        else -> {
          // Before Android 11 a mode is requested only for videos longer than 300000. A length of
          // exactly 300000 is left alone here, although the Android 12 branch treats it as long.
          val currentDisplay: Display =
            activity.getSystemService(WindowManager::class.java)!!.defaultDisplay
          if (mediaplayer.length > 300000) {
            currentDisplay.supportedModes?.let {
              val currentModeId = currentDisplay.mode
              var bestMode = currentModeId
              // Pick the first mode with the current resolution whose refresh rate fits the video
              for (i in it.indices) {
                val candidate = it[i]
                // Both sides are floored to one decimal place, so fps 23.976 and a 23.98 Hz mode
                // both become 23.9 and match. A 50 Hz mode matches fps 25 through the multiple
                // test. Modes with a different resolution are never picked.
                if (candidate.physicalHeight == currentModeId.physicalHeight
                  && candidate.physicalWidth == currentModeId.physicalWidth
                  && (BigDecimal(fps.toString()).setScale(1, RoundingMode.FLOOR)
                    == BigDecimal(candidate.refreshRate.toString()).setScale(1, RoundingMode.FLOOR)
                    || candidate.refreshRate % fps == 0f)
                ) {
                  bestMode = candidate
                  break
                }
              }
              // If no mode fits, or the first fit is the current mode, the window is left
              // untouched and no listener is registered.
              if (bestMode == currentModeId) return
              // Assigning the attributes back is what makes the window apply the new
              // preferredDisplayModeId.
              window.attributes = window.attributes.also { it.preferredDisplayModeId = bestMode.modeId }
              getDisplayManager().registerDisplayListener(displayListener, null)
            }
          }
        }
      }
    }
  }
}
