/*
 * Holds the suspended state of uploadPlexProgress so it can resume; the suppression lets this file
 * subclass the coroutine library's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnolor.afusekt.mainView.activity.playByTypeView

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of PlayViewExo2.uploadPlexProgress; the top bit of label marks a resumed call
internal class PlexUploadProgressState(private val playView: PlayViewExo2, impl: Continuation<Any?>?) : ContinuationImpl(impl) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    // Resuming calls uploadPlexProgress again with null and zero arguments, passing this object as
    // its continuation.
    return playView.uploadPlexProgress(null, 0L, null, this)
    }
}
