/*
 * OkHttp callback that parses a Trakt token response with Gson. When the response carries a
 * refresh token, it saves the refresh token, the access token and an absolute expiry time to
 * preferences. A network failure is ignored, and a parse failure or an error response only prints
 * a stack trace.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Context
import com.pelnolor.afusekt.bean.TraktAuth
import com.pelnolor.afusekt.tools.SpUtil
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class AccountViewOAuthCallback(private val context: Context) : Callback {

    /**
     * Empty on failure
     */
    override fun onFailure(call: Call, e: IOException) {
    }

    /**
     * On response
     */
    override fun onResponse(call: Call, response: Response) {
        try {
            // A missing body gives a null string, and Gson turns that into a null result, so the
            // next access throws and lands in the catch.
            val string = response.body?.string()
            val traktAuth = Gson().fromJson(string, TraktAuth::class.java)
            val refreshToken = traktAuth.refresh_token
            if (!refreshToken.isNullOrEmpty()) {
                // Kept as TraktTools.saveTokens keeps them: expiry in absolute epoch ms.
                SpUtil.getInstance().putString2(context, "trakt_refresh_token", refreshToken)
                SpUtil.putString2(context, "access_token", traktAuth.access_token ?: "")
                // expires_in is in seconds, so 7200 gives the current time plus 7,200,000 ms.
                SpUtil.putLong2(context, "trakt_token_expire_at", System.currentTimeMillis() + traktAuth.expires_in * 1000)
            }
            // Tokens are saved before this check, so a response with both a refresh token and an
            // error still stores them, and the throw only leads to the stack-trace print.
            if (traktAuth.error != null) {
                throw NullPointerException()
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }
}
