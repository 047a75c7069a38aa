/*
 * Renews access for one video source by its sourceType: fnOs logs in and saves the returned token,
 * emby and jellyfin defer to MediaServiceRequestTool, and Plex only shows a message.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.fn.FnLoginBeanData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

internal class PopMenuLoginTask(
    private val source: VideoSource,
    private val view: LibraryView,
) {
    suspend fun invoke() {
        // Type matches are case-sensitive, and any other type does nothing.
        when {
            source.sourceType == "fnOs" -> {
                val loginMap = mapOf(
                    "username" to source.account,
                    "password" to source.pass,
                    "app_name" to "AfuseKt",
                )

                val fnServerTools = FnServerTools.getInstance()
                val servUrl = source.path
                val loginJson = view.gsonLazy.value.toJson(loginMap)
                val fnLoginBean = fnServerTools.login(view, servUrl, loginJson) as FnLoginBeanData?
                if (fnLoginBean != null) {
                    source.token = fnLoginBean.token
                    val sourceDao = AppDatabase.getDatabase(view).getVideoSourceDao()
                    // Saves the new token so it outlasts this in-memory source object.
                    sourceDao.updateSource(source)
                }
            }
            source.sourceType == "emby" || source.sourceType == "jellyfin" -> {
                MediaServiceRequestTool.refreshEJToken(source, view)
            }
            source.sourceType == "Plex" -> {
                // Plex tokens are not renewed here; the message asks the user to log in again on
                // mobile and upload the token if it has expired.
                view.runOnUiThread(UiActionTask(9, view, "如果TOKEN过期，请在移动端重新登录上传"))
            }
        }
    }
}
