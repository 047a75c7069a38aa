/*
 * Closes the browser's loading dialog when non-null and shows the import-success string resource
 * as a toast.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.ActivityUtils
import com.pelnolor.afusektv.R

class FileSelectImportDone(
    private val browser: VideoBrowser
) {
    suspend operator fun invoke() {
        browser.loadingDialog?.dismiss()
        ActivityUtils.showToast(browser, R.string.import_success, browser.applicationContext, 1)
    }
}
