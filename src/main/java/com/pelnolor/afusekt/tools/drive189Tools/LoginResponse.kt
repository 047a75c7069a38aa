/*
 * Holds a login reply: an integer result that defaults to zero, plus optional msg, mobile and
 * toUrl strings.
 */
package com.pelnolor.afusekt.tools.drive189Tools

data class LoginResponse(
    val result: Int = 0,
    val msg: String? = null,
    val mobile: String? = null,
    val toUrl: String? = null
)
