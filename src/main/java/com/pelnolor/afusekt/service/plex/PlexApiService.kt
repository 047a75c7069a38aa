/*
 * Declares, for Retrofit, the HTTP calls the app makes to a Plex media server. These cover library
 * sections, section contents, item metadata, children, similar items, search, continue-watching,
 * user state, watchlist changes, play-queue creation, timeline reports and watched marking. Every
 * method is a suspend function, so calls must run inside a coroutine. Each request is built only
 * from path, query and header annotations, with no request body. Most methods share a block of
 * X-Plex-* query values whose defaults describe one fixed web client, so callers usually pass just
 * the token, client identifier, language and the item-specific values.
 */
package com.pelnolor.afusekt.service.plex

import com.pelnolor.afusekt.bean.plex.PlexBeanSeason
import com.pelnolor.afusekt.bean.plex.PlexDetailBean
import com.pelnolor.afusekt.bean.plex.PlexFavoriteBean
import com.pelnolor.afusekt.bean.plex.PlexHistoryBean
import com.pelnolor.afusekt.bean.plex.PlexLibraryBeanItem
import com.pelnolor.afusekt.bean.plex.PlexPlayQueueBean
import com.pelnolor.afusekt.bean.plex.PlexSearchBean
import com.pelnolor.afusekt.bean.plex.PlexVideoBean

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit creates the implementation of this interface at runtime from its annotations. Every
 * path begins with "/", so Retrofit resolves it against the host of the base URL and drops any
 * path the base URL carries. For example, a base URL ending in /plex/ still sends
 * /library/sections from the host root. Methods returning Response<T> give back non-2xx statuses
 * as values with a null body, so callers must check isSuccessful before reading the bean. The
 * order of token and clientIdentifier differs between methods, and both are Strings, so named
 * arguments prevent silent swaps.
 */
interface PlexApiService {

    /**
     * Lists the server's library sections. Only the token, client identifier and language are
     * required; the rest default to the fixed client description. The Accept header is spelled in
     * lowercase here, unlike elsewhere. HTTP header names are case-insensitive, so this call
     * requests JSON like the others.
     */
    @GET("/library/sections")
    suspend fun getLibrarySections(
        @Query("X-Plex-Token") token: String,
        @Query("X-Plex-Client-Identifier") clientIdentifier: String,
        @Query("X-Plex-Language") language: String,
        @Query("X-Plex-Model") model: String = "standalone",
        @Query("X-Plex-Features") features: String = "external-media,indirect-media,hub-style-list",
        @Query("X-Plex-Device-Name") deviceName: String = "Chrome",
        @Query("X-Plex-Platform") platform: String = "Chrome",
        @Query("X-Plex-Platform-Version") platformVersion: String = "138.0",
        @Query("X-Plex-Device") device: String = "OSX",
        @Query("X-Plex-Product") product: String = "Plex Web",
        @Query("X-Plex-Version") version: String = "4.148.0",
        @Header("accept") accept: String = "application/json",
    ): Response<PlexLibraryBeanItem>


