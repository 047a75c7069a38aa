/*
 * Carries the locals of getSubtitle between suspensions, including two lists, a file list and two
 * int counters. invokeSuspend saves the resumed result, sets the label's top bit without losing
 * the state number, and calls getSubtitle again with this continuation, returning what it returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.drive123.Drive123FileList
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Drive123Tools.getSubtitle 的续延类，保存挂起时的局部状态
 */
internal class GetSubtitleContinuation(
    val tools: Drive123Tools,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var context: Context? = null
    var parentId: String? = null
    var fileName: String? = null
    var subtitleFiles: ArrayList<*>? = null
    var allFiles: ArrayList<*>? = null
    var fileList: Drive123FileList? = null
    var index: Int = 0
    var total: Int = 0

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return tools.getSubtitle(null, null, null, 0, null, null, this)
    }
}
