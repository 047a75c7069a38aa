/*
 * Wraps a single, non-null token string.
 */
package com.pelnolor.afusekt.bean

data class LoginBackBean(
  val token: String
)
