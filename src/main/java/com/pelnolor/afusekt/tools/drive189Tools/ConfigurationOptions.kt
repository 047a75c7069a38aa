/*
 * Settings handed to CloudClient, which reads only username and password from them.
 */
package com.pelnolor.afusekt.tools.drive189Tools

data class ConfigurationOptions(
    val username: String = "",
    val password: String = "",
    val smsValidateCode: String = "",
    val ssonCookie: String? = null,
    val token: StoredToken? = null,
    val proxyUrl: String? = null
)
