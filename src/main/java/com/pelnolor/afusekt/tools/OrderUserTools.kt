/*
 * Syncs the settings map between local storage and the server, using the saved token and the
 * client tag "TV". getUserConfig downloads configs and writes them all into SpUtil, while
 * uploadUserConfig reads every setting from SpUtil and sends it back. Both do their network work
 * on Dispatchers.IO and switch to Main only to show the server's message. Both print and swallow
 * any exception, so callers get no result or error signal.
 */
package com.pelnolor.afusekt.tools

import android.widget.Toast

import com.pelnolor.afusekt.bean.UserConfigDTO
import com.pelnolor.afusekt.networkOffical.ApiClientAfusekt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderUserTools {

    companion object {
        suspend fun getUserConfig(context: android.content.Context) {
            withContext(Dispatchers.IO) {
                val token = ActivityUtils.getString(context, "token", "")
                // An empty token means not logged in, so nothing is fetched or written.
                if (token.isNotEmpty()) {
                    try {
                        val apiService = ApiClientAfusekt.getApiService(context)
                        val response = apiService.getUserConfig(token, "TV")
                        if (response.isSuccessful) {
                            val userConfig = response.body()
                            // Settings are overwritten only when HTTP succeeds and the body's own
                            // status is 200; otherwise the stored values stay as they were.
                            if (userConfig != null && userConfig.status == 200) {
                                val spUtil = SpUtil.getInstance()
                                val map: Map<String, Any>? = userConfig.data.configs
                                spUtil.putAll(context, map)
                                withContext(Dispatchers.Main){
                                    Toast.makeText(context, userConfig.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // 处理异常
                        e.printStackTrace()
                    }
                }
            }
        }
        suspend fun uploadUserConfig(context: android.content.Context) {
            withContext(Dispatchers.IO) {
                val token = ActivityUtils.getString(context, "token", "")
                if (token.isNotEmpty()) {
                    try {
                        val apiService = ApiClientAfusekt.getApiService(context)
                        val allSettings = SpUtil.getInstance().getAllSettings(context)
                        val userConfig = UserConfigDTO(allSettings as Map<String, Any>)
                        val response = apiService.saveUserConfig(userConfig, token, "TV")
                        if (response.isSuccessful) {
                            val result = response.body()
                            // The message is shown for any non-null body, whatever status it
                            // carries, since only the HTTP result is checked here.
                            if (result != null) {
                                withContext(Dispatchers.Main) {
                                    Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
