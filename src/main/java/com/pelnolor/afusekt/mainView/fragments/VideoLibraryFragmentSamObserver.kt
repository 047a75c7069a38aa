/*
 * Adapts a Kotlin function into a LiveData Observer whose onChanged calls that function. Equality
 * and hash follow the wrapped function, so lookups keyed by observer treat two wrappers of one
 * lambda as the same observer.
 */
package com.pelnolor.afusekt.mainView.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class VideoLibraryFragmentSamObserver<T : Any?>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    // Any observer adapter wrapping the same function counts as equal
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) = function(value)
}
