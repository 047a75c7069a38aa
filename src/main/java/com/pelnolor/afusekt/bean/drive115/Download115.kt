/*
 * Response whose data maps string keys to FileData; state is Boolean here, not Int.
 */
package com.pelnolor.afusekt.bean.drive115

data class Download115(
    val state:Boolean,
    val message:String,
    val code:Int,
    val data:MutableMap<String,FileData>
)
