/*
 * Wraps a lambda as a lifecycle Observer that forwards each changed value to it. Equality and hash
 * follow the wrapped lambda, so two wrappers of one lambda compare equal.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import androidx.lifecycle.Observer

class VideoFragmentObserver(val function: (any: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(v: Any?) {
        this.function(v)
    }

    override fun equals(other: Any?): Boolean =
        other is VideoFragmentObserver && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
