/*
 * Keeps the result a resume delivers and a state label; invokeSuspend stores that result and sets
 * the label's top bit, leaving the lower bits intact.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnolor.afusekt.tools

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Drive123Tools.getDrive123UserInfo 续延类
 */
internal class GetDrive123UserInfoContinuation protected constructor() : ContinuationImpl(null) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        throw NullPointerException()
    }
}
