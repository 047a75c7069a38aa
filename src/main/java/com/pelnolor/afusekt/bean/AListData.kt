/*
 * Holds one file or directory entry, with is_dir marking folders and size as a Long.
 */
package com.pelnolor.afusekt.bean

data class AListData(
    val is_dir:Boolean,
    val modified:String,
    val name:String,
    val provider:String,
    val raw_url:String,
    val readme:String,
    val related:Any,
    val sign:String,
    val size:Long,
    val thumb:String,
    val type:Int
)
