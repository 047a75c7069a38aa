package com.pelnolor.afusekt.interfacePack

/**
 * An item that builds its own change payload against another item; null means no payload.
 */
interface Diff {
    fun diff(other: Any?): Any?
}
