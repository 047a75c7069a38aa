/*
 * Factory that lets ViewModelProvider build PlayViewExoViewModel with the Application passed to
 * its constructor, and that rejects any other requested class.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PlayViewExoViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(PlayViewExoViewModel::class.java)) {
            // The cast to T is unchecked but holds, because the check above confirmed that
            // modelClass accepts a PlayViewExoViewModel.
            PlayViewExoViewModel(application) as T
        } else {
            // Any other class fails at once, with its class name in the message.
            throw IllegalArgumentException(
                buildString {
                    append("Unknown ViewModel class: ")
                    append(modelClass.name)
                }
            )
        }
    }
}
