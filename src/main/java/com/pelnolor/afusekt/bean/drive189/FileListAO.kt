package com.pelnolor.afusekt.bean.drive189

/**
 * 189文件列表
 */

data class FileListAO(
    val count: Int,
    val fileList: List<FileListAOFile>,
    val fileListSize: Int,
    val folderList: List<FileListAOFile>
)
