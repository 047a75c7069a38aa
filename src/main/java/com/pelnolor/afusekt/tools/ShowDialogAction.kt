/*
 * Shows the given dialog; a null dialog makes show do nothing.
 */
package com.pelnolor.afusekt.tools

import androidx.appcompat.app.AlertDialog

class ShowDialogAction(
    private val dialog: AlertDialog?
) {
    fun show() {
        dialog?.show()
    }
}