    /**
     * Fetch metadata for a specific item.
     *
     * @param ratingKey        The unique identifier for the media item
     * @param clientIdentifier Device identifier (X-Plex-Client-Identifier)
     * @param token            Plex authentication token (X-Plex-Token)
     * @param language         User's language preference
     * @param includeConcerts  Include concert data flag
     * @param includeExtras    Include extras flag
     * @param includeOnDeck    Include on-deck data flag
     * @param includePopularLeaves Include popular leaves flag
     * @param includePreferences Include preferences flag
     * @param includeReviews   Include reviews flag
     * @param includeChapters  Include chapter data flag
     * @param includeStations  Include station data flag
     * @param includeExternalMedia Include external media flag
     * @param asyncAugmentMetadata Async metadata augmentation flag
     * @param asyncCheckFiles  Check files asynchronously flag
     * @param asyncRefreshAnalysis Refresh analysis asynchronously flag
     * @param asyncRefreshLocalMediaAgent Refresh local media agent asynchronously flag
     */
    @GET("/library/metadata/{ratingKey}")
    suspend fun getMetadata(
        @Path("ratingKey") ratingKey: String,
        @Query("X-Plex-Client-Identifier") clientIdentifier: String,
        @Query("X-Plex-Token") token: String,
        @Query("X-Plex-Language") language: String,
        @Query("includeConcerts") includeConcerts: Int = 1,
        @Query("includeExtras") includeExtras: Int = 1,
        @Query("includeOnDeck") includeOnDeck: Int = 1,
        @Query("includePopularLeaves") includePopularLeaves: Int = 1,
        @Query("includePreferences") includePreferences: Int = 1,
        @Query("includeReviews") includeReviews: Int = 1,
        @Query("includeChapters") includeChapters: Int = 1,
        @Query("includeStations") includeStations: Int = 1,
        @Query("includeExternalMedia") includeExternalMedia: Int = 1,
        @Query("asyncAugmentMetadata") asyncAugmentMetadata: Int = 0,
        @Query("asyncCheckFiles") asyncCheckFiles: Int = 0,
        @Query("asyncRefreshAnalysis") asyncRefreshAnalysis: Int = 0,
        @Query("asyncRefreshLocalMediaAgent") asyncRefreshLocalMediaAgent: Int = 0,
        @Query("X-Plex-Product") product: String = "Plex Web",
        @Query("X-Plex-Version") version: String = "4.148.0",
        @Query("X-Plex-Platform") platform: String = "Chrome",
        @Query("X-Plex-Platform-Version") platformVersion: String = "138.0",
        @Query("X-Plex-Features") features: String = "external-media,indirect-media,hub-style-list",
        @Query("X-Plex-Model") model: String = "standalone",
        @Query("X-Plex-Device") device: String = "OSX",
        @Query("X-Plex-Device-Name") deviceName: String = "Chrome",
        @Query("X-Plex-Device-Screen-Resolution") screenResolution: String = "1680x843,1680x1050",
        @Query("X-Plex-Provider-Version") providerVersion: String = "7.2",
        @Query("X-Plex-Text-Format") textFormat: String = "plain",
        @Query("X-Plex-Drm") drm: String = "widevine",
        @Header("Accept") accept: String = "application/json",
    ): Response<PlexDetailBean>

    @GET("/library/sections/{sectionId}/{path}")
    suspend fun getSectionContent(
        @Path("path") path: String,
        @Path("sectionId") sectionId: String,
        @Query("X-Plex-Client-Identifier") clientIdentifier: String,
        @Query("X-Plex-Token") token: String,
        @Query("type") type: String,
        @Query("X-Plex-Language") language: String,
        @Query("sort") sort: String = "titleSort",
        @Query("includeCollections") includeCollections: Int = 1,
        @Query("includeExternalMedia") includeExternalMedia: Int = 1,
        @Query("includeAdvanced") includeAdvanced: Int = 1,
        @Query("includeMeta") includeMeta: Int = 1,
        @Query("X-Plex-Product") product: String = "Plex Web",
        @Query("X-Plex-Version") version: String = "4.148.0",
        @Query("X-Plex-Platform") platform: String = "Chrome",
        @Query("X-Plex-Platform-Version") platformVersion: String = "138.0",
        @Query("X-Plex-Features") features: String = "external-media,indirect-media,hub-style-list",
        @Query("X-Plex-Model") model: String = "standalone",
        @Query("X-Plex-Device") device: String = "OSX",
        @Query("X-Plex-Device-Name") deviceName: String = "Chrome",
        @Query("X-Plex-Device-Screen-Resolution") screenResolution: String = "1680x843,1680x1050",
        @Query("X-Plex-Container-Start") containerStart: Int = 0,
        @Query("X-Plex-Container-Size") containerSize: Int = 50,
        @Query("X-Plex-Provider-Version") providerVersion: String = "7.2",
        @Query("X-Plex-Text-Format") textFormat: String = "plain",
        @Query("X-Plex-Drm") drm: String = "widevine",
        @Header("Accept") accept: String = "application/json",
    ): Response<PlexVideoBean>

