package com.pelnolor.afusekt.tools

/**
 * Runs the action at the chosen row of a focusable list (kind 0: embedded tracks, 1: same-path
 * files). A row without an action does nothing.
 */
class IndexedActionHandler(private val kind: Int, private val actions: List<Any?>) : (Int) -> Unit {
    override fun invoke(position: Int) {
        (actions.getOrNull(position) as? Function0<*>)?.invoke()
    }
}
