/*
 * Describes one magnet entry; the magnet link itself may be null.
 */
package com.pelnolor.afusekt.bean.nullbr

data class Magnet(
    val magnet: String?,
    val name: String,
    val resolution: String,
    val size: String,
    val source: String,
    val zh_sub: Int
)
