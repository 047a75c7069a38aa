/*
 * Shows a short toast with the message carried by a failed login state; ResetAuthTask calls it on
 * the main thread.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.widget.Toast
import com.pelnolor.afusekt.tools.drive189Tools.LoginState

class ShowErrorToast(
    private val context: Context,
    private val error: LoginState.Error
) {
    fun show() {
        Toast.makeText(
            context,
            error.message,
            Toast.LENGTH_SHORT
        ).show()
    }
}
