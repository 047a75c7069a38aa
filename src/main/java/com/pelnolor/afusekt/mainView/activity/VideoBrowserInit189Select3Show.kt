/*
 * Starts a refresh: shows the loading dialog, if present, and a long refresh-tip toast.
 */
package com.pelnolor.afusekt.mainView.activity

internal fun VideoBrowser.VideoBrowserInit189Select3Show() {
    loadingDialog?.show()
    android.widget.Toast.makeText(applicationContext, com.pelnolor.afusektv.R.string.refresh_tip, android.widget.Toast.LENGTH_LONG).show()
}
