package com.pelnolor.afusekt.bean

/**
 * @param id 记录id
 * @param fileId 播放文件id
 * @param videoId 存入的视频id
 * @param videoName 视频名称
 * @param videoType 视频类型
 * @param sourceType 数据来源类型
 *@param sourceId 存入的视频库id
 * @param backdropPath 背景封面
 * @param progress 进度
 * @param progressTotal 总时间
 * @param path 资源路径
 * @param subtitle 副标题
 * @param date 播放时间
 * @param player 播放器
 * @param finish 播放是否完成
 * @param logo logo
 * @param imdb imdb匹配号
 * @param show 显示
 * @param account  登录的账号
 */
data class AfuseKtPlayHistory(
    val id: Int,
    val fileId: String,
    var videoId: String,
    val videoName: String,
    val videoType: String,
    val sourceType: String,
    var sourceId: String,
    var backdropPath: String,
    var progress: Long,
    var progressTotal: Long,
    var path: String,
    var subtitle: String,
    var date: Long?,
    var player: String = "MPV",
    var finish: Boolean = false,
    var logo: String = "",
    var imdb: String = "",
    var show: Boolean = true,
    val account: String
)
