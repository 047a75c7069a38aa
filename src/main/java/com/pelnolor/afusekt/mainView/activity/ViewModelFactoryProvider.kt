/*
 * Acts as a no-argument function type declared to return a ViewModelProvider.Factory.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        throw NullPointerException()
    }
}
