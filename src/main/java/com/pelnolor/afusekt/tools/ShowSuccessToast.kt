/*
 * Shows a short "success" toast; ResetAuthTask calls it after a successful login.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.widget.Toast

class ShowSuccessToast(
    private val context: Context
) {
    fun show() {
        Toast.makeText(context, "success", Toast.LENGTH_SHORT).show()
    }
}
