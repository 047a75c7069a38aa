/*
 * Builds the Plex requests a player makes: a season's episodes, one item's metadata, a new play
 * queue, and timeline reports of position and state. Each function forwards to PlexApiService and
 * appends the same fixed client description, so the server sees one consistent client across
 * calls. The first three take their ids and tokens as arguments. plexTimeline instead reads them
 * from a PlexBaseInfo, which must already hold the queue item ID, the duration and the session
 * ids. It sends the position twice, as playbackTime and as time, and asks for JSON.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.plex.PlexBaseInfo
import com.pelnolor.afusekt.service.plex.PlexApiService
import com.pelnolor.afusekt.tools.PlexServiceTools

// The Plex calls of the players, with the client description Plex servers expect (the same one
// PlexServiceTools.buildPlexUrl puts in play addresses).
private const val PRODUCT = "Plex Web"
/**
 * These constants are private to this file, so PlexServiceTools.buildPlexUrl cannot read them. If
 * one is changed here and not there, play addresses and these API calls describe different
 * clients.
 */
private const val VERSION = "4.148.0"
private const val PLATFORM = "Chrome"
private const val PLATFORM_VERSION = "138.0"
/**
 * This is one comma-separated string, sent as a single value rather than a list.
 */
private const val FEATURES = "external-media,indirect-media,hub-style-list"
private const val MODEL = "standalone"
private const val DEVICE = "OSX"
private const val DEVICE_NAME = "Chrome"
/**
 * This holds two width-by-height sizes joined by a comma into one string.
 */
private const val RESOLUTION = "1680x843,1680x1050"
private const val PROVIDER_VERSION = "7.2"
private const val TEXT_FORMAT = "plain"
private const val DRM = "widevine"

/** The episodes of a season (its children). */
internal suspend fun getSeasonEpisodes(
    service: PlexApiService, seasonKey: String, clientId: String, token: String, language: String
) = service.getChildren(
    seasonKey, clientId, token, language, 0, 1000, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0,
    PRODUCT, VERSION, PLATFORM, PLATFORM_VERSION, FEATURES, MODEL, DEVICE, DEVICE_NAME, RESOLUTION,
    PROVIDER_VERSION, TEXT_FORMAT, DRM
)

/** One item's metadata, with its chapters and markers (the intro). */
internal suspend fun getEpisodeMetadata(service: PlexApiService, ratingKey: String, clientId: String, token: String) =
    service.getMetadata(
        ratingKey, clientId, token, "", 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0,
        PRODUCT, VERSION, PLATFORM, PLATFORM_VERSION, FEATURES, MODEL, DEVICE, DEVICE_NAME, RESOLUTION,
        PROVIDER_VERSION, TEXT_FORMAT, DRM
    )

/** A play queue for uri ("server://<machine>/com.plexapp.plugins.library<key>"). */
internal suspend fun createPlayQueue(
    service: PlexApiService, uri: String, clientId: String, token: String, language: String,
    sessionId: String, playbackSessionId: String, playbackId: String
) = service.createPlayQueue(
    uri, clientId, token, language, sessionId, playbackSessionId, playbackId, 0, "video", 0, 1, 1, 1, 0, 1,
    PRODUCT, VERSION, PLATFORM, PLATFORM_VERSION, FEATURES, MODEL, DEVICE, DEVICE_NAME, RESOLUTION,
    PROVIDER_VERSION, TEXT_FORMAT, DRM
)

/** The timeline report: the position (ms) and state (playing, paused, stopped) of the queue's item. */
internal suspend fun plexTimeline(service: PlexApiService, info: PlexBaseInfo, ratingKey: String, positionMs: Long, state: String) =
    service.getTimeline(
        ratingKey = ratingKey, key = info.key, token = PlexServiceTools.getServerToken(info.videoSource.token),
        playbackTime = positionMs, playQueueItemID = info.playQueueID,
        clientIdentifier = info.videoSource.otpCode, state = state, time = positionMs, duration = info.duration,
        sessionId = info.plexSessionId, playbackSessionId = info.plexPlaybackSessionId,
        playbackId = info.plexPlaybackId, sessionIdentifier = info.plexSessionIdentifier,
        product = PRODUCT, version = VERSION, platform = PLATFORM, platformVersion = PLATFORM_VERSION,
        features = FEATURES, model = MODEL, device = DEVICE, deviceName = DEVICE_NAME,
        screenResolution = RESOLUTION, providerVersion = PROVIDER_VERSION, textFormat = TEXT_FORMAT,
        drm = DRM, accept = "application/json"
    )
