/*
 * Immutable holder for one file entry of a drive listing; Drive123FileList carries these in its
 * fileList.
 */
package com.pelnolor.afusekt.bean.drive123

data class Drive123FileData(
    val category: Int,
    /**生成时间*/
    val createAt: String,
    val etag: String,
    val fileId: String,
    val filename: String,
    val parentFileId: String,
    val punishFlag: Int,
    val s3KeyFlag: String,
    val size: Long,
    val status: Int,
    val storageNode: String,
    val trashed: Int,
    val type: Int,
    /**更新时间*/
    val updateAt: String
)
