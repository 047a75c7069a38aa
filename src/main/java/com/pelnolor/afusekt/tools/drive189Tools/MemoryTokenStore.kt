package com.pelnolor.afusekt.tools.drive189Tools

/**
 * Holds one StoredToken in a field; set replaces it, null clears it.
 */
class MemoryTokenStore : TokenStore {
    private var token: StoredToken? = null

    override fun get(): StoredToken? = token
    override fun set(token: StoredToken?) {
        this.token = token
    }
}
