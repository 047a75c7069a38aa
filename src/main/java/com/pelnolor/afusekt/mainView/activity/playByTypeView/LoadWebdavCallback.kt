/*
 * Suspending lambda whose whole body sits inside a try block; any exception thrown there is caught
 * and printed, so invoking it returns normally.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class LoadWebdavCallback : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val dispatcher = Dispatchers.IO
            // No request target is attached for the listing
            throw NullPointerException()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
