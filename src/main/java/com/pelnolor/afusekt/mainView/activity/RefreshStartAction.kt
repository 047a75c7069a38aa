/*
 * Opens the browser's loading dialog when non-null and shows the refresh tip string resource as a
 * toast.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.ActivityUtils
import com.pelnolor.afusektv.R

class RefreshStartAction(
    private val browser: VideoBrowser
) {
    suspend operator fun invoke() {
        browser.loadingDialog?.show()
        ActivityUtils.showToast(browser, R.string.refresh_tip, browser.applicationContext, 1)
    }
}
