package com.pelnolor.afusekt.bean

/**
 * Property names are capitalised; only PrimaryImageTag is nullable and mutable.
 */
data class People(
    val Id:String,val Name: String, var PrimaryImageTag: String?,
    val Type:String,val Role:String
)
