/*
 * Holds one path entry: an id, a name and an iss value.
 */
package com.pelnolor.afusekt.bean.drive115

data class Path(
    val file_id: String,
    val file_name: String,
    val iss: String
)
