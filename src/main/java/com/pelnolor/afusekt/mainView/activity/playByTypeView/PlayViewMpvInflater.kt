/*
 * Holds the inflate function for the mpv play activity's view binding as a reusable function
 * value.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.LayoutInflater
import com.pelnolor.afusekt.databinding.ActivityPlayViewMpvBinding

internal object PlayViewMpvInflater {
    val INFLATER: (LayoutInflater) -> ActivityPlayViewMpvBinding =
        ActivityPlayViewMpvBinding::inflate
}
