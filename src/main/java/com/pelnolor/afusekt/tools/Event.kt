/*
 * Wraps a value that getContentIfNotHandled hands out once, returning null on every later call.
 */
package com.pelnolor.afusekt.tools

open class Event<T>(private val content: T) {

    private var handled = false

    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }
}
