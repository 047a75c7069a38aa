/*
 * Holds one subtitle entry; only name and select lack defaults and must be given.
 */
package com.pelnolor.afusekt.bean

data class SubtitleBean(
    var name: String,
    var path:String = "",
    var select: Boolean,
    val token:String = "",
    val videoId:String = "",
    val codec:String = "",
    val index:Int = 0,
    val pickCode:String = ""
)
