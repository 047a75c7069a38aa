/*
 * Groups RenameObject name pairs under one source directory path, src_dir.
 */
package com.pelnolor.afusekt.bean

data class Rename(
    val rename_objects: List<RenameObject>,
    val src_dir: String
)
