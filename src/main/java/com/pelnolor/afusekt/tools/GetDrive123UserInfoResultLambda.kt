/*
 * Runs the user info request as a two-argument suspending lambda: invoke copies it through create
 * and starts invokeSuspend once, which requests the fixed user info URL without a token and
 * returns the body text, or null when there is no response or no body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.pelnolor.afusekt.tools

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Drive123Tools.getDrive123UserInfo 中请求用户信息并返回响应文本的 suspend lambda
 */
internal class GetDrive123UserInfoResultLambda(
    arity: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), Function2<CoroutineScope, Continuation<String?>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Always passes 2 as the arity, matching the CoroutineScope and Continuation parameters,
        // whatever arity this instance was built with.
        return GetDrive123UserInfoResultLambda(2, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<String?>): Any? {
        return (create(p1, p2) as GetDrive123UserInfoResultLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val response = OkHttpUtil.getInstance().get(Api.drive123UserInfoUrl, null)
        return if (response != null) {
            response.body?.string()
        } else {
            null
        }
    }
}
