/*
 * Builds and shows a login dialog from an inflated layout. It then hands the login button to
 * OpenSubLoginClickListener, together with the activity's loading dialog, the binding and the
 * dialog itself.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.LayoutInflater
import com.pelnolor.afusekt.databinding.DialogOpensubLoginBinding
import com.pelnolor.afusekt.tools.OpenSubLoginClickListener
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Function to display open subtitle login dialog.
 */
fun AccountView.`showOpenSubtitleLogin`() {
    val builder = MaterialAlertDialogBuilder(this, 0)
    val inflate = DialogOpensubLoginBinding.inflate(LayoutInflater.from(this))
    val dialog = builder
        .setTitle("OpenSubtitle")
        .setMessage(getString(R.string.opensubtitle_dialog_tip))
        .setView(inflate.root)
        .create()
    dialog.show()
    // The binding is the same one given to setView, so the listener reads the fields the user
    // actually sees.
    inflate.login.setOnClickListener(
        OpenSubLoginClickListener(loadingDialog, inflate, this, dialog)
    )
}
