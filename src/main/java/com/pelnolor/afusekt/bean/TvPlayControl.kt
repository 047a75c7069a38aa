/*
 * Pairs a deviceId with a PlayContent value in one immutable data class.
 */
package com.pelnolor.afusekt.bean

data class TvPlayControl(
    val deviceId:String,
    val playContent: PlayContent
)
