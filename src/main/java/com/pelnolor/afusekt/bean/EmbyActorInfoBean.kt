/*
 * Holds the details of a single person item as it comes back in an Emby server's JSON, filled in
 * by Gson from the response body. Nested objects are read into the ExternalUrl, ImageTags,
 * ProviderIds and UserData types.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class EmbyActorInfoBean(
    @SerializedName("BackdropImageTags") val backdropImageTags: List<Any>,
    @SerializedName("CanDelete") val canDelete: Boolean,
    @SerializedName("CanDownload") val canDownload: Boolean,
    @SerializedName("DateCreated") val dateCreated: String,
    val DisplayPreferencesId: String,
    @SerializedName("Etag") val etag: String,
    @SerializedName("ExternalUrls") val externalUrls: List<ExternalUrl>,
    val ForcedSortName: String,
    @SerializedName("Id") val id: String,
    @SerializedName("ImageTags") val imageTags: ImageTags,
    val LockData: Boolean,
    val LockedFields: List<Any>,
    @SerializedName("Name") val name: String,
    @SerializedName("Overview") val overview: String,
    val PlayAccess: String,
    @SerializedName("PremiereDate") val premiereDate: String,
    val PresentationUniqueKey: String,
    val PrimaryImageAspectRatio: Double,
    val ProductionLocations: List<String>,
    @SerializedName("ProviderIds") val providerIds: ProviderIds,
    val RemoteTrailers: List<Any>,
    @SerializedName("ServerId") val serverId: String,
    val SortName: String,
    @SerializedName("TagItems") val tagItems: List<Any>,
    val Taglines: List<Any>,
    @SerializedName("Type") val type: String,
    @SerializedName("UserData") val userData: UserData
)
