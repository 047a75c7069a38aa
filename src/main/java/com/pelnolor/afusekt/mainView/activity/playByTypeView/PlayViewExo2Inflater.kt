/*
 * A function object that inflates ActivityPlayViewExo2Binding from a LayoutInflater. Because the
 * companion instance is marked @JvmField, Java callers see it as a static field and can pass it as
 * the binding factory.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.LayoutInflater
import com.pelnolor.afusekt.databinding.ActivityPlayViewExo2Binding

class PlayViewExo2Inflater : (LayoutInflater) -> ActivityPlayViewExo2Binding {
    override fun invoke(inflater: LayoutInflater): ActivityPlayViewExo2Binding {
        return ActivityPlayViewExo2Binding.inflate(inflater)
    }
    companion object {
        @JvmField
        val inflateBinding = PlayViewExo2Inflater()
    }
}
