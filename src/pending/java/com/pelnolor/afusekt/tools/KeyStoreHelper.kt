/*
 * Exposes one key store, built by loadKeyStore on first access and reused after that.
 */
package com.pelnolor.afusekt.tools

object KeyStoreHelper {
  val keyStore by lazy { loadKeyStore() }
}
