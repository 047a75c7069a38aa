/*
 * Pairs an optional image string with an optional captchaToken, both null by default.
 */
package com.pelnolor.afusekt.tools.drive189Tools

data class NeedCaptchaResponse(
    val image: String? = null,
    val captchaToken: String? = null
)
