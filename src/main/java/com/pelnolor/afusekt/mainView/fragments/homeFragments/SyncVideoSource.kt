/*
 * Suspending wrapper that hands the context to SystemTool.syncVideoSource and returns when that
 * call does.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.tools.SystemTool

internal suspend fun syncVideoSourceWork(context: Context) {
    SystemTool.syncVideoSource(context)
}
