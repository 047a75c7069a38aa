package com.pelnolor.afusekt.bean

/**
 * Only CommunityRating, RunTimeTicks and seasonInfo have defaults, so every other field must be
 * passed when one is built by hand. seasonInfo is the only var. As a constructor property it takes
 * part in equals, hashCode and copy, so setting it after the object is stored in a hash-based set
 * or map changes its hash and breaks lookups.
 */
data class EmbyVideoDetail(
    val AirDays: List<Any>,
    val BackdropImageTags: List<String>,
    val CanDelete: Boolean,
    val CanDownload: Boolean,
    val ChildCount: Int,
    val CommunityRating: Float? = null,
    val DateCreated: String?,
    val DisplayOrder: String,
    val DisplayPreferencesId: String,
    val EndDate: String,
    val Etag: String,
    val FileName: String,
    val ForcedSortName: String,
    val GenreItems: List<GenreItem>,
    val Genres: List<String>,
    val Id: String,
    val ImageTags: ImageTags,
    val IsFolder: Boolean,
    // 额外视频数量
    val LocalTrailerCount: Int,
    // 是否锁定数据
    val LockData: Boolean,
    // 锁定字段
    val LockedFields: List<Any>,
    val Name: String,
    // 官方评级
    val OfficialRating: String?,
    val OriginalTitle: String,
    val Overview: String,
    // 父ID
    val ParentId: String,
    val Path: String,
    // 分段数
    val PartCount: Int?,
    // 人物
    val People: List<People>,
    val PlayAccess: String,
    val PremiereDate: String?,
    val PresentationUniqueKey: String,
    val PrimaryImageAspectRatio: Double,
    val ProductionYear: Int,
    val ProviderIds: ProviderIds,
    val RecursiveItemCount: Int,
    // 远程视频项目
    val RemoteTrailers: List<RemoteTrailer>,
    // 播放总时间
    val RunTimeTicks: Long = 0L,
    val ServerId: String,
    val SortName: String,
    // 状态
    val Status: String,
    // 工作室 列表
    val Studios: List<Studio>,
    val ExternalUrls: List<ExternalUrl>,
    // 同步支持
    val SupportsSync: Boolean?,
    val TagItems: List<TagItem>?,
    val Taglines: List<String>?, // 标语
    val Type: String,
    val UserData: UserData?, // 用户数据
    val Bitrate: Int,
    val Chapters: List<Chapter>,
    val Container: String,
    val CriticRating: String,
    val Height: Int,
    val MediaSources: List<MediaSource>?,
    val MediaStreams: List<MediaStream>?,
    val MediaType: String,
    val ProductionLocations: List<String>,
    // 文件大小
    val Size: Long,
    val Width: Int,
    var seasonInfo: EmbyTvSeasonBean? = null,
)
