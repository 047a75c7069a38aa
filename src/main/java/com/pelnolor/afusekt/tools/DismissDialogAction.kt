/*
 * Dismisses the given dialog; a null dialog makes dismiss do nothing.
 */
package com.pelnolor.afusekt.tools

import androidx.appcompat.app.AlertDialog

class DismissDialogAction(
    private val dialog: AlertDialog?
) {
    fun dismiss() {
        dialog?.dismiss()
    }
}
