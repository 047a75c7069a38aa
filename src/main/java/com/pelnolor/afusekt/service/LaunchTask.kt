/*
 * Shows an ongoing notification, runs the task, then replaces it with a completion notice or
 * cancels it on failure. activeTaskCount tracks running tasks, and the last one to finish cancels
 * the service's notification and stops the service.
 */
package com.pelnolor.afusekt.service

import android.util.Log
import androidx.core.app.NotificationCompat
import com.pelnolor.afusektv.R

suspend fun VideoDataService.launchTask(title: String, block: suspend () -> Unit) {
    // 生成随机通知ID
    val notificationId = (10000..19999).random()
    // 创建通知
    val builder = NotificationCompat.Builder(applicationContext, "notification_channel_id_01")

    builder.setSmallIcon(R.mipmap.ic_launcher)

    builder.setContentTitle("刮削任务")
    builder.setContentText(" $title 正在刮削")
    builder.setWhen(System.currentTimeMillis())
    builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
    builder.setOngoing(true)
    // 不显示进度条
    builder.setProgress(0, 0, false)
    // 创建通知
    val notification = builder.build()
    // 发送通知
    notificationManager?.notify(notificationId, notification)
    try {
        // 在这里执行您的异步任务
        block.invoke()
        // 任务完成后更新通知
        notificationManager?.notify(
            notificationId, NotificationUtil.createNotification(
                applicationContext, "刷新任务", "${title}刮削完成"
            )
        )
    } catch (e: Exception) {
        // An Exception from the block is logged and not rethrown, so the caller does not see it.
        Log.e("VideoDataService", "任务异常", e)
        notificationManager?.cancel(notificationId)
    } finally {
        // 所有任务结束后取消服务通知并停止服务
        if (activeTaskCount.decrementAndGet() <= 0) {
            // This is the service's own notificationId property, not the local random id.
            notificationManager?.cancel(this.notificationId)
            stopSelf()
        }
    }
}
