package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.d_2
import com.pelnolor.afusektv.R

class RefreshStartAction(
    private val browser: VideoBrowser
) {
    suspend operator fun invoke() {
        // RefreshDoneAction dismisses this same loadingDialog when it runs.
        browser.loadingDialog?.show()
        d_2.x(browser, R.string.refresh_tip, browser.applicationContext, 1)
    }
}
