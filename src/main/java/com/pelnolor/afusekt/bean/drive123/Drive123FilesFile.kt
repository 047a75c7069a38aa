/*
 * Holds one file entry's metadata as immutable fields, with size as a Long and timestamps kept as
 * strings.
 */
package com.pelnolor.afusekt.bean.drive123

data class Drive123FilesFile(
    val category: Int,
    val createAt: String,
    val etag: String,
    val fileId: Int,
    val filename: String,
    val parentFileId: Int,
    val punishFlag: Int,
    val s3KeyFlag: String,
    val size: Long,
    val status: Int,
    val storageNode: String,
    val trashed: Int,
    val type: Int,
    val updateAt: String
)
