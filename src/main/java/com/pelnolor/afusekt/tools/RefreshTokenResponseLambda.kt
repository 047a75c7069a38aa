// 标准库的 SuspendLambda 为 internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnolor.afusekt.tools

import com.google.gson.Gson
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that posts `body` as JSON to Api.traktRefreshTokenUrl and returns the response
 * body text for the caller to parse.
 */
internal class RefreshTokenResponseLambda(
    val body: Map<Any?, Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<String>, Any?> {
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // An incoming failure is rethrown before the refresh request goes out.
        `$result`.getOrThrow()
        val response = OkHttpUtilForUser.getInstance().postJson(
            Api.traktRefreshTokenUrl,
            Gson().toJson(body)
        )
        // Reads the full body into a String; a missing body throws NullPointerException through
        // !!.
        val bodyJson = response.body!!.string()
        return bodyJson
    }

    override fun create(`value`: Any?, completion: kotlin.coroutines.Continuation<*>): Continuation<kotlin.Unit> {
        // Copies `body` and binds the new instance to the supplied completion.
        return RefreshTokenResponseLambda(this.body, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<String>): Any? {
        // Executes synchronously through invokeSuspend, so the blocking post runs on the invoking
        // thread.
        return (create(p1, p2) as RefreshTokenResponseLambda).invokeSuspend(Result.success(Unit))
    }
}
