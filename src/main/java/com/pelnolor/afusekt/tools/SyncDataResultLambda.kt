/*
 * Parses a sync JSON string into Drive123Files inside a suspending two-argument lambda; invoke
 * copies the lambda, with its json, through create and runs invokeSuspend once to get the parsed
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.drive123.Drive123Files
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Drive123Tools.syncData 中解析同步数据的 suspend lambda
 */
internal class SyncDataResultLambda(
    val json: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Drive123Files?>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SyncDataResultLambda(json, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Drive123Files?>): Any? {
        return (create(p1, p2) as SyncDataResultLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()

        // Gson returns null for empty JSON input and throws on malformed JSON, so the caller gets
        // a Drive123Files, null, or the exception.
        return Gson().fromJson(
            json,
            Drive123Files::class.java
        )
    }
}
