/*
 * Carries two optional strings, pubKey and pre, both null unless set.
 */
package com.pelnolor.afusekt.tools.drive189Tools

data class EncryptData(
    val pubKey: String? = null,
    val pre: String? = null
)
