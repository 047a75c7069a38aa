/*
 * Describes one ed2k entry; the ed2k link itself may be null.
 */
package com.pelnolor.afusekt.bean.nullbr

data class Ed2k(
    val ed2k: String?,
    val name: String,
    val resolution: String,
    val size: String,
    val source: String,
    val zh_sub: Int
)
