/*
 * Closes the browser's loading dialog, if it has one, then shows a long refresh-success toast; it
 * touches views, so callers use the main dispatcher.
 */
package com.pelnolor.afusekt.mainView.activity

/**
 * 刷新成功后的主线程 UI 更新
 */
internal class Init115ShowRefreshSuccess(private val browser: VideoBrowser) {
    fun run() {
        browser.loadingDialog?.dismiss()
        com.pelnolor.afusekt.tools.ActivityUtils.showToast(
            browser,
            com.pelnolor.afusektv.R.string.refresh_success,
            browser.applicationContext,
            android.widget.Toast.LENGTH_LONG
        )
    }
}
