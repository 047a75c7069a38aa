// 标准库的 SuspendLambda 为 internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnolor.afusekt.tools

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Suspend lambda that sends a DELETE to the Trakt /sync/playback endpoint for `id`, with `token`
 * as the bearer credential, and returns the raw Response.
 */
internal class TraktHistoryDeleteResultLambda(
    val id: String,
    val token: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Response>, Any?> {
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Rethrows a failure passed in before any request is built.
        `$result`.getOrThrow()
        // Builds the request on OkHttpUtilForUser's client with the user agent, bearer token, API
        // version 2 and API key headers. The id is placed in the path unescaped, so it must
        // already be a valid path segment. execute() blocks, and on network failure it throws
        // IOException.
        return OkHttpUtilForUser.getOkHttpClient().newCall(
            Request.Builder().method("DELETE", RequestBody.EMPTY).url(
                "${Api.traktBaseUrl}/sync/playback/$id"
            ).header("user-agent", Api.userAgent).header("Authorization", "Bearer $token")
                .header("trakt-api-version", "2").header("trakt-api-key", Api.traktApiKey).build()
        ).execute()
    }

    override fun create(`value`: Any?, completion: kotlin.coroutines.Continuation<*>): Continuation<kotlin.Unit> {
        // Both the id and the token move to the new instance.
        return TraktHistoryDeleteResultLambda(this.id, this.token, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Response>): Any? {
        // Runs the copy at once and returns the Response directly.
        return (create(p1, p2) as TraktHistoryDeleteResultLambda).invokeSuspend(Result.success(Unit))
    }
}
