/*
 * Closes the browser's loading dialog when non-null and shows the refresh-success string resource
 * as a toast.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.ActivityUtils
import com.pelnolor.afusektv.R

class RefreshDoneAction(
    private val browser: VideoBrowser
) {
    suspend operator fun invoke() {
        browser.loadingDialog?.dismiss()
        ActivityUtils.showToast(browser, R.string.refresh_success, browser.applicationContext, 1)
    }
}
