package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * SerializedName keeps the server's capitalised keys. As a data class, equality and hashCode cover
 * every property, including the nested ImageTags, ProviderIds and UserData.
 */
data class MediaServerSourceDetailBean(
    @SerializedName("BackdropImageTags") val backdropImageTags: List<Any>,
    @SerializedName("CanDelete") val canDelete: Boolean,
    @SerializedName("CanDownload") val canDownload: Boolean,
    @SerializedName("ChildCount") val childCount: Int,
    @SerializedName("CollectionType") val collectionType: String,
    @SerializedName("DateCreated") val dateCreated: String,
    val DisplayPreferencesId: String,
    @SerializedName("Etag") val etag: String,
    @SerializedName("ExternalUrls") val externalUrls: List<Any>,
    val ForcedSortName: String,
    @SerializedName("Guid") val guid: String,
    @SerializedName("Id") val id: String,
    @SerializedName("ImageTags") val imageTags: ImageTags,
    @SerializedName("IsFolder") val isFolder: Boolean,
    val LockData: Boolean,
    val LockedFields: List<Any>,
    @SerializedName("Name") val name: String,
    @SerializedName("ParentId") val parentId: String,
    val PresentationUniqueKey: String,
    @SerializedName("ProviderIds") val providerIds: ProviderIds,
    val RemoteTrailers: List<Any>,
    @SerializedName("ServerId") val serverId: String,
    val SortName: String,
    val Subviews: List<String>,
    @SerializedName("SupportsSync") val supportsSync: Boolean,
    val Taglines: List<Any>,
    @SerializedName("Type") val type: String,
    @SerializedName("UserData") val userData: UserData
)
