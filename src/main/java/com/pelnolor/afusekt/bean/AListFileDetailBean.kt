/*
 * Same code-and-message wrapper, but its payload is one AListData entry.
 */
package com.pelnolor.afusekt.bean

data class AListFileDetailBean(
    val code:Int,
    val data:AListData,
    val message:String
)
