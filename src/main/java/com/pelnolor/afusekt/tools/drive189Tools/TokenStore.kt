package com.pelnolor.afusekt.tools.drive189Tools

/**
 * Holds one token; get() is null until a token is set, and set(null) clears it.
 */
interface TokenStore {
    fun get(): StoredToken?
    fun set(token: StoredToken?)
}
