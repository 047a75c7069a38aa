/*
 * Holds one media item that Gson fills from a search response, using the capitalized JSON names
 * given in @SerializedName, plus mutable fields such as domain, userId, token and the source
 * fields, which no annotation maps. Identity rests only on index: equals, hashCode and diff each
 * compare that one field and ignore every other property.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName
import com.pelnolor.afusekt.interfacePack.Diff

/**
 * Because index defaults to 0, items that are never given an index all compare equal to one
 * another.
 */
data class EmbySearchItem(
    var index: Int = 0,
    val AirDays: List<Any>,
    @SerializedName("BackdropImageTags") val backdropImageTags: List<String>,
    @SerializedName("Overview") val overview: String,
    @SerializedName("ProductionYear") val productionYear: String?,
    @SerializedName("Id") val id: String,
    @SerializedName("PremiereDate") val premiereDate: String?,
    @SerializedName("ImageTags") val imageTags: ImageTags,
    @SerializedName("IndexNumber") val indexNumber: Int,
    @SerializedName("IsFolder") val isFolder: Boolean,
    @SerializedName("MediaType") val mediaType: String,
    @SerializedName("Name") val name: String,
    @SerializedName("CommunityRating") val communityRating: Double = 0.0,
    @SerializedName("ParentBackdropImageTags") val parentBackdropImageTags: List<String>,
    @SerializedName("ParentBackdropItemId") val parentBackdropItemId: String,
    @SerializedName("ParentIndexNumber") val parentIndexNumber: Int,
    @SerializedName("RunTimeTicks") val runTimeTicks: Long,
    @SerializedName("SeasonId") val seasonId: String,
    val SeasonName: String,
    @SerializedName("SeriesId") val seriesId: String,
    @SerializedName("SeriesName") val seriesName: String,
    @SerializedName("SeriesPrimaryImageTag") val seriesPrimaryImageTag: String,
    @SerializedName("ServerId") val serverId: String,
    @SerializedName("Type") val type: String,
    @SerializedName("UserData") val userData: UserData?,
    var domain: String,
    var userId: String,
    var token: String,
    var sourceId: String,
    var sourceType: String,
    var backup: String,
    var sourceName: String,
    var videoSourceName: String? = "",
    @SerializedName("ProviderIds") val providerIds: ProviderIds
) : Diff {
    // Returns a non-null marker only when the other object is an item with a different index, so
    // index 3 against 5 gives "text diff"; a non-item or a matching index gives null.
    override fun diff(other: Any?): Any? {
        return if (other !is EmbySearchItem) {
            null
        } else if (this.index != other.index) {
            "text diff"
        } else {
            null
        }
    }

    // Overrides the equality that the data class would generate, so two items with the same index
    // but a different id or name count as equal.
    override fun equals(other: Any?): Boolean {
        val item = other as? EmbySearchItem
        return (item != null && this.index == item.index)
    }

    // Returns index itself, which matches equals: items that are equal by index always share a
    // hash.
    override fun hashCode(): Int {
        return index
    }
}
