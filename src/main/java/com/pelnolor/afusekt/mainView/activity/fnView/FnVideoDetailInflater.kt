/*
 * Supplies the activity's view binding by inflating ActivityFnVideoDetailBinding from a
 * LayoutInflater, usable wherever a function of that shape is expected.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import android.view.LayoutInflater
import com.pelnolor.afusekt.databinding.ActivityFnVideoDetailBinding

internal object FnVideoDetailInflater : (LayoutInflater) -> ActivityFnVideoDetailBinding {
    override fun invoke(inflater: LayoutInflater): ActivityFnVideoDetailBinding =
        ActivityFnVideoDetailBinding.inflate(inflater)
}
