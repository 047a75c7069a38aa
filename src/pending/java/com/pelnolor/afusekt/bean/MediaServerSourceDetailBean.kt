package com.pelnolor.afusekt.bean

/**
 * Property names keep the server's capitalised keys. As a data class, equality and hashCode cover
 * every property, including the nested ImageTags, ProviderIds and UserData.
 */
data class MediaServerSourceDetailBean(
    val BackdropImageTags: List<Any>,
    val CanDelete: Boolean,
    val CanDownload: Boolean,
    val ChildCount: Int,
    val CollectionType: String,
    val DateCreated: String,
    val DisplayPreferencesId: String,
    val Etag: String,
    val ExternalUrls: List<Any>,
    val ForcedSortName: String,
    val Guid: String,
    val Id: String,
    val ImageTags: ImageTags,
    val IsFolder: Boolean,
    val LockData: Boolean,
    val LockedFields: List<Any>,
    val Name: String,
    val ParentId: String,
    val PresentationUniqueKey: String,
    val ProviderIds: ProviderIds,
    val RemoteTrailers: List<Any>,
    val ServerId: String,
    val SortName: String,
    val Subviews: List<String>,
    val SupportsSync: Boolean,
    val Taglines: List<Any>,
    val Type: String,
    val UserData: UserData
)
