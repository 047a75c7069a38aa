/*
 * Shows a short toast with a fixed failure message.
 */
package com.pelnolor.afusekt.service

import android.widget.Toast

class VideoDataSyncServiceSync115Toast(private val service: VideoDataSyncService) {
    /**
     * Does not switch dispatcher, so callers must be on a thread with a Looper.
     */
    suspend operator fun invoke() {
        Toast.makeText(service.applicationContext, "115网盘token获取失败", Toast.LENGTH_SHORT).show()
    }
}
