/*
 * Device-code login data: two codes, a verification URL, and Int expiry and interval values.
 */
package com.pelnolor.afusekt.bean

data class TraktOauthBean(
	val device_code: String,
	val expires_in: Int,
	val interval: Int,
	val user_code: String,
	val verification_url: String
)
