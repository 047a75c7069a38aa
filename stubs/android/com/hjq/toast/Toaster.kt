/* Stand-in for Toaster (com.hjq.toast, not served here): shows the text in a short android.widget.Toast. */
package com.hjq.toast

import android.app.ActivityThread
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object Toaster {
    @JvmStatic
    fun show(text: CharSequence?) {
        val app = ActivityThread.currentApplication() ?: return
        Handler(Looper.getMainLooper()).post { Toast.makeText(app, text, Toast.LENGTH_SHORT).show() }
    }
}
