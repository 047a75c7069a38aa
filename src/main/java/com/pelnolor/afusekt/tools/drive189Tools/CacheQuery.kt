/*
 * Holds values scraped from the login page together with key and credential fields for one login
 * attempt.
 */
package com.pelnolor.afusekt.tools.drive189Tools

data class CacheQuery(
    val captchaToken: String,
    val lt: String,
    val paramId: String,
    val reqId: String,
    val publicKey: String,
    val preKey: String,
    val rsaUserName: String,
    val rsaPassword: String
)