    /**
     * Fetches the children of the item named by ratingKey, decoded as PlexBeanSeason. It is paged
     * by containerStart and containerSize the same way as getSectionContent, so by default it
     * returns the first 50 entries. It sends the same include flags (1) and async flags (0) and
     * the same client description as getMetadata. The only differences from that request are the
     * "/children" suffix and the paging values.
     */
    @GET("/library/metadata/{ratingKey}/children")
    suspend fun getChildren(
        @Path("ratingKey") ratingKey: String,
        @Query("X-Plex-Client-Identifier") clientIdentifier: String,
        @Query("X-Plex-Token") token: String,
        @Query("X-Plex-Language") language: String,
        @Query("X-Plex-Container-Start") containerStart: Int = 0,
        @Query("X-Plex-Container-Size") containerSize: Int = 50,
        @Query("includeConcerts") includeConcerts: Int = 1,
        @Query("includeExtras") includeExtras: Int = 1,
        @Query("includeOnDeck") includeOnDeck: Int = 1,
        @Query("includePopularLeaves") includePopularLeaves: Int = 1,
        @Query("includePreferences") includePreferences: Int = 1,
        @Query("includeReviews") includeReviews: Int = 1,
        @Query("includeChapters") includeChapters: Int = 1,
        @Query("includeStations") includeStations: Int = 1,
        @Query("includeExternalMedia") includeExternalMedia: Int = 1,
        @Query("asyncAugmentMetadata") asyncAugmentMetadata: Int = 0,
        @Query("asyncCheckFiles") asyncCheckFiles: Int = 0,
        @Query("asyncRefreshAnalysis") asyncRefreshAnalysis: Int = 0,
        @Query("asyncRefreshLocalMediaAgent") asyncRefreshLocalMediaAgent: Int = 0,

        @Query("X-Plex-Product") product: String = "Plex Web",
        @Query("X-Plex-Version") version: String = "4.148.0",
        @Query("X-Plex-Platform") platform: String = "Chrome",
        @Query("X-Plex-Platform-Version") platformVersion: String = "138.0",
        @Query("X-Plex-Features") features: String = "external-media,indirect-media,hub-style-list",
        @Query("X-Plex-Model") model: String = "standalone",
        @Query("X-Plex-Device") device: String = "OSX",
        @Query("X-Plex-Device-Name") deviceName: String = "Chrome",
        @Query("X-Plex-Device-Screen-Resolution") screenResolution: String = "1680x843,1680x1050",
        @Query("X-Plex-Provider-Version") providerVersion: String = "7.2",
        @Query("X-Plex-Text-Format") textFormat: String = "plain",
        @Query("X-Plex-Drm") drm: String = "widevine",
        @Header("Accept") accept: String = "application/json",
    ): Response<PlexBeanSeason>

    @GET("/library/metadata/{ratingKey}/similar")
    suspend fun getSimilar(
        @Path("ratingKey") ratingKey: String,
        @Query("X-Plex-Client-Identifier") clientIdentifier: String,
        @Query("X-Plex-Token") token: String,
        @Query("type") type: String? = null,
        @Query("X-Plex-Language") language: String,
        @Query("sort") sort: String = "titleSort",
        @Query("includeCollections") includeCollections: Int = 1,
        @Query("includeExternalMedia") includeExternalMedia: Int = 1,
        @Query("includeAdvanced") includeAdvanced: Int = 1,
        @Query("includeMeta") includeMeta: Int = 1,
        @Query("X-Plex-Product") product: String = "Plex Web",
        @Query("X-Plex-Version") version: String = "4.148.0",
        @Query("X-Plex-Platform") platform: String = "Chrome",
        @Query("X-Plex-Platform-Version") platformVersion: String = "138.0",
        @Query("X-Plex-Features") features: String = "external-media,indirect-media,hub-style-list",
        @Query("X-Plex-Model") model: String = "standalone",
        @Query("X-Plex-Device") device: String = "OSX",
        @Query("X-Plex-Device-Name") deviceName: String = "Chrome",
        @Query("X-Plex-Device-Screen-Resolution") screenResolution: String = "1680x843,1680x1050",
        @Query("X-Plex-Container-Start") containerStart: Int = 0,
        @Query("X-Plex-Container-Size") containerSize: Int = 50,
        @Query("X-Plex-Provider-Version") providerVersion: String = "7.2",
        @Query("X-Plex-Text-Format") textFormat: String = "plain",
        @Query("X-Plex-Drm") drm: String = "widevine",
        @Header("Accept") accept: String = "application/json",
    ): Response<PlexVideoBean>



