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
import okhttp3.Response

/**
 * Suspend lambda that posts `body` as JSON to Api.traktPollTokenUrl and returns the raw okhttp3
 * Response. The caller checks the status and reads the body.
 */
internal class PollForAuthorizationResponseLambda(
    val body: Map<Any?, Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Response>, Any?> {
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Rethrows an incoming failure before polling.
        `$result`.getOrThrow()
        // Gson serializes the map again on every run; the post blocks and returns without
        // suspending.
        return OkHttpUtilForUser.getInstance().postJson(
            Api.traktPollTokenUrl,
            Gson().toJson(body)
        )
    }

    override fun create(`value`: Any?, completion: kotlin.coroutines.Continuation<*>): Continuation<kotlin.Unit> {
        // Carries `body` into a new instance for the given completion.
        return PollForAuthorizationResponseLambda(this.body, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Response>): Any? {
        // Runs immediately with a success Result and returns the Response object itself.
        return (create(p1, p2) as PollForAuthorizationResponseLambda).invokeSuspend(Result.success(Unit))
    }
}
