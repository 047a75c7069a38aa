package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.TraktTools

/**
 * Function loadTraktHistory loads the trakt history for the account.
 */
suspend fun AccountView.`loadTraktHistory`() {
    // The history fetch gets the application context, not the activity.
    TraktTools.getTraktHistoryAll(applicationContext)
}
