/*
 * Holds one nullable untyped data field; the default lets it be built with no arguments.
 */
package com.pelnolor.afusekt.tools.drive189Tools

data class EncryptConfResponse(
    val data: Any? = null
)
