/*
 * Displays the message carried by a device-code status in a short toast and ignores its other
 * fields.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.widget.Toast
import com.pelnolor.afusekt.bean.StatusBeanDeviceCodeData

internal suspend fun showDeviceCodeMessage(
    context: Context,
    deviceCodeStatus: StatusBeanDeviceCodeData
) {
    val message = deviceCodeStatus.message
    Toast.makeText(
        context,
        message,
        Toast.LENGTH_SHORT
    ).show()
}
