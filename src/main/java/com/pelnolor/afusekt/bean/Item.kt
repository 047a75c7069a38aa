/*
 * Holds one item record that Gson builds from a JSON object with PascalCase keys, mapping each key
 * to a camelCase property through @SerializedName.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson cannot call this constructor without a value for every parameter, so it builds the object
 * without it, and a key missing from the JSON leaves even a non-nullable property null.
 */
data class Item(
    @SerializedName("BackdropImageTags") val backdropImageTags: List<Any>,
    @SerializedName("CanDelete") val canDelete: Boolean,
    @SerializedName("CanDownload") val canDownload: Boolean,
    @SerializedName("ChildCount") val childCount: Int,
    @SerializedName("CollectionType") val collectionType: String?,
    @SerializedName("DateCreated") val dateCreated: String,
    val DisplayPreferencesId: String,
    @SerializedName("Etag") val etag: String,
    @SerializedName("ExternalUrls") val externalUrls: List<Any>,
    @SerializedName("FileName") val fileName: String,
    val ForcedSortName: String,
    @SerializedName("Guid") val guid: String,
    @SerializedName("Id") val id: String,
    @SerializedName("ImageTags") val imageTags: ImageTags,
    @SerializedName("IsFolder") val isFolder: Boolean,
    val LockData: Boolean,
    val LockedFields: List<Any>,
    @SerializedName("Name") val name: String,
    @SerializedName("ParentId") val parentId: String,
    @SerializedName("Path") val path: String,
    val PresentationUniqueKey: String,
    val PrimaryImageAspectRatio: Double,
    @SerializedName("ProviderIds") val providerIds: ProviderIds,
    val RemoteTrailers: List<Any>,
    @SerializedName("ServerId") val serverId: String,
    val SortName: String,
    val Taglines: List<Any>,
    @SerializedName("Type") val type: String,
    @SerializedName("UserData") val userData: UserData?,
    var domain:String,
    var userId:String,
    var token:String,
    var sourceId:String,
    var sourceType:String,
    var videoData: EmbyMovie?
)
