/*
 * Runs a status request as a suspending two-argument lambda. invoke builds a fresh copy through
 * create, carrying over url and token, then runs invokeSuspend once. invokeSuspend has no
 * suspension point, so it finishes in a single pass: it requests the built status URL with the
 * token and returns the response body text, or null when there is no response or no body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.pelnolor.afusekt.tools

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Drive123Tools.getDrive123Status 中请求状态接口并返回响应文本的 suspend lambda
 */
internal class GetDrive123StatusResultLambda(
    val url: String,
    val token: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<String?>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GetDrive123StatusResultLambda(url, token, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<String?>): Any? {
        return (create(p1, p2) as GetDrive123StatusResultLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in on start is rethrown here, so the request is never sent after an
        // error.
        result.getOrThrow()
        val response = OkHttpUtil.getInstance().get(
            Api.buildUrl(0, 14, url), token
        )
        return if (response != null) {
            response.body?.string()
        } else {
            null
        }
    }
}
