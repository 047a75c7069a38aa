/*
 * Holds only the token string, so equality compares just that token.
 */
package com.pelnolor.afusekt.bean.fn

data class FnLoginBeanData(
    val token: String
)
