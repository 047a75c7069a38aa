/*
 * Builds notifications on a fixed channel ID and returns the NotificationManager after ensuring
 * that channel exists on Android 8.0 and later. Callers must call getNotificationManager before
 * posting a notification from createNotification, because on those versions a notification whose
 * channel does not exist is not shown.
 */
package com.pelnolor.afusekt.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.pelnolor.afusektv.R

class NotificationUtil {

    companion object {

        /**
         * Shared by the channel and every built notification, so both must keep the same value.
         */
        private const val CHANNEL_ID = "notification_channel_id_01"
        private const val CHANNEL_NAME = "Foreground Service Notification"
        private const val VIBRATION_PATTERN = 500L


        /**
         * 构建通知实例
         */
        @Suppress("DEPRECATION")
        fun createNotification(
            context: Context,
            contentTitle: String,
            contentText: String,
        ): Notification {
            return NotificationCompat.Builder(context, CHANNEL_ID).apply {
                setSmallIcon(R.mipmap.ic_launcher)
                setContentTitle(contentTitle)
                setContentText(contentText)
                val now = System.currentTimeMillis()
                setWhen(now)
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                // Lets the system defer showing this notification briefly when it backs a
                // foreground service.
                setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_DEFERRED)
            }.build()
        }

        /**
         * 获取通知管理器并配置渠道
         */
        fun getNotificationManager(context: Context): NotificationManager {
            // Channels exist only from API 26. Re-creating one with the same ID does not duplicate
            // it, so calling this repeatedly is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH).apply {
                    description = "Channel description"
                    enableLights(true)
                    lightColor = Color.RED
                    vibrationPattern = longArrayOf(VIBRATION_PATTERN)
                    enableVibration(true)
                }
                manager.createNotificationChannel(channel)
            }
            return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
    }
}
