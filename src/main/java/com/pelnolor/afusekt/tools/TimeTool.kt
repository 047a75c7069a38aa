/*
 * Turns durations, playback positions and timestamps into display text. Tick-based methods treat
 * one tick as 100 nanoseconds, and the play-time methods take milliseconds. The remaining-time
 * methods put a localized label from resources in front of the time and clamp a negative remainder
 * to zero. The date methods format either epoch milliseconds or a zoned ISO string.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusektv.R
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

object TimeTool {

    // Ticks（100 纳秒）转为时长文本
    fun formatDuration(context: Context, ticks: Long): String {
        // There are 10,000 ticks per millisecond, so 36,610,000,000 ticks becomes 3,661,000 ms: 1
        // hour, 1 minute and 1 second, shown as "1h01m".
        val millis = ticks / 10000
        val hour = 3600_000
        val minute = 60_000
        val second = 1_000
        val hours = millis / hour
        val minutes = (millis % hour) / minute
        // Taking millis modulo a minute is enough to get the seconds, because a minute divides an
        // hour evenly.
        val seconds = (millis % minute) / second
        // Only the two largest units are shown, so seconds are dropped once there is at least one
        // hour.
        return if (hours > 0) {
            String.format("%dh%02dm", hours, minutes)
        }
        else if(minutes>0){
            String.format("%dm%02ds", minutes, seconds)
        }
        else {
            String.format("%02ds", seconds)
        }
    }

    fun formatUtcToShanghai(input: String): String {
        // The input must carry an offset or zone, or parsing throws. The same instant is moved to
        // UTC+8, so 03:04 UTC is shown as 11:04.
        val zdt = ZonedDateTime.parse(input)
            .withZoneSameInstant(ZoneId.of("Asia/Shanghai"))
        val fmt = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
        return zdt.format(fmt)
    }

    fun formatPlayTime(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        // For example, 3,725,000 ms is 3,725 s and shows as "01:02:05". Under an hour, 125,000 ms
        // shows as "02:05".
        return if (hours > 0) {
            // 00:00:00
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
        else {
            // 00:00
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    fun formatPlayTimeShort(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours   = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        // The hour field is added only when it is non-zero, so 65,000 ms gives "01:05".
        return buildString {
            if (hours > 0) {
                append(String.format("%02d:", hours))
            }
            if (minutes >= 0 || hours == 0L) {
                append(String.format("%02d:", minutes))
            }
            append(String.format("%02d", seconds))
        }
    }

    fun formatRemainingTicks(total: Long, position: Long, context: Context): String {
        val hour = 3600
        val minute = 60
        // There are 10,000,000 ticks per second, and integer division drops any partial second.
        val leftSeconds=(total-position)/10000000
        // If the position is past the total, the remainder is clamped so the label never shows a
        // negative time.
        val remainingSeconds= if(leftSeconds<0) 0 else leftSeconds
        var hours = remainingSeconds / hour
        var minutes = (remainingSeconds % hour) / minute
        var second = remainingSeconds % minute
        // For example, 5,400 s left gives the label followed by "01h 30m". Under an hour, minutes
        // and seconds are shown instead.
        return if (hours > 0) {
            String.format(context.getString(R.string.remaining_time)+" %02dh %02dm", hours, minutes)
        }else {
            String.format(context.getString(R.string.remaining_time)+" %02dm %02ds", minutes, second)
        }
    }

    fun formatRemainingMillis(total: Long, position: Long, context: Context): String {
        val hour = 3600
        val minute = 60
        // Same layout as the tick version, but the input is in milliseconds, so it divides by
        // 1,000.
        val leftSeconds=(total-position)/1000
        val remainingSeconds= if(leftSeconds<0) 0 else leftSeconds
        var hours = remainingSeconds / hour
        var minutes = (remainingSeconds % hour) / minute
        var second = remainingSeconds % minute
        return if (hours > 0) {
            String.format(context.getString(R.string.remaining_time)+" %02dh %02dm", hours, minutes)
        }else {
            String.format(context.getString(R.string.remaining_time)+" %02dm %02ds", minutes, second)
        }
    }

    fun formatDate(millis: Long): String {
        // A new formatter is built on each call. It uses the default locale and the device time
        // zone.
        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        return formatter.format(Date(millis))
    }

    // 服务器的 ISO 时间（如 2024-01-02T03:04:05.0000000Z）按本地日期显示
    fun formatDate(isoTime: String): String = formatDate(ZonedDateTime.parse(isoTime).toInstant().toEpochMilli())



}
