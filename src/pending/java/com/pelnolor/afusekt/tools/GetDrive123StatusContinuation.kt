/*
 * Records each resumed result and sets the label's top bit, then re-enters getDrive123Status with
 * this continuation as its last argument and returns that call's result to the resumer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnolor.afusekt.tools

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Drive123Tools.getDrive123Status 续延类
 */
internal class GetDrive123StatusContinuation(
    val tools: Drive123Tools,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return tools.getDrive123Status(null, null, this)
    }
}
