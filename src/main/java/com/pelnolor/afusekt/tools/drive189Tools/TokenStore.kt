package com.pelnolor.afusekt.tools.drive189Tools

/**
 * Returns a non-null StoredToken, so every implementation must always supply one.
 */
interface TokenStore {
    fun get(): StoredToken
}
