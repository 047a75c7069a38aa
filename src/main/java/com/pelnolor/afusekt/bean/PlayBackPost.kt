/*
 * Wraps a single PlayBackDeviceProfile under the capitalised DeviceProfile property.
 */
package com.pelnolor.afusekt.bean

data class PlayBackPost(
    val DeviceProfile: PlayBackDeviceProfile
)
