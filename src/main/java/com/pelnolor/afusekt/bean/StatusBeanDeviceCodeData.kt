/*
 * Same status envelope, but with data typed as DeviceCodeData so it is read directly.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.bean.drive115.DeviceCodeData

data class StatusBeanDeviceCodeData(val data: DeviceCodeData, val message: String, val status: Int)
