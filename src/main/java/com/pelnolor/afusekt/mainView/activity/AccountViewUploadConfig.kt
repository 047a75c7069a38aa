package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.OrderUserTools

/**
 * Function uploadConfig is used to upload the user config.
 */
suspend fun AccountView.`uploadConfig`() {
    // Passes the activity and suspends until the upload call returns.
    OrderUserTools.uploadUserConfig(this)
}
