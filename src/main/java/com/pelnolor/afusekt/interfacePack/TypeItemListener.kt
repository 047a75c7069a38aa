/*
 * Callback with position, item and an optional type string, which may be null.
 */
package com.pelnolor.afusekt.interfacePack

interface TypeItemListener<T> {
    fun onTypeItem(position: Int, item: T, type: String?)
}
