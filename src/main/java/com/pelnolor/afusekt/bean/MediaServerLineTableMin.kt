/*
 * A mutable record of one named server line for a source, flagging whether it is the current line.
 */
package com.pelnolor.afusekt.bean

data class MediaServerLineTableMin(
    var id:Int,

    var serverName:String,

    var sourceId:String,

    var serverLine:String,

    var isNow:Boolean)
