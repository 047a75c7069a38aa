package com.pelnolor.afusekt.bean

/**
 * Every field without a default must be passed when the item is built; only CommunityRating (0.0)
 * and videoSourceName (empty string) can be left out. The lowercase var fields can be reassigned
 * after creation, unlike the capitalised val fields.
 */
data class EmbyMovieItem(
    val BackdropImageTags: List<String?>?,
    val Id: String,
    val Bitrate:Long?,
    val Height: Int?,
    val Width: Int?,
    val Size:Long?,
    val ImageTags: ImageTags?,
    val IsFolder: Boolean?,
    val ProductionYear: String,//剧集播出日期
    val EndDate: String?,//剧集结束播放日
    val CanDelete: Boolean,
    val CanDownload: Boolean?,
    val CommunityRating: Double = 0.0,
    val Status: String?,
    val MediaType: String?,
    val Name: String,//剧目名
    val RunTimeTicks: Long,
    val ServerId: String,//文件服务器id
    val Type: String,
    val UserData: UserData?,
    val SupportsSync: Boolean,
    val ProviderIds: ProviderIds?,
    val IndexNumber: Int,//剧集第几集
    val ParentIndexNumber: Int,
    val SeasonId: String?,//剧集季id
    val SeasonName: String?,//剧集第几季
    val SeriesId: String?,//父级剧id
    val SeriesName: String?,//剧集名称
    val ParentBackdropImageTags: List<String>?,
    val SeriesPrimaryImageTag: String?,
    val PrimaryImageItemId: String?,
    val PrimaryImageTag: String?,
    var parentId: String?,//Item对应的剧集id
    var domain: String?,//文件服务器地址
    var userId: String?,//用户id
    var token: String?,
    var sourceId: String?,
    var sourceType: String?,
    var backup: String?,
    var sourceName: String?,
    val Overview: String?,
    val GenreItems: List<GenreItem>?,
    val Genres: List<String>? ,
    //这个参数用来记录存在的多个source的来源
    var videoSourceName:String? = ""
)
