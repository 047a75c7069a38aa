/*
 * Immutable record of one video source's identifying and display fields, compared by value.
 */
package com.pelnolor.afusekt.bean

data class VideoSourceMiniData(
    val id:String,
    val path:String,
    val token:String,
    val sourceType:String,
    val show:Boolean,
    val backup:String,
    val name:String)
