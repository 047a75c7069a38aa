package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.tools.TraktTools

/**
 * Suspends while TraktTools loads the full Trakt history; no result is returned.
 */
internal suspend fun refreshTraktData(context: Context) {
    TraktTools.getTraktHistoryAll(context)
}
