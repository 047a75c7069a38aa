/*
 * Supplies a reusable function object that inflates the play screen's view binding from a
 * LayoutInflater, with INFLATER as the shared instance.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.LayoutInflater
import com.pelnolor.afusekt.databinding.ActivityPlayViewBinding

internal class PlayViewVlcInflater : (LayoutInflater) -> ActivityPlayViewBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPlayViewBinding =
        ActivityPlayViewBinding.inflate(inflater)

    companion object {
        val INFLATER = PlayViewVlcInflater()
    }
}
