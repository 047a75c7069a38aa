/*
 * Pairs an existing src_name with the new_name that should replace it.
 */
package com.pelnolor.afusekt.bean

data class RenameObject(
    val new_name: String,
    val src_name: String
)
