/*
 * Groups the fixed app identifiers and the web, auth, API and return URLs used by the 189 cloud
 * client.
 */
package com.pelnolor.afusekt.tools.drive189Tools

class Cloud189Constants {
    // 常量定义
    companion object {
        const val APP_ID = "YOUR_APP_ID"
        const val CLIENT_TYPE = "10020"
        const val WEB_URL = "https://cloud.189.cn"
        const val AUTH_URL = "https://open.e.189.cn"
        const val API_URL = "https://api.cloud.189.cn"
        const val RETURN_URL = "https://cloud.189.cn/web/redirect.html"
    }
}
