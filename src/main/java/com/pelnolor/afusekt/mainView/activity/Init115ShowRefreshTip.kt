/*
 * Shows the browser's loading dialog, if present, and a long refresh tip toast;
 * Init115FileSelectTask calls it on the main dispatcher before fetching.
 */
package com.pelnolor.afusekt.mainView.activity

/**
 * 刷新目录时显示提示（在主线程）
 */
internal class Init115ShowRefreshTip(private val browser: VideoBrowser) {
    fun run() {
        browser.loadingDialog?.show()
        com.pelnolor.afusekt.tools.ActivityUtils.showToast(
            browser,
            com.pelnolor.afusektv.R.string.refresh_tip,
            browser.applicationContext,
            android.widget.Toast.LENGTH_LONG
        )
    }
}
