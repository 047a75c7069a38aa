/*
 * Dismisses the browser's loading dialog, if any, and shows a long refresh-success toast. It
 * touches views, so it must be called on the main thread.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusektv.R

/**
 * 关闭加载对话框并提示刷新成功
 */
class WebdavRefreshEndDialog(private val browser: VideoBrowser) {
    fun run() {
        browser.loadingDialog?.dismiss()
        Toast.makeText(
            browser.applicationContext,
            browser.getString(R.string.refresh_success),
            Toast.LENGTH_LONG
        ).show()
    }
}
