/*
 * Starts the video player for a movie or TV episode. If no detail metadata is given, it first
 * fetches the episode's metadata from the child item. It then picks the images, the part of the
 * selected media version, the type and the hierarchy keys. These go with the chosen video,
 * subtitle and audio indices to PlexServiceTools.startVideoPlayer.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.bean.plex.PlexDetailMetadata
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.PlexServiceTools

internal suspend fun PlexVideoDetail.goPlay(metadata: PlexDetailMetadata?, child: PlexBeanChildMetadata?, videoSource: VideoSource, isBack: Boolean, isFavorite: String) {
    var actualMetadata = metadata
    if (actualMetadata == null && child != null) {
        // For TV episodes: fetch the details of the child item
        actualMetadata = getTvEpisodeResponse(child, videoSource, true)?.metadata?.firstOrNull()
    }
    // Without metadata, either given or fetched, nothing is started.
    if (actualMetadata == null) return

    // The backdrop prefers a background image, then a cover poster; missing images become empty
    // strings before the photo transcode URL is built.
    val backdropUrl = actualMetadata.image.firstOrNull { it.type == "background" }?.url
        ?: actualMetadata.image.firstOrNull { it.type == "coverPoster" }?.url
        ?: ""
    val logoUrl = actualMetadata.image.firstOrNull { it.type == "clearLogo" }?.url ?: ""

    // selectedVideoIndex picks the media version and must be within the bounds of media; only that
    // version's first part is used.
    val partKey = actualMetadata.media[selectedVideoIndex].part.firstOrNull()?.key ?: ""
    val partContainer = actualMetadata.media[selectedVideoIndex].part.firstOrNull()?.container ?: ""
    // Movies keep the type movie, episodes map to tv, and any other type gives an empty string.
    val type = when {
        actualMetadata.type == "movie" -> actualMetadata.type
        actualMetadata.type == "episode" -> "tv"
        else -> ""
    }
    val itemKey = actualMetadata.key
    val ratingKey = actualMetadata.ratingKey
    val parentRatingKey = actualMetadata.parentRatingKey ?: ""
    val grandparentRatingKey = actualMetadata.grandparentRatingKey ?: ""
    // Season and episode indices default to 1 when absent.
    val parentIndex = actualMetadata.parentIndex ?: 1
    val index = actualMetadata.index ?: 1
    val title = actualMetadata.title

    PlexServiceTools.startVideoPlayer(
        context = this,
        key = itemKey,
        videoType = type,
        videoId = ratingKey,
        seasonId = parentRatingKey,
        seriesId = grandparentRatingKey,
        seasonIndex = parentIndex,
        episodeIndex = index,
        videoName = title,
        videoLogo = PlexServiceTools.buildPhotoTranscodeUrl(videoSource.path, logoUrl, PlexServiceTools.getServerToken(videoSource.token)),
        backgroundUrl = PlexServiceTools.buildPhotoTranscodeUrl(videoSource.path, backdropUrl, PlexServiceTools.getServerToken(videoSource.token)),
        videoSourceId = videoSource.id,
        videoFilePath = partKey,
        onStartPoint = if (!isBack) {
            // Playback resumes from the saved offset unless isBack is true, in which case it
            // starts from zero.
            actualMetadata.viewOffset ?: 0L
        } else {
            0L
        },
        duration = actualMetadata.duration.toLong(),
        container = partContainer,
        videoIndex = selectedVideoIndex,
        subtitleIndex = selectedSubtitleIndex,
        audioIndex = selectedAudioIndex,
        playerNameFast = isFavorite,
        plexDetailMedias = actualMetadata.media,
        IntroStart = actualMetadata.marker?.firstOrNull()?.startTimeOffset ?: 0L,
        IntroEnd = actualMetadata.marker?.firstOrNull()?.endTimeOffset ?: 0L
    )
}
