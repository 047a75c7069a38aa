/*
 * Holds one folder entry; unlike the file class, its id and parentId are Int and no field is
 * nullable.
 */
package com.pelnolor.afusekt.bean.drive189

data class FileListAOFolder(
    val createDate: String,
    val fileCata: Int,
    val fileCount: Int,
    val fileListSize: Int,
    val id: Int,
    val lastOpTime: String,
    val name: String,
    val parentId: Int,
    val rev: String,
    val starLabel: Int
)
