// 标准库的 ContinuationImpl 为 internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnolor.afusekt.tools

import android.content.Context
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation frame for Companion.pollForAuthorization. It has fields for the client id, device
 * and user codes, dialog, context, polling interval, attempt count, start time and expiry.
 */
internal class PollForAuthorizationContinuation(
    val companion: TraktTools.Companion,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var clientId: String? = null
    var deviceCode: String? = null
    var userCode: String? = null
    var dialog: AlertDialog? = null
    var context: Context? = null
    var interval: Int = 0
    var attempts: Int = 0
    var startTime: Long = 0
    var expiresAt: Long = 0
    var result: Result<Any?>? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORs in the sign bit; state 1 becomes 0x80000001.
        state = state or Int.MIN_VALUE
        // Passes nulls and zeros for all seven arguments, with this frame as the continuation.
        return companion.pollForAuthorization(null, 0, 0, null, null, null, null, this)
    }
}
