/*
 * Holds the detail record of one Emby library item as read from JSON. The record covers metadata,
 * images, people, user state, media sources, streams, chapters and file size. A property tagged
 * with SerializedName reads the key named in the tag. An untagged property such as AirDays or
 * SortName reads a key spelled exactly like the property. Nested types such as ImageTags, People
 * and MediaSource hold the sub-objects. The mutable seasonInfo can be assigned after the object is
 * built.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * When Gson builds a class that has no no-argument constructor, it skips the Kotlin constructor.
 * The defaults here, a null rating and 0L run time, are then not applied, and neither are the null
 * checks. A key missing from the JSON leaves its property null, zero or false, even where the type
 * is non-nullable. As a data class, its equals, hashCode and copy use every constructor property,
 * seasonInfo included.
 */
data class EmbyVideoDetail(
    val AirDays: List<Any>,
    @SerializedName("BackdropImageTags") val backdropImageTags: List<String>,
    @SerializedName("CanDelete") val canDelete: Boolean,
    @SerializedName("CanDownload") val canDownload: Boolean,
    @SerializedName("ChildCount") val childCount: Int,
    @SerializedName("CommunityRating") val communityRating: Float? = null,
    @SerializedName("DateCreated") val dateCreated: String?,
    val DisplayOrder: String,
    val DisplayPreferencesId: String,
    @SerializedName("EndDate") val endDate: String,
    @SerializedName("Etag") val etag: String,
    @SerializedName("FileName") val fileName: String,
    val ForcedSortName: String,
    @SerializedName("GenreItems") val genreItems: List<GenreItem>,
    @SerializedName("Genres") val genres: List<String>,
    @SerializedName("Id") val id: String,
    @SerializedName("ImageTags") val imageTags: ImageTags,
    @SerializedName("IsFolder") val isFolder: Boolean,
    // 额外视频数量
    val LocalTrailerCount: Int,
    // 是否锁定数据
    val LockData: Boolean,
    // 锁定字段
    val LockedFields: List<Any>,
    @SerializedName("Name") val name: String,
    // 官方评级
    @SerializedName("OfficialRating") val officialRating: String?,
    @SerializedName("OriginalTitle") val originalTitle: String,
    @SerializedName("Overview") val overview: String,
    // 父ID
    @SerializedName("ParentId") val parentId: String,
    @SerializedName("Path") val path: String,
    // 分段数
    @SerializedName("PartCount") val partCount: Int?,
    // 人物
    @SerializedName("People") val people: List<People>,
    val PlayAccess: String,
    @SerializedName("PremiereDate") val premiereDate: String?,
    val PresentationUniqueKey: String,
    val PrimaryImageAspectRatio: Double,
    @SerializedName("ProductionYear") val productionYear: Int,
    @SerializedName("ProviderIds") val providerIds: ProviderIds,
    val RecursiveItemCount: Int,
    // 远程视频项目
    val RemoteTrailers: List<RemoteTrailer>,
    // 播放总时间
    @SerializedName("RunTimeTicks") val runTimeTicks: Long = 0L,
    @SerializedName("ServerId") val serverId: String,
    val SortName: String,
    // 状态
    @SerializedName("Status") val status: String,
    // 工作室 列表
    @SerializedName("Studios") val studios: List<Studio>,
    @SerializedName("ExternalUrls") val externalUrls: List<ExternalUrl>,
    // 同步支持
    @SerializedName("SupportsSync") val supportsSync: Boolean?,
    @SerializedName("TagItems") val tagItems: List<GenreItem>?,
    val Taglines: List<String>?, // 标语
    @SerializedName("Type") val type: String,
    @SerializedName("UserData") val userData: UserData?, // 用户数据
    @SerializedName("Bitrate") val bitrate: Int,
    @SerializedName("Chapters") val chapters: List<Chapter>,
    @SerializedName("Container") val container: String,
    val CriticRating: String,
    @SerializedName("Height") val height: Int,
    @SerializedName("MediaSources") val mediaSources: List<MediaSource>?,
    @SerializedName("MediaStreams") val mediaStreams: List<MediaStream>?,
    @SerializedName("MediaType") val mediaType: String,
    val ProductionLocations: List<String>,
    // 文件大小
    @SerializedName("Size") val size: Long,
    @SerializedName("Width") val width: Int,
    var seasonInfo: EmbyTvSeasonBean? = null,
)
