/*
 * Shows a short "success" toast on the given context each time the instance is invoked.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.widget.Toast

class RefreshEjTokenToastA(private val context: Context) {
    private fun call(){
        Toast.makeText(context, "success", Toast.LENGTH_SHORT).show()
    }
    operator fun invoke() = call()
}