    /**
     * Creates a play queue with a POST that puts every value in the query string and sends no
     * body. uri, type and the three session values are required. Retrofit URL-encodes the uri
     * value, so characters such as ":" and "/" reach the server percent-encoded. The caller should
     * therefore pass it unencoded to avoid double encoding. The defaults ask for no repeat, set
     * own to 1, and include chapters, markers, geolocation and external media.
     */
    @POST("/playQueues")
    suspend fun createPlayQueue(
        @Query("uri") uri: String,
        @Query("X-Plex-Client-Identifier") clientIdentifier: String,
        @Query("X-Plex-Token") token: String,
        @Query("X-Plex-Language") language: String,
        @Query("X-Plex-Session-Id") plexSessionId: String,
        @Query("X-Plex-Playback-Session-Id") plexPlayBackSessionId: String,
        @Query("X-Plex-Playback-Id") plexPlaybackId: String,
        @Query("extrasPrefixCount") extrasPrefixCount: Int = 0,
        @Query("type") type: String,
        @Query("repeat") repeat: Int = 0,
        @Query("own") own: Int = 1,
        @Query("includeChapters") includeChapters: Int = 1,
        @Query("includeMarkers") includeMarkers: Int = 1,
        @Query("includeGeolocation") includeGeolocation: Int = 1,
        @Query("includeExternalMedia") includeExternalMedia: Int = 1,
        @Query("X-Plex-Product") product: String = "Plex Web",
        @Query("X-Plex-Version") version: String = "4.148.0",
        @Query("X-Plex-Platform") platform: String = "Chrome",
        @Query("X-Plex-Platform-Version") platformVersion: String = "138.0",
        @Query("X-Plex-Features") features: String = "external-media,indirect-media,hub-style-list",
        @Query("X-Plex-Model") model: String = "standalone",
        @Query("X-Plex-Device") device: String = "OSX",
        @Query("X-Plex-Device-Name") deviceName: String = "Chrome",
        @Query("X-Plex-Device-Screen-Resolution") screenResolution: String = "1680x843,1680x1050",
        @Query("X-Plex-Provider-Version") providerVersion: String = "7.2",
        @Query("X-Plex-Text-Format") textFormat: String = "plain",
        @Query("X-Plex-Drm") drm: String = "widevine",
        @Header("Accept") accept: String = "application/json",
    ): Response<PlexPlayQueueBean>


