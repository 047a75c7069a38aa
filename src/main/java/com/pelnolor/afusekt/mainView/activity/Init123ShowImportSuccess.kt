/*
 * Closes the loading dialog, if any, and shows a long import-success toast; Init123ImportFile
 * calls it on the main dispatcher once the import returns.
 */
package com.pelnolor.afusekt.mainView.activity

/**
 * 后台导入成功后显示提示（在主线程）
 */
internal class Init123ShowImportSuccess(private val browser: VideoBrowser) {
    fun run() {
        browser.loadingDialog?.dismiss()
        com.pelnolor.afusekt.tools.ActivityUtils.showToast(
            browser,
            com.pelnolor.afusektv.R.string.import_success,
            browser.applicationContext,
            android.widget.Toast.LENGTH_LONG
        )
    }
}
