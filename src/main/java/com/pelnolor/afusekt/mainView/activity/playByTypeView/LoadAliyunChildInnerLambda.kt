/*
 * Suspending lambda that only waits 500 milliseconds, without blocking a thread, then returns.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoadAliyunChildInnerLambda : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
    }
}
