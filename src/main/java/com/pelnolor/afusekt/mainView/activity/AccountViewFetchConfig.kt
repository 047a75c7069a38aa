package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.OrderUserTools

/**
 * Function fetchConfig is used to fetch the user config.
 */
suspend fun AccountView.`fetchConfig`() {
    // Passes the activity and suspends until the fetch call returns.
    OrderUserTools.getUserConfig(this)
}
