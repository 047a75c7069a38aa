/*
 * Ends an import: closes the loading dialog, if present, and shows a long success toast.
 */
package com.pelnolor.afusekt.mainView.activity

internal fun VideoBrowser.VideoBrowserInit189Select2Finish() {
    loadingDialog?.dismiss()
    android.widget.Toast.makeText(applicationContext, com.pelnolor.afusektv.R.string.import_success, android.widget.Toast.LENGTH_LONG).show()
}
