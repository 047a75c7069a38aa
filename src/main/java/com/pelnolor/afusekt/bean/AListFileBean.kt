/*
 * Wraps a Data payload together with a numeric code and a message.
 */
package com.pelnolor.afusekt.bean

data class AListFileBean(
    val code:Int,
    val data:Data,
    val message:String
)
