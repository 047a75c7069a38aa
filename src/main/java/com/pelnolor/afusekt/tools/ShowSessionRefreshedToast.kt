/*
 * Shows a short toast with one fixed message; it needs nothing but the context.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.widget.Toast

class ShowSessionRefreshedToast(
    private val context: Context
) {
    fun show() {
        Toast.makeText(context, "SessionKey失效，已经重新获取，请重试", Toast.LENGTH_SHORT).show()
    }
}
