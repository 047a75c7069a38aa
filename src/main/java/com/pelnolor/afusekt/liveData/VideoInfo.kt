package com.pelnolor.afusekt.liveData

//视频源信息
data class VideoInfo(
    //文件上传的位置
    val sourceFiles: String,
    //视频路径
    val path: String,
    //视频源id
    val sourceId: String,
    //pickCode
    val pickCode: String,
    //是否以电视剧搜索
    val isTv: Boolean
)
