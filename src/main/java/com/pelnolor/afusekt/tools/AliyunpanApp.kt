/*
 * Nests an empty class InitAppConfig whose declared supertype is AliyunpanTokenServer.
 */
package com.pelnolor.afusekt.tools

import com.mivano.databox.opensdk.AliyunpanTokenServer

class AliyunpanApp {

    class InitAppConfig: AliyunpanTokenServer {
    }
}
