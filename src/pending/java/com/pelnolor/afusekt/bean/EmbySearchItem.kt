package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.Diff

data class EmbySearchItem(
    var index: Int = 0,
    val AirDays: List<Any>,
    val BackdropImageTags: List<String>,
    val Overview: String,
    val ProductionYear: String?,
    val Id: String,
    val PremiereDate: String?,
    val ImageTags: ImageTags,
    val IndexNumber: Int,
    val IsFolder: Boolean,
    val MediaType: String,
    val Name: String,
    val CommunityRating: Double = 0.0,
    val ParentBackdropImageTags: List<String>,
    val ParentBackdropItemId: String,
    val ParentIndexNumber: Int,
    val RunTimeTicks: Long,
    val SeasonId: String,
    val SeasonName: String,
    val SeriesId: String,
    val SeriesName: String,
    val SeriesPrimaryImageTag: String,
    val ServerId: String,
    val Type: String,
    val UserData: UserData?,
    var domain: String,
    var userId: String,
    var token: String,
    var sourceId: String,
    var sourceType: String,
    var backup: String,
    var sourceName: String,
    var videoSourceName: String? = "",
    val ProviderIds: ProviderIds
) : Diff {
    /**
     * Non-null only when the indexes differ, which is exactly when equals is false.
     */
    override fun diff(other: Any?): Any? {
        return if (other !is EmbySearchItem) {
            null
        } else if (this.index != other.index) {
            "text diff"
        } else {
            null
        }
    }

    /**
     * Equality rests only on index, so items with different Id or Name but the same index are
     * equal; anything not an EmbySearchItem is unequal.
     */
    override fun equals(other: Any?): Boolean {
        val episode = other as? EmbySearchItem
        return (episode != null && this.index == episode.index)
    }

    /**
     * Returning index keeps this consistent with equals for hash-based sets and maps.
     */
    override fun hashCode(): Int {
        return index
    }
}
