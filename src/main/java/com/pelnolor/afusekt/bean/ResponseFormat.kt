/*
 * Carries a format type that defaults to "json_object" when the constructor omits it.
 */
package com.pelnolor.afusekt.bean

data class ResponseFormat(
    val type: String = "json_object",
)
