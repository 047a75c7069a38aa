/*
 * Adapts a one-argument callback by mode. Mode 0 treats target as an (AnimeVideo) -> Unit and
 * forwards the argument cast to AnimeVideo. Any other mode ignores the argument and cancels target
 * as a CompletableJob.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.AnimeVideo
import kotlinx.coroutines.CompletableJob

class VideoCallbackWrapper(private val mode: Int, private val target: Any?) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (AnimeVideo) -> Unit
                callback.invoke(p1 as AnimeVideo)
            }
            else -> {
                // The cast throws ClassCastException if target is not a CompletableJob, and null
                // is passed as the cancellation cause.
                val job = target as CompletableJob
                job.cancel(null)
            }
        }
    }
}
