package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.d_2
import com.pelnolor.afusektv.R

class FileSelectImportDone(
    private val browser: VideoBrowser
) {
    suspend operator fun invoke() {
        // A null loadingDialog skips the dismiss, but the success message still follows.
        browser.loadingDialog?.dismiss()
        d_2.x(browser, R.string.import_success, browser.applicationContext, 1)
    }
}
