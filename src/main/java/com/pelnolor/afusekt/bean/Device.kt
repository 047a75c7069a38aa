/*
 * Only wraps one DeviceProfile, under a property named like its type.
 */
package com.pelnolor.afusekt.bean

data class Device(
    val DeviceProfile: DeviceProfile
)
