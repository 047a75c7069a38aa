/*
 * Code-and-message wrapper whose payload is a LoginBackBean.
 */
package com.pelnolor.afusekt.bean

data class AListLoginBackBean(
    val code:Int,
    val data:LoginBackBean,
    val message:String
)
