/*
 * Holds the locals getAllDataWithSync needs across a suspension, including an iterator over a file
 * list and two int counters, and re-enters that function when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.drive123.Drive123FileData
import com.pelnolor.afusekt.bean.drive123.Drive123FileList
import com.pelnolor.afusekt.liveData.VideoSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Drive123Tools.getAllDataWithSync 的续延类，保存挂起时的局部状态
 */
internal class GetAllDataWithSyncContinuation(
    val tools: Drive123Tools,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var parentId: String? = null
    var path: String? = null
    var videoSource: VideoSource? = null
    var context: Context? = null
    var fileList: Drive123FileList? = null
    var iterator: java.util.Iterator<*>? = null
    var fileData: Drive123FileData? = null
    var index: Int = 0
    var total: Int = 0

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the label's top bit and keeps its low bits, so state 1 becomes 1 or Int.MIN_VALUE,
        // which is -2147483647; clearing the bit gives 1 back.
        this.label = label or Int.MIN_VALUE
        // Whatever getAllDataWithSync returns, whether the suspension marker or a final value,
        // goes straight back to the resumer.
        return tools.getAllDataWithSync(null, null, 0, null, null, this)
    }
}
