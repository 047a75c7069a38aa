package com.pelnolor.afusekt.tools.drive189Tools

/**
 * Idle and Loading are plain classes, so two separate instances never compare equal.
 */
sealed class LoginState {
    class Idle : LoginState()
    class Loading : LoginState()
    data class NeedCaptcha(
        val base64Image: String? = null,
    ) : LoginState()
    data class NeedSmsCode(
        val message: String? = null
    ) : LoginState()
    data class Success(val session: TokenSession) : LoginState()
    data class Error(val message: String) : LoginState()
}
