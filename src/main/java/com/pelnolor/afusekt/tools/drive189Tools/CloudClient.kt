/*
 * Logs in to the cloud account by trying up to three paths in a fixed order. It first tries a
 * token refresh when a validate code is given. Next it tries a password login if the configured
 * credentials are set and the username argument is empty. Last, it tries a validate-code login if
 * those credentials are set and a username is given. login wraps getSession and turns a session, a
 * null or any exception into a LoginState. One OkHttpClient with 30-second timeouts serves the
 * refresh call and is handed to CloudAuthClient.
 */
package com.pelnolor.afusekt.tools.drive189Tools

import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class CloudClient(options: ConfigurationOptions) {
    private val username = options.username
    private val password = options.password
    /**
     * Seeded with a StoredToken that has no token strings and an expiresIn of 0.
     */
    private val tokenStore: TokenStore = MemoryTokenStore().apply { set(StoredToken(expiresIn = 0)) }

    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    private val authClient = CloudAuthClient(
        httpClient = httpClient
    )

    /**
     * A non-empty validateCode is tried first as a refresh token, and any failure there is
     * swallowed so the credential branches still run. For example, validateCode "" and username ""
     * with configured credentials go straight to the password login.
     */
    suspend fun getSession(username: String, password: String, validateCode: String): TokenSession? {
        val storedToken = tokenStore.get()
        if (validateCode.isNotEmpty()) {
            try {
                return refreshSession(validateCode)
            } catch (err: Exception) {
                // Refresh failed; fall back to the credential-based login methods below.
            }
        }
        // The constructor's credentials decide this branch, while the password argument is what is
        // passed on first; its exceptions are printed and rethrown, so the later branch is not
        // tried.
        if (this.username.isNotEmpty() && this.password.isNotEmpty() && username.isEmpty()) {
            try {
                return authClient.loginByPassword(password, this.username, this.password)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
        // Reached only when the password branch did not apply, that is, when the username argument
        // is non-empty.
        if (this.username.isNotEmpty() && this.password.isNotEmpty() && username.isNotEmpty()) {
            try {
                return authClient.loginByValidateCode(username)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
        // Reached when refresh was skipped or failed and the configured username or password is
        // empty.
        throw Exception("No valid login method available")
    }

    suspend fun login(username: String, password: String, smsValidateCode: String): LoginState {
        return try {
            val session = getSession(username, password, smsValidateCode)
            // Any caught exception becomes Error with its message, or "Fail" when the message is
            // null.
            if (session == null) LoginState.Error("Fail") else LoginState.Success(session)
        } catch (e: Exception) {
            LoginState.Error(e.message ?: "Fail")
        }
    }

    sealed class LoginResult {
        data class NeedCaptcha(
            val base64Image: String? = null,
            val token: String? = null
        ) : LoginResult()

        data class NeedSmsCode(
            val message: String? = null
        ) : LoginResult()

        data class Success(
            val session: TokenSession? = null
        ) : LoginResult()

        data class Error(val message: String? = null) : LoginResult()
    }

    /**
     * Posts a refresh_token grant as form fields and maps the JSON answer onto TokenSession with
     * Gson. The call runs synchronously through execute on the calling thread.
     */
    private fun refreshSession(refreshToken: String): TokenSession {
        val formBody = FormBody.Builder()
            .add("clientId", "YOUR_CLIENT_ID")
            .add("refreshToken", refreshToken)
            .add("grantType", "refresh_token")
            .add("format", "json")
            .build()

        val request = Request.Builder()
            .url("https://open.e.189.cn/api/oauth2/refreshToken.do")
            .method("POST", formBody)
            .build()

        val response = httpClient.newCall(request).execute()

        if (!response.isSuccessful) {
            // Closing first releases the connection; the status code stays readable for the
            // message.
            response.close()
            throw Exception("Request failed: ${response.code}")
        }

        // A missing body throws instead of handing Gson an empty string.
        val responseBody = response.body?.string() ?: throw Exception("Empty response body")
        return Gson().fromJson(responseBody, TokenSession::class.java)
    }
}
