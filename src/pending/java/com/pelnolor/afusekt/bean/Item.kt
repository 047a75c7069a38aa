package com.pelnolor.afusekt.bean

/**
 * Equality and hashCode cover every property, including the mutable domain, userId, token,
 * sourceId, sourceType and videoData, so changing one after adding an Item to a hash-based
 * collection breaks lookup.
 */
data class Item(
    val BackdropImageTags: List<Any>,
    val CanDelete: Boolean,
    val CanDownload: Boolean,
    val ChildCount: Int,
    val CollectionType: String?,
    val DateCreated: String,
    val DisplayPreferencesId: String,
    val Etag: String,
    val ExternalUrls: List<Any>,
    val FileName: String,
    val ForcedSortName: String,
    val Guid: String,
    val Id: String,
    val ImageTags: ImageTags,
    val IsFolder: Boolean,
    val LockData: Boolean,
    val LockedFields: List<Any>,
    val Name: String,
    val ParentId: String,
    val Path: String,
    val PresentationUniqueKey: String,
    val PrimaryImageAspectRatio: Double,
    val ProviderIds: ProviderIds,
    val RemoteTrailers: List<Any>,
    val ServerId: String,
    val SortName: String,
    val Taglines: List<Any>,
    val Type: String,
    val UserData: UserData?,
    var domain:String,
    var userId:String,
    var token:String,
    var sourceId:String,
    var sourceType:String,
    var videoData: EmbyMovie?
)
