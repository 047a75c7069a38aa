/*
 * On the main thread, dismisses the loading dialog and shows the import-success toast; it can be
 * called from any coroutine context because it switches to Dispatchers.Main itself.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoBrowser.showSmbImportSuccess() {
    withContext(Dispatchers.Main) {
        loadingDialog?.dismiss()

        com.pelnolor.afusekt.tools.ActivityUtils.showToast(this@showSmbImportSuccess, R.string.import_success, applicationContext, 1)
    }
}
