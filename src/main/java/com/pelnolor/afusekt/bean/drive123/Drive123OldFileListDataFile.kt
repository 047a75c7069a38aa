/*
 * Holds one file entry from a file-list response as immutable fields that Gson fills by matching
 * JSON keys to property names.
 */
package com.pelnolor.afusekt.bean.drive123

data class Drive123OldFileListDataFile(
    val category: String,
    val contentType: String,
    val createAt: String,
    val downloadUrl: String,
    val etag: String,
    val fileID: String,
    val filename: String,
    val hidden: Boolean,
    val parentFileId: String,
    val parentName: String,
    val punishFlag: String,
    val s3KeyFlag: String,
    val size: Long,
    val status: Int,
    val storageNode: String,
    val thumbnail: String,
    val type: Int,
    val updateAt: String
)
