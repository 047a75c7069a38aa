/*
 * Holds one file entry of a drive listing as an immutable value, where md5, size, parentId,
 * fileCount, fileListSize and mediaType may be null.
 */
package com.pelnolor.afusekt.bean.drive189

data class FileListAOFile(
    val createDate: String,
    val fileCata: Int,
    val fileCount: Int?,
    val fileListSize: Int?,
    val id: String,
    val lastOpTime: String,
    val md5: String?,
    val mediaType: Int?,
    val name: String,
    val parentId: String?,
    val rev: String,
    val size: Long?,
    val starLabel: Int
)