    /**
     * Reports playback progress for one item. ratingKey, key, playbackTime, state and the client
     * identifier are required. playQueueItemID has no default, so every call must name it, but it
     * may be null. When null, Retrofit omits it from the URL, as it does for row, col, time,
     * duration and the four session values left at null. accept also has no default here, unlike
     * every other method that sends Accept. The body is typed as a raw String, so the Retrofit
     * instance needs a converter that can produce String.
     */
    @GET("/:/timeline")
    suspend fun getTimeline(
        @Query("ratingKey") ratingKey: String,
        @Query("key") key: String,
        @Query("X-Plex-Token") token: String,
        @Query("playbackTime") playbackTime: Long,
        @Query("playQueueItemID") playQueueItemID: String?,
        @Query("X-Plex-Client-Identifier") clientIdentifier: String,
        @Query("state") state: String,
        @Query("row") row: Int? = null,
        @Query("col") col: Int? = null,
        @Query("time") time: Long? = null,
        @Query("duration") duration: Long? = null,
        @Query("X-Plex-Session-Id") sessionId: String? = null,
        @Query("X-Plex-Playback-Session-Id") playbackSessionId: String? = null,
        @Query("X-Plex-Playback-Id") playbackId: String? = null,
        @Query("X-Plex-Session-Identifier") sessionIdentifier: String? = null,
        @Query("hasMDE") hasMDE: Int = 1,
        @Query("context") context: String = "history:user:watch",
        @Query("X-Plex-Product") product: String = "Plex Web",
        @Query("X-Plex-Version") version: String = "4.148.0",
        @Query("X-Plex-Platform") platform: String = "Chrome",
        @Query("X-Plex-Platform-Version") platformVersion: String = "138.0",
        @Query("X-Plex-Features") features: String = "external-media,indirect-media,hub-style-list",
        @Query("X-Plex-Model") model: String = "standalone",
        @Query("X-Plex-Device") device: String = "OSX",
        @Query("X-Plex-Device-Name") deviceName: String = "Chrome",
        @Query("X-Plex-Device-Screen-Resolution") screenResolution: String = "1680x843,1680x1050",
        @Query("X-Plex-Provider-Version") providerVersion: String = "7.2",
        @Query("X-Plex-Text-Format") textFormat: String = "plain",
        @Query("X-Plex-Drm") drm: String = "widevine",
        @Header("Accept") accept: String
    ): Response<String>

    /**
     * Reads the user state the server keeps for item id, decoded as PlexFavoriteBean. It sends the
     * same include and async flags as getMetadata but none of the fixed client-description values.
     * The request therefore carries only the id, client identifier, token, language, the flags and
     * the JSON Accept header.
     */
    @GET("/library/metadata/{id}/userState")
    suspend fun getUserState(
        @Path("id") id: String,
        @Query("X-Plex-Client-Identifier") clientIdentifier: String,
        @Query("X-Plex-Token") token: String,
        @Query("X-Plex-Language") language: String,
        @Query("includeConcerts") includeConcerts: Int = 1,
        @Query("includeExtras") includeExtras: Int = 1,
        @Query("includeOnDeck") includeOnDeck: Int = 1,
        @Query("includePopularLeaves") includePopularLeaves: Int = 1,
        @Query("includePreferences") includePreferences: Int = 1,
        @Query("includeReviews") includeReviews: Int = 1,
        @Query("includeChapters") includeChapters: Int = 1,
        @Query("includeStations") includeStations: Int = 1,
        @Query("includeExternalMedia") includeExternalMedia: Int = 1,
        @Query("asyncAugmentMetadata") asyncAugmentMetadata: Int = 0,
        @Query("asyncCheckFiles") asyncCheckFiles: Int = 0,
        @Query("asyncRefreshAnalysis") asyncRefreshAnalysis: Int = 0,
        @Query("asyncRefreshLocalMediaAgent") asyncRefreshLocalMediaAgent: Int = 0,
        @Header("Accept") accept: String = "application/json"
    ): Response<PlexFavoriteBean>



