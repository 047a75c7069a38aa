/*
 * Focuses the view once, on its next pre-draw pass, then unregisters itself; returning true lets
 * that frame draw.
 */
package com.pelnolor.afusekt.mainView.activity.embyManagerView

import android.view.View
import android.view.ViewTreeObserver

class FocusOnPreDrawListener(val view: View) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        view.requestFocus()
        return true
    }
}
