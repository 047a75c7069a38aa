/*
 * Closes the browser's loading dialog when present and shows a long refresh-success toast, the
 * same work as Init115ShowRefreshSuccess; it touches views, so it belongs on the main thread.
 */
package com.pelnolor.afusekt.mainView.activity

/**
 * 刷新成功后的 UI 更新（在主线程）
 */
internal class Init123ShowRefreshSuccess(private val browser: VideoBrowser) {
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
