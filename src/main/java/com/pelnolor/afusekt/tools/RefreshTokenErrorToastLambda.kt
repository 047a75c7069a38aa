// 标准库的 SuspendLambda 为 internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnolor.afusekt.tools

import android.content.Context
import android.widget.Toast
import com.pelnolor.afusekt.bean.TraktAuth
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that shows a short toast with auth.error after the prefix "Trakt:", using
 * appContext, and returns Unit.
 */
internal class RefreshTokenErrorToastLambda(
    val appContext: Context,
    val auth: TraktAuth,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Rethrows a failure passed in, so no toast appears.
        `$result`.getOrThrow()
        // Toast needs a thread with a Looper, so the scope running this must provide one, such as
        // the main thread. If error is null, the text reads "Trakt:null".
        Toast.makeText(appContext, "Trakt:${auth.error}", Toast.LENGTH_SHORT).show()
        return Unit
    }

    override fun create(`value`: Any?, completion: kotlin.coroutines.Continuation<*>): Continuation<kotlin.Unit> {
        // Both captured values, the context and the auth object, move to the new instance.
        return RefreshTokenErrorToastLambda(this.appContext, this.auth, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Runs the copy at once; the toast is shown before invoke returns.
        return (create(p1, p2) as RefreshTokenErrorToastLambda).invokeSuspend(Result.success(Unit))
    }
}
