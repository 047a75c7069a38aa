/*
 * Suspending lambda built around a parsed AliYunDriveList: it runs the 500 ms wait on the IO
 * dispatcher and then reads the list's next_marker.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.AliYunDriveList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAliyunChildOnResponseLambda(val list: AliYunDriveList) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // withContext returns only after the delay finishes, so the marker is read no sooner than
        // 500 ms after invocation.
        withContext(Dispatchers.IO, LoadAliyunChildInnerLambda())
        val nextMarker = list.next_marker
        // No loader is attached to request the next page
        throw NullPointerException()
    }
}
