package com.pelnolor.afusekt.bean.drive189

//数据bean
data class Drive189Bean(
    val fileListAO: FileListAO,
    val lastRev: Long,
    val res_code: Int,
    val res_message: String,
    val errorCode: String?,
    val errorMsg: String?
)
