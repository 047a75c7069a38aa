// 标准库的 ContinuationImpl 为 internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnolor.afusekt.tools

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation frame for TraktTools.Companion.getOauthUrl. Resuming it re-enters that method with
 * this frame.
 */
internal class GetOauthUrlContinuation(
    val companion: TraktTools.Companion,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    /**
     * Holds the latest Result passed to invokeSuspend.
     */
    var result: Result<Any?>? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets only the sign bit, so state 1 becomes 0x80000001.
        state = state or Int.MIN_VALUE
        return companion.getOauthUrl(this)
    }
}
