package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.LayoutInflater
import com.pelnolor.afusekt.databinding.ActivityPlayViewExo2Binding

/**
 * Lets the binding factory be passed as a (LayoutInflater) -> binding function.
 */
class PlayViewExo2Inflater : (LayoutInflater) -> ActivityPlayViewExo2Binding {
    override fun invoke(p1: LayoutInflater): ActivityPlayViewExo2Binding {
        return ActivityPlayViewExo2Binding.inflate(p1)
    }
    companion object {
        @JvmField
        val inflateBinding = PlayViewExo2Inflater()
    }
}
