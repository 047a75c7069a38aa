// 标准库的 SuspendLambda 为 internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnolor.afusekt.tools

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that issues the same authorized GET as GetTraktHistoryDataLambda, for `path`
 * under Api.traktHistoryUrl, and returns the raw body text.
 */
internal class GetTraktHistoryIdLambda(
    val path: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<String>, Any?> {
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // A failed Result given to the resumer surfaces here as an exception.
        `$result`.getOrThrow()
        val response = OkHttpUtilForUser.getInstance().getWithTraktAuth(Api.traktHistoryUrl, path)
        // Throws NullPointerException when the response has no body.
        val bodyJson = response.body!!.string()
        return bodyJson
    }

    override fun create(`value`: Any?, completion: kotlin.coroutines.Continuation<*>): Continuation<kotlin.Unit> {
        // The new instance keeps `path` and takes the supplied completion.
        return GetTraktHistoryIdLambda(this.path, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<String>): Any? {
        // Calls invokeSuspend directly, so nothing is dispatched and the result returns
        // synchronously.
        return (create(p1, p2) as GetTraktHistoryIdLambda).invokeSuspend(Result.success(Unit))
    }
}