    /**
     * Fetches the continue-watching hub. contentDirectoryID is required and has no default. Unlike
     * the section, children and similar calls, it sends no paging parameters, so the number of
     * entries is whatever the server returns for this request. includeMeta defaults to 1, and the
     * response is decoded as PlexHistoryBean.
     */
    @GET("/hubs/continueWatching")
    suspend fun getContinueWatching(
        @Query("X-Plex-Token") token: String,
        @Query("X-Plex-Client-Identifier") clientIdentifier: String,
        @Query("contentDirectoryID") contentDirectoryID: String,
        @Query("X-Plex-Language") language: String,
        @Query("includeMeta") includeMeta: Int = 1,
        @Query("excludeFields") excludeFields: String = "",
        @Query("X-Plex-Product") product: String = "Plex Web",
        @Query("X-Plex-Version") version: String = "4.148.0",
        @Query("X-Plex-Platform") platform: String = "Chrome",
        @Query("X-Plex-Platform-Version") platformVersion: String = "138.0",
        @Query("X-Plex-Features") features: String = "external-media,indirect-media,hub-style-list",
        @Query("X-Plex-Model") model: String = "standalone",
        @Query("X-Plex-Device") device: String = "OSX",
        @Query("X-Plex-Device-Name") deviceName: String = "Chrome",
        @Query("X-Plex-Device-Screen-Resolution") screenResolution: String = "1680x843,1680x1050",
        @Query("X-Plex-Provider-Version") providerVersion: String = "7.2",
        @Query("X-Plex-Text-Format") textFormat: String = "plain",
        @Query("X-Plex-Drm") drm: String = "widevine",
        @Header("Accept") accept: String = "application/json",
    ): Response<PlexHistoryBean>


    /**
     * Adds the item to the watchlist with a PUT. The Kotlin parameter key is sent under the query
     * name ratingKey. Unlike most calls, the identity and client description go in headers rather
     * than query parameters, and none has a default, so the caller must supply all fifteen (only
     * Accept is defaulted). With no declared return type, Retrofit discards the body and throws an
     * HttpException on a non-2xx status, so failures must be caught rather than checked.
     */
    @PUT("/actions/addToWatchlist")
    suspend fun addToWatchlist(
        @Query("ratingKey") key: String,
        @Header("X-Plex-Token") token: String,
        @Header("X-Plex-Client-Identifier") clientIdentifier: String,
        @Header("X-Plex-Language") language: String,
        @Header("X-Plex-Model") model: String,
        @Header("X-Plex-Features") features: String,
        @Header("X-Plex-Device-Name") deviceName: String,
        @Header("X-Plex-Platform") platform: String,
        @Header("X-Plex-Platform-Version") platformVersion: String,
        @Header("X-Plex-Device") device: String,
        @Header("X-Plex-Product") product: String,
        @Header("X-Plex-Version") version: String,
        @Header("X-Plex-Device-Screen-Resolution") screenResolution: String,
        @Header("X-Plex-Provider-Version") providerVersion: String,
        @Header("X-Plex-Text-Format") textFormat: String,
        @Header("X-Plex-Drm") drm: String,
        @Header("Accept") accept: String = "application/json"
    )

    /**
     * Mirrors addToWatchlist against the removeFromWatchlist action. It has the same fifteen
     * required headers, the same key-as-ratingKey query and the same Unit return, so a failed
     * status also surfaces as a thrown exception. The two parameter lists are identical, so one
     * set of header values can feed both calls.
     */
    @PUT("/actions/removeFromWatchlist")
    suspend fun removeFromWatchlist(
        @Query("ratingKey") key: String,
        @Header("X-Plex-Token") token: String,
        @Header("X-Plex-Client-Identifier") clientIdentifier: String,
        @Header("X-Plex-Language") language: String,
        @Header("X-Plex-Model") model: String,
        @Header("X-Plex-Features") features: String,
        @Header("X-Plex-Device-Name") deviceName: String,
        @Header("X-Plex-Platform") platform: String,
        @Header("X-Plex-Platform-Version") platformVersion: String,
        @Header("X-Plex-Device") device: String,
        @Header("X-Plex-Product") product: String,
        @Header("X-Plex-Version") version: String,
        @Header("X-Plex-Device-Screen-Resolution") screenResolution: String,
        @Header("X-Plex-Provider-Version") providerVersion: String,
        @Header("X-Plex-Text-Format") textFormat: String,
        @Header("X-Plex-Drm") drm: String,
        @Header("Accept") accept: String = "application/json"
    )

