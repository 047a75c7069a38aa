/*
 * Ends a refresh: closes the loading dialog, if present, and shows a long success toast.
 */
package com.pelnolor.afusekt.mainView.activity

internal fun VideoBrowser.VideoBrowserInit189Select3Finish() {
    loadingDialog?.dismiss()
    android.widget.Toast.makeText(applicationContext, com.pelnolor.afusektv.R.string.refresh_success, android.widget.Toast.LENGTH_LONG).show()
}
