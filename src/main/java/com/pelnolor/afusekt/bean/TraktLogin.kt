/*
 * Carries one refresh token; data class equality and hashCode depend only on it.
 */
package com.pelnolor.afusekt.bean

data class TraktLogin(
	val traktRefreshToken: String
)
