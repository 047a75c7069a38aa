// 标准库的 ContinuationImpl 为 internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnolor.afusekt.tools

import android.content.Context
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation frame for Companion.getTraktHistory, with slots for a context and a history list
 * next to the result and state.
 */
internal class GetTraktHistoryContinuation(
    val companion: TraktTools.Companion,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var context: Context? = null
    var historyList: List<Any?>? = null
    var result: Result<Any?>? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE keeps the lower bits, so state 2 becomes -2147483646.
        state = state or Int.MIN_VALUE
        // Both arguments go as null; this frame is the continuation.
        return companion.getTraktHistory(null, null, this)
    }
}
