/*
 * Broadcasts a "refresh" MessageEvent with code 2024 to subscribers on the default EventBus.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.MessageEvent
import org.greenrobot.eventbus.EventBus

fun postRefreshEvent() {
    EventBus.getDefault().post(MessageEvent("refresh", 2024))
}