    /**
     * Searches the library for query within searchTypes, which is required. limit defaults to 50,
     * and there is no start offset, unlike the paged calls. Results beyond the limit cannot be
     * reached through this method; getting more requires a larger limit. Retrofit URL-encodes the
     * query text, so user input containing spaces or symbols can be passed as typed. Collections
     * and external media are included by default.
     */
    @GET("/library/search")
    suspend fun search(
        @Query("query") query: String,
        @Query("X-Plex-Client-Identifier") clientIdentifier: String,
        @Query("X-Plex-Token") token: String,
        @Query("X-Plex-Language") language: String,
        @Query("searchTypes") searchTypes: String,
        @Query("limit") limit: Int = 50,
        @Query("includeCollections") includeCollections: Int = 1,
        @Query("includeExternalMedia") includeExternalMedia: Int = 1,
        @Query("X-Plex-Product") product: String = "Plex Web",
        @Query("X-Plex-Version") version: String = "4.148.0",
        @Query("X-Plex-Platform") platform: String = "Chrome",
        @Query("X-Plex-Platform-Version") platformVersion: String = "138.0",
        @Query("X-Plex-Features") features: String = "external-media,indirect-media,hub-style-list",
        @Query("X-Plex-Model") model: String = "standalone",
        @Query("X-Plex-Device") device: String = "OSX",
        @Query("X-Plex-Device-Name") deviceName: String = "Chrome",
        @Query("X-Plex-Device-Screen-Resolution") screenResolution: String = "1680x843,1680x1050",
        @Query("X-Plex-Provider-Version") providerVersion: String = "7.2",
        @Query("X-Plex-Text-Format") textFormat: String = "plain",
        @Query("X-Plex-Drm") drm: String = "widevine",
        @Header("Accept") accept: String = "application/json"
    ): Response<PlexSearchBean>

    /**
     * Requests the same "/library/metadata/{id}" resource as getMetadata but sends none of its
     * include or async flags, only the identity and fixed client-description values. The response
     * is therefore whatever the server returns without those flags. Use getMetadata when extras,
     * chapters, reviews and similar sections are needed; both decode into PlexDetailBean.
     */
    @GET("/library/metadata/{metadataId}")
    suspend fun getMetadataById(
        @Path("metadataId") metadataId: String,
        @Query("X-Plex-Token") token: String,
        @Query("X-Plex-Client-Identifier") clientIdentifier: String,
        @Query("X-Plex-Language") language: String,
        @Query("X-Plex-Product") product: String = "Plex Web",
        @Query("X-Plex-Version") version: String = "4.148.0",
        @Query("X-Plex-Platform") platform: String = "Chrome",
        @Query("X-Plex-Platform-Version") platformVersion: String = "138.0",
        @Query("X-Plex-Features") features: String = "external-media,indirect-media,hub-style-list",
        @Query("X-Plex-Model") model: String = "standalone",
        @Query("X-Plex-Device") device: String = "OSX",
        @Query("X-Plex-Device-Name") deviceName: String = "Chrome",
        @Query("X-Plex-Device-Screen-Resolution") screenResolution: String = "1680x843,1680x1050",
        @Query("X-Plex-Provider-Version") providerVersion: String = "7.2",
        @Query("X-Plex-Text-Format") textFormat: String = "plain",
        @Query("X-Plex-Drm") drm: String = "widevine",
        @Header("Accept") accept: String = "application/json"
    ): Response<PlexDetailBean>


    /**
     * Marks the item watched (scrobble) or unwatched (unscrobble) on the server; key is its
     * ratingKey.
     */
    @GET("/:/{action}")
    suspend fun scrobble(
        @Path("action") action: String,
        @Query("key") key: String,
        @Query("X-Plex-Client-Identifier") clientIdentifier: String,
        @Query("X-Plex-Token") token: String,
        @Query("identifier") identifier: String = "com.plexapp.plugins.library",
    ): Response<Unit>
}
