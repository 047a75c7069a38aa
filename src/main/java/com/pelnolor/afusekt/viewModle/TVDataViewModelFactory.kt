/*
 * Builds TVDataViewModel from the Application. Any requested class that TVDataViewModel cannot be
 * assigned to raises IllegalArgumentException.
 */
package com.pelnolor.afusekt.viewModle

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TVDataViewModelFactory(
    private val application: Application
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {

        if (modelClass.isAssignableFrom(TVDataViewModel::class.java)) {
            return TVDataViewModel(application) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
