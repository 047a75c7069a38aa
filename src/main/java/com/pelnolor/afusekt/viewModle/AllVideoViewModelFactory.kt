/*
 * Creates AllVideoViewModel with the given repository, because its constructor needs an argument
 * that the default factory cannot supply.
 */
package com.pelnolor.afusekt.viewModle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelnolor.afusekt.tools.AllVideoRepository

class AllVideoViewModelFactory(
    private val repository: AllVideoRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AllVideoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AllVideoViewModel(repository) as T
        }
        // Any other requested class fails here instead of returning the wrong type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
