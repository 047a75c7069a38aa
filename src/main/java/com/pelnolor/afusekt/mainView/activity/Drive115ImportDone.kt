/*
 * Closes the loading dialog and shows the import-success toast once drive115ImportLoad finishes.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusektv.R

fun VideoBrowser.drive115ImportDone() {
    loadingDialog?.dismiss()
    Toast.makeText(applicationContext, getString(R.string.import_success), Toast.LENGTH_LONG).show()
}
