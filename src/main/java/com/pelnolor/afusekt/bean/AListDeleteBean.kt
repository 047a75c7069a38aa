/*
 * Pairs a single dir string with a list of names that share it.
 */
package com.pelnolor.afusekt.bean

data class AListDeleteBean(
    val dir:String,
    val names:List<String>
)
