/*
 * Sends the owner's history request as a JSON POST to postUrl, authenticated with the owner's
 * token and server type. The client's result is returned as is; on any exception the stack trace
 * is printed and Unit is returned instead.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import org.json.JSONObject

class PlayViewExo2SaveHistToryEJ3(
    private val postUrl: String,
    private val request: JSONObject,
    private val owner: PlayViewExo2
) {
    suspend fun invokeSuspend(): Any? {
        try {
            val client = OkHttpUtilForVideoDetail.getInstance()
            val postJson = request.toString()
            return client.postJsonWithMediaToken(
                postUrl,
                postJson,
                owner.token,
                owner.serverType
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return Unit
        }
    }

}
