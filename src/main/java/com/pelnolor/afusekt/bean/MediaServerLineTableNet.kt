/*
 * A mutable record pairing a source with one named server line, where isNow marks the current
 * line.
 */
package com.pelnolor.afusekt.bean

data class MediaServerLineTableNet(
    var id:Int,

    var serverName:String,

    var sourceId:String,

    var serverLine:String,

    var isNow:Boolean)
