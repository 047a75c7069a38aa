/*
 * Shows the browser's loading dialog, if any, and a long refresh-started toast. It is the
 * counterpart of WebdavRefreshEndDialog and must run on the main thread.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusektv.R

/**
 * 显示加载对话框并提示开始刷新
 */
class WebdavRefreshStartDialog(private val browser: VideoBrowser) {
    fun run() {
        browser.loadingDialog?.show()
        Toast.makeText(
            browser.applicationContext,
            browser.getString(R.string.refresh_tip),
            Toast.LENGTH_LONG
        ).show()
    }
}
