package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field without a default must be passed when the item is built; only communityRating (0.0)
 * and videoSourceName (empty string) can be left out. The var fields can be reassigned after
 * creation, unlike the val fields.
 */
data class EmbyMovieItem(
    @SerializedName("BackdropImageTags") val backdropImageTags: List<String?>?,
    @SerializedName("Id") val id: String,
    @SerializedName("Bitrate") val bitrate:Long?,
    @SerializedName("Height") val height: Int?,
    @SerializedName("Width") val width: Int?,
    @SerializedName("Size") val size:Long?,
    @SerializedName("ImageTags") val imageTags: ImageTags?,
    @SerializedName("IsFolder") val isFolder: Boolean?,
    @SerializedName("ProductionYear") val productionYear: String,//剧集播出日期
    @SerializedName("EndDate") val endDate: String?,//剧集结束播放日
    @SerializedName("CanDelete") val canDelete: Boolean,
    @SerializedName("CanDownload") val canDownload: Boolean?,
    @SerializedName("CommunityRating") val communityRating: Double = 0.0,
    @SerializedName("Status") val status: String?,
    @SerializedName("MediaType") val mediaType: String?,
    @SerializedName("Name") val name: String,//剧目名
    @SerializedName("RunTimeTicks") val runTimeTicks: Long,
    @SerializedName("ServerId") val serverId: String,//文件服务器id
    @SerializedName("Type") val type: String,
    @SerializedName("UserData") val userData: UserData?,
    @SerializedName("SupportsSync") val supportsSync: Boolean,
    @SerializedName("ProviderIds") val providerIds: ProviderIds?,
    @SerializedName("IndexNumber") val indexNumber: Int,//剧集第几集
    @SerializedName("ParentIndexNumber") val parentIndexNumber: Int,
    @SerializedName("SeasonId") val seasonId: String?,//剧集季id
    val SeasonName: String?,//剧集第几季
    @SerializedName("SeriesId") val seriesId: String?,//父级剧id
    @SerializedName("SeriesName") val seriesName: String?,//剧集名称
    @SerializedName("ParentBackdropImageTags") val parentBackdropImageTags: List<String>?,
    @SerializedName("SeriesPrimaryImageTag") val seriesPrimaryImageTag: String?,
    @SerializedName("PrimaryImageItemId") val primaryImageItemId: String?,
    @SerializedName("PrimaryImageTag") val primaryImageTag: String?,
    var parentId: String?,//Item对应的剧集id
    var domain: String?,//文件服务器地址
    var userId: String?,//用户id
    var token: String?,
    var sourceId: String?,
    var sourceType: String?,
    var backup: String?,
    var sourceName: String?,
    @SerializedName("Overview") val overview: String?,
    @SerializedName("GenreItems") val genreItems: List<GenreItem>?,
    @SerializedName("Genres") val genres: List<String>? ,
    //这个参数用来记录存在的多个source的来源
    var videoSourceName:String? = ""
)
