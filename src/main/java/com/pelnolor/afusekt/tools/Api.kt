/*
 * Builds request addresses as strings for TMDB, Trakt, danmaku, cloud drives, AList, fnOS and
 * Emby/Jellyfin servers; a few helpers also fetch a body or re-scrape a file through the app's
 * HTTP and info utilities. Hosts and keys are getters, not stored values, so each address reads
 * its property again and a value set while running applies to the next address built. Most public
 * functions are aliases that forward unchanged to one builder of each kind (tmdbImage,
 * getPrimaryImageUrl, getBackdropUrl, items, getVideoDetailUrl), so a change to a builder reaches
 * every alias. Server queries are joined by queryString, which drops null and empty values, and by
 * url, which leaves out the '?' when nothing is left.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.Content
import com.pelnolor.afusekt.liveData.VideoSource
import java.net.URLEncoder

/**
 * Every address the app requests. Each host the code names is read from one system property,
 * afusekt.host.<name>, so a run can point it at this machine; keys and client ids come from
 * afusekt.key.<name> and are empty unless set.
 *
 * Emby and Jellyfin paths share one form; Emby (and a null type) adds the /emby prefix and the
 * token as X-Emby-Token, Jellyfin is authorised by the header OkHttpUtilMediaServer sends.
 */
object Api {
    private fun host(name: String, default: String) = System.getProperty("afusekt.host.$name", default)!!.trimEnd('/')
    /**
     * An unset key reads as an empty string, not null, so the addresses that embed a key are still
     * built.
     */
    private fun key(name: String) = System.getProperty("afusekt.key.$name", "")!!

    // hosts
    val tmdbBaseUrl get() = host("tmdb", "https://api.themoviedb.org")
    /**
     * tmdbImage joins this host with /t/p/<size>/ and the image path.
     */
    val tmdbImageHost get() = host("tmdbimage", "https://image.tmdb.org")
    val traktBaseUrl get() = host("trakt", "https://api.trakt.tv")
    val ownHost get() = host("media-api", "https://www.media-api.example")
    val dandanPlayUrl get() = host("dandanplay", "https://api.dandanplay.net")
    val logVarUrl get() = host("logvar", "https://api.logvar.example")
    /**
     * "/v3" is added after the trim, so the property holds only the bare host.
     */
    val fanArtBaseUrl get() = host("fanart", "https://webservice.fanart.tv") + "/v3"
    /**
     * The private hosts below are used only by the endpoint getters in this object.
     */
    private val aliHost get() = host("aliyun", "https://openapi.alipan.com")
    private val drive115Host get() = host("drive115", "https://proapi.115.com")
    private val drive115PassportHost get() = host("drive115passport", "https://passportapi.115.com")
    /**
     * Public, and also returned under the name drive123BaseUrl.
     */
    val DRIVE123_BASE_URL get() = host("drive123open", "https://open-api.123pan.com")
    private val drive123WebHost get() = host("drive123", "https://www.123pan.com")
    private val drive123LoginHost get() = host("drive123login", "https://login.123pan.com")
    private val nullbrHost get() = host("nullbr", "https://api.nullbr.online")
    /**
     * "/api/v1" is added after the trim, as with fanArtBaseUrl.
     */
    val openSubtitlesUrl get() = host("opensubtitles", "https://api.opensubtitles.com") + "/api/v1"
    val deepSeekUrl get() = host("deepseek", "https://api.deepseek.com")

    // keys (never built in)
    val tmdbApiKey get() = key("tmdb")
    /**
     * traktApiKey and TRAKT_CLIENT_ID read this same property, so all three names give one value.
     */
    val traktClientId get() = key("trakt.client")
    val traktClientSecret get() = key("trakt.secret")
    val traktApiKey get() = traktClientId
    val TRAKT_CLIENT_ID get() = traktClientId
    val fanArtApiKey get() = key("fanart")
    val openSubtitlesApiKey get() = key("opensubtitles")
    val DRIVE123_CLIENT_ID get() = key("drive123.client")
    /**
     * Client id and secret for 123 are two separate properties.
     */
    val DRIVE123_CLIENT_SECRET get() = key("drive123.secret")

    /**
     * clientName and userAgent are the same literal. USER_AGENT and REDIRECT_URI are compile-time
     * aliases of the constants they name.
     */
    const val clientName = "AfuseKt"
    const val userAgent = "AfuseKt"
    const val USER_AGENT = userAgent
    fun getClientName() = clientName
    /**
     * The out-of-band redirect value, used where no redirect page exists to receive the code.
     */
    const val traktRedirectUri = "urn:ietf:wg:oauth:2.0:oob"
    const val REDIRECT_URI = traktRedirectUri

    // the app's own server
    val subtitleUrl get() = "$ownHost/subtitle/convert"
    /**
     * subtitleConvertUrl, subtitleType and p all return the same converter address.
     */
    val subtitleConvertUrl get() = subtitleUrl
    val subtitleType get() = subtitleUrl
    val p get() = subtitleUrl
    /**
     * Built from the own server host, like the subtitle addresses above.
     */
    val syncUrl get() = "$ownHost/source/query"

    // danmaku
    val defaultDanmakuUrl get() = dandanPlayUrl
    /**
     * The danmaku defaults are the dandanplay host itself; buildCommentUrl adds the API path.
     */
    val defaultDanmakuApiUrl get() = dandanPlayUrl
    fun buildCommentUrl(api: String, episodeId: Any) = "${api.trimEnd('/')}/api/v2/comment/$episodeId?withRelated=true&chConvert=1"

    // trakt
    val traktOauthCodeUrl get() = "$traktBaseUrl/oauth/device/code"
    /**
     * The device code address is asked first; the code it returns is then sent to this poll
     * address. Refreshing a token uses the plain oauth/token address below.
     */
    val traktPollTokenUrl get() = "$traktBaseUrl/oauth/device/token"
    val traktRefreshTokenUrl get() = "$traktBaseUrl/oauth/token"
    val traktHistoryUrl get() = "$traktBaseUrl/sync/history"

    // FanArt, Nullbr
    fun getNullbrOriginUrl() = nullbrHost

    // AliyunDrive open API
    val aliYunTokenUrl get() = "$aliHost/adrive/v1.0/user/getDriveInfo"
    val aliYunDriveListUrl get() = aliYunTokenUrl
    val driveListUrl get() = "$aliHost/adrive/v1.0/openFile/list"
    /**
     * aliYunFileListUrl, aliYunFileList, aliFileList and mainUrl all return the openFile/list
     * address.
     */
    val aliYunFileListUrl get() = driveListUrl
    val aliYunFileList get() = driveListUrl
    val aliFileList get() = driveListUrl
    val mainUrl get() = driveListUrl
    val fileDetailUrl get() = "$aliHost/adrive/v1.0/openFile/get"
    /**
     * Alias of the openFile/get address.
     */
    val aliYunFileDetail get() = fileDetailUrl
    val fileDownloadUrl get() = "$aliHost/adrive/v1.0/openFile/getDownloadUrl"
    /**
     * The three names below return the same getDownloadUrl address.
     */
    val aliDownloadUrl get() = fileDownloadUrl
    val ALIYUN_DOWNLOAD_URL get() = fileDownloadUrl
    val ALIYUN_API_GET_DOWNLOAD_URI get() = fileDownloadUrl
    val playInfoUrl get() = "$aliHost/adrive/v1.0/openFile/getVideoPreviewPlayInfo"
    /**
     * The name url returns the video preview play info address.
     */
    val url get() = playInfoUrl

    // 115 open API
    val FILE_LIST_URL get() = "$drive115Host/open/ufile/files"
    val drive115FileInfoUrl get() = "$drive115Host/open/folder/get_info"
    val drive115SearchUrl get() = "$drive115Host/open/ufile/search"
    val drive115DownloadUrl get() = "$drive115Host/open/ufile/downurl"
    val USER_INFO_URL get() = "$drive115Host/open/user/info"
    /**
     * Token refresh is the only 115 address on the passport host; the others are on the 115 open
     * API host.
     */
    val drive115TokenUrl get() = "$drive115PassportHost/open/refreshToken"

    // 123
    val drive123BaseUrl get() = DRIVE123_BASE_URL
    /**
     * The web API root. User info and the old file list are built under it; sign-in is on the
     * login host.
     */
    val DRIVE123_API_URL get() = "$drive123WebHost/api"
    val DRIVE123_LOGIN_URL get() = "$drive123LoginHost/api/user/sign_in"
    val drive123UserInfoUrl get() = "$DRIVE123_API_URL/user/info"
    /**
     * A null lastFileId gives an empty next=, which asks for the first page; paging goes through
     * next, with Page fixed at 1. Example: (null, 100, 0) gives
     * "...file/list/new?driveId=0&limit=100&next=&orderBy=file_name&orderDirection=asc&parentFileId=0&trashed=false&Page=1".
     */
    fun drive123FileListOldUrl(lastFileId: Any?, limit: Int, parentFileId: Any?) =
        "$DRIVE123_API_URL/file/list/new?driveId=0&limit=$limit&next=${lastFileId ?: ""}&orderBy=file_name&orderDirection=asc&parentFileId=$parentFileId&trashed=false&Page=1"

    /** The 123 user-status address: url without the query part (start..end are the fallback cut). */
    fun buildUrl(start: Int, end: Int, url: String): String =
        url.substringBefore('?').ifEmpty { url.substring(start, minOf(end, url.length)) }

    // AList (address = the server's base)
    private fun base(address: String): String {
        // Whitespace is trimmed first, then trailing slashes.
        val a = address.trim().trimEnd('/')
        return if (a.startsWith("http://") || a.startsWith("https://")) a else "http://$a"
    }
    fun aListFileListUrl(address: String) = base(address) + "/api/fs/list"
    /**
     * getAListFileUrl, buildAListUrl and resolveUrl all give the /api/fs/get address of the base.
     */
    fun getAListFileUrl(address: String) = base(address) + "/api/fs/get"
    fun buildAListUrl(address: String) = getAListFileUrl(address)
    fun resolveUrl(address: String) = getAListFileUrl(address)
    /** filePath is the source's address; the file list of the AList API on it. */
    fun buildAListApiUrl(address: String) = if (address.endsWith("/api/fs/get") || address.endsWith("/api/fs/list")) address else aListFileListUrl(address)

    /** One address: a server base with scheme and no trailing slash. */
    fun buildUrl(address: String) = base(address)
    /**
     * Same result as buildUrl(address): the cleaned base with no path.
     */
    fun getServiceUrl(address: String) = base(address)

    // TMDB
    private val tmdbSizes = arrayOf("w92", "w154", "w185", "w342", "w500", "w780", "original")
    /**
     * Read on each call, so a language change reaches the next TMDB address.
     */
    private fun lang() = Language.currentLocaleTag()
    /**
     * Example: tmdb("movie/550", "page=1") gives "<tmdb
     * host>/3/movie/550?api_key=<key>&language=<tag>&page=1". An empty query adds nothing after
     * the language.
     */
    private fun tmdb(path: String, query: String = "") =
        "$tmdbBaseUrl/3/$path?api_key=$tmdbApiKey&language=${lang()}" + (if (query.isEmpty()) "" else "&$query")
    /**
     * Null encodes as an empty string. URLEncoder form-encodes, so spaces become '+'.
     */
    private fun enc(s: String?) = URLEncoder.encode(s ?: "", "UTF-8")

    /**
     * A TMDB image: a path ("/x.jpg") gets the size prefix, a full address stays; with a context the
     * image proxy of the poster settings ("proxyImage", "proxyAddress") is put in front.
     */
    private fun tmdbImage(context: Context?, path: String?, size: String): String {
        // No path gives an empty address, never a bare host.
        if (path.isNullOrEmpty()) return ""
        // Anything starting with "http" (https too) is kept whole. Otherwise the leading slash is
        // cut, so "/x.jpg" at w500 becomes "<image host>/t/p/w500/x.jpg".
        val url = if (path.startsWith("http")) path else "$tmdbImageHost/t/p/$size/${path.trimStart('/')}"
        // The proxy is used only with a context and the proxyImage setting on; getBackdrop passes
        // null, so it always gets the direct address.
        if (context == null || !SpUtil.getBoolean2(context, "proxyImage", false)) return url
        val proxy = SpUtil.getStringOrDefault(context, "proxyAddress", "https://cdn.cdnjson.com/pic.html")
        // A stored empty proxy falls back to the direct address. The image address is put after
        // ?url= without encoding.
        return if (proxy.isEmpty()) url else "$proxy?url=$url"
    }
    /**
     * The index is clamped into the seven sizes: -1 gives "w92", 2 gives "w185", and 6 or above
     * gives "original".
     */
    private fun sized(index: Int) = tmdbSizes[index.coerceIn(0, tmdbSizes.size - 1)]

    /**
     * Index form: the size is picked by sized.
     */
    fun getImageUrl(sizeIndex: Int, path: String?, context: Context?) = tmdbImage(context, path, sized(sizeIndex))
    /**
     * Name form: size is passed through as given, e.g. "w500" or "original".
     */
    fun getImageUrl(context: Context?, path: String?, size: String) = tmdbImage(context, path, size)
    /**
     * The aliases below forward unchanged, picked by argument order: (Int, path, context) takes a
     * size index, (context, path, String) a size name.
     */
    fun imageUrl(sizeIndex: Int, path: String?, context: Context?) = getImageUrl(sizeIndex, path, context)
    fun imageUrl(context: Context?, path: String?, size: String) = getImageUrl(context, path, size)
    fun buildImageUrl(sizeIndex: Int, path: String?, context: Context?) = getImageUrl(sizeIndex, path, context)
    fun buildImageUrl(context: Context?, path: String?, size: String) = getImageUrl(context, path, size)
    fun buildPosterUrl(sizeIndex: Int, path: String?, context: Context?) = getImageUrl(sizeIndex, path, context)
    fun getBackgroundUrl(sizeIndex: Int, path: String?, context: Context?) = getImageUrl(sizeIndex, path, context)
    fun getBackdropUrl(sizeIndex: Int, path: String?, context: Context?) = getImageUrl(sizeIndex, path, context)
    fun buildBackdropUrl(sizeIndex: Int, path: String?, context: Context?) = getImageUrl(sizeIndex, path, context)
    fun buildBackdropUrl(context: Context?, path: String?, size: String) = getImageUrl(context, path, size)
    fun backdropUrl(context: Context?, path: String?, size: String) = getImageUrl(context, path, size)
    fun getIconUrl(sizeIndex: Int, path: String?, context: Context?) = getImageUrl(sizeIndex, path, context)
    fun iconImageUrl(sizeIndex: Int, path: String?, context: Context?) = getImageUrl(sizeIndex, path, context)
    fun getScaledUrl(sizeIndex: Int, path: String?, context: Context?) = getImageUrl(sizeIndex, path, context)
    fun getProfileImageUrl(sizeIndex: Int, path: String?, context: Context?) = getImageUrl(sizeIndex, path, context)
    fun getImageUrlWithType(sizeIndex: Int, path: String?, context: Context?) = getImageUrl(sizeIndex, path, context)
    fun imageUrlBySizeIndex(sizeIndex: Int, path: String?, context: Context?) = getImageUrl(sizeIndex, path, context)
    fun imageUrlBySizeName(context: Context?, path: String?, size: String) = getImageUrl(context, path, size)
    fun sizedImageUrl(context: Context?, path: String?, size: String) = getImageUrl(context, path, size)
    fun tmdbImageUrl(context: Context?, path: String?, size: String) = getImageUrl(context, path, size)
    fun getTmdbImageUrl(context: Context?, path: String?, size: String) = getImageUrl(context, path, size)
    fun getPosterUrl(context: Context?, path: String?, size: String) = getImageUrl(context, path, size)
    fun getUrl(context: Context?, path: String?, size: String) = getImageUrl(context, path, size)
    /** Backdrops sent to the own server's history are full addresses. */
    fun getBackdrop(path: String?) = tmdbImage(null, path, "w1280")

    /**
     * Credits, images, external ids and release dates come in one response. The image languages
     * listed are the current one, English and null.
     */
    fun getMovieDetailUrl(id: Any?) = tmdb("movie/$id", "append_to_response=casts,images,external_ids,release_dates&include_image_language=${lang()},en,null")
    fun movieDetailUrl(id: Any?) = getMovieDetailUrl(id)
    fun buildDetailUrl(id: Any?) = getMovieDetailUrl(id)
    /**
     * The TV form asks for credits and content_ratings where the movie form asks for casts and
     * release_dates.
     */
    fun getTvDetailUrl(id: Any?) = tmdb("tv/$id", "append_to_response=credits,images,external_ids,content_ratings&include_image_language=${lang()},en,null")
    fun tvDetailUrl(id: Any?) = getTvDetailUrl(id)
    /**
     * Note the argument order, season before id; getSeasonDetail passes them in that order.
     */
    fun seasonDetailUrl(season: Int, id: Any?) = tmdb("tv/$id/season/$season", "append_to_response=credits")
    /**
     * The year is added only when given. Example: ("Blade Runner", "1982") gives
     * "query=Blade+Runner&page=1&year=1982".
     */
    fun getMovieSearchUrl(title: String?, year: String?) = tmdb("search/movie", "query=${enc(title)}&page=1" + if (year.isNullOrEmpty()) "" else "&year=$year")
    fun getSearchMovieUrl(title: String?, year: String?) = getMovieSearchUrl(title, year)
    /**
     * The TV search filters by first_air_date_year, not year.
     */
    fun getTvSearchUrl(title: String?, year: String?) = tmdb("search/tv", "query=${enc(title)}&page=1" + if (year.isNullOrEmpty()) "" else "&first_air_date_year=$year")
    fun getSearchTvUrl(title: String?, year: String?) = getTvSearchUrl(title, year)
    fun tvInfoUrl(title: String?, year: String?) = getTvSearchUrl(title, year)
    /**
     * One page of the search over movies, TV and people at once.
     */
    fun searchUrl(page: Int, query: String) = tmdb("search/multi", "query=${enc(query)}&page=$page")
    /** query names the list ("popular", "top_rated", ...). */
    fun moviePopularUrl(page: Int, query: String) = tmdb("movie/${query.ifEmpty { "popular" }}", "page=$page")
    /**
     * An empty query falls back to "on_the_air", as moviePopularUrl's falls back to "popular".
     */
    fun tvNowPlayingUrl(page: Int, query: String) = tmdb("tv/${query.ifEmpty { "on_the_air" }}", "page=$page")
    /** kind 1: the TV list named; 2: the movie list named; otherwise this week's trending titles. */
    fun getListUrl(kind: Int, name: String?) = when (kind) {
        // A null name falls back to "popular". Every kind asks for page 1 only.
        1 -> tmdb("tv/${name ?: "popular"}", "page=1")
        2 -> tmdb("movie/${name ?: "popular"}", "page=1")
        else -> tmdb("trending/all/week", "page=1")
    }
    /**
     * Built without the language parameter; a null language uses the current tag, then English and
     * null.
     */
    fun getImagesUrl(type: String, id: Any?, language: String?) = "$tmdbBaseUrl/3/$type/$id/images?api_key=$tmdbApiKey&include_image_language=${language ?: lang()},en,null"
    /**
     * Same as getImagesUrl with the current language.
     */
    fun getVideoImagesUrl(type: String, id: Any?) = getImagesUrl(type, id, null)
    /**
     * Runs the request through OkHttpUtilForVideoDetail and returns the body as text.
     */
    fun getTvDetail(id: Any?): String = OkHttpUtilForVideoDetail.getInstance().get(getTvDetailUrl(id)).body.string()
    /**
     * Builds the season address with its own argument order (season, id) before fetching.
     */
    fun getSeasonDetail(id: Any?, season: Int): String = OkHttpUtilForVideoDetail.getInstance().get(seasonDetailUrl(season, id)).body.string()

    /**
     * (type, id): the TMDB image list of a title ("tv" or "movie");
     * (address, "emby" | "jellyfin"): the sign-in address of that server.
     */
    fun buildUrl(first: String, second: String): String = when (second) {
        "emby", "jellyfin" -> "${apiRoot(first, second)}/Users/AuthenticateByName"
        else -> getVideoImagesUrl(first, second)
    }

    // fnOS: images are served under /v/api/v1/sys/img
    fun buildFnImageUrl(domain: String, path: String?): String =
        if (path.isNullOrEmpty()) "" else if (path.startsWith("http")) path else "${domain.trimEnd('/')}/v/api/v1/sys/img/${path.trimStart('/')}"
    /**
     * The fnOS aliases below all forward to buildFnImageUrl. An empty path gives "", and a full
     * address stays as it is.
     */
    fun buildImageUrl(domain: String, path: String?) = buildFnImageUrl(domain, path)
    fun getImageUrl(domain: String, path: String?) = buildFnImageUrl(domain, path)
    fun getFnImageUrl(domain: String, path: String?) = buildFnImageUrl(domain, path)
    fun actorImage(domain: String, path: String?) = buildFnImageUrl(domain, path)
    fun buildPosterUrl(domain: String, path: String?) = buildFnImageUrl(domain, path)

    // Emby / Jellyfin
    private fun apiRoot(domain: String, type: String?) =
        if (type == null || type == "emby") "${domain.trimEnd('/')}/emby" else domain.trimEnd('/')
    /**
     * Gives "X-Emby-Token=<token>" only for Emby (or a null type) with a non-empty token,
     * otherwise "". items appends the whole pair after '&'. Other builders keep only the part
     * after '=', so for Jellyfin the empty value makes queryString drop the parameter. Example:
     * ("jellyfin", "abc") adds no token.
     */
    private fun auth(type: String?, token: String?) =
        if ((type == null || type == "emby") && !token.isNullOrEmpty()) "X-Emby-Token=$token" else ""
    /**
     * Values are not encoded here, so callers pre-encode them (enc, %2C). False and 0 are kept, as
     * their text is not empty. Example: ("tag" to null, "quality" to 90) gives "quality=90".
     */
    private fun queryString(vararg params: Pair<String, Any?>) =
        params.filter { it.second != null && it.second.toString().isNotEmpty() }.joinToString("&") { "${it.first}=${it.second}" }
    /**
     * Leaves out the '?' when nothing remains after filtering.
     */
    private fun url(path: String, query: String) = if (query.isEmpty()) path else "$path?$query"
    /**
     * Commas are already written as %2C, since queryString does not encode.
     */
    private const val FIELDS = "PrimaryImageAspectRatio%2CBasicSyncInfo%2CProductionYear%2CCommunityRating%2COverview%2CProviderIds%2CGenres%2CDateCreated%2CMediaSources"

    /** An item image; maxHeight/maxWidth as the callers give them (e.g. "339","266" for a poster). */
    fun getPrimaryImageUrl(domain: String, tag: String?, id: Any?, maxHeight: String, maxWidth: String, type: String?) =
        url("${apiRoot(domain, type)}/Items/$id/Images/Primary", queryString("tag" to tag, "maxHeight" to maxHeight, "maxWidth" to maxWidth, "quality" to 90))
    /**
     * Unsized form: the empty sizes are dropped and the null type picks the /emby root; quality=90
     * is always sent.
     */
    fun getPrimaryImageUrl(domain: String, tag: String?, id: Any?) = getPrimaryImageUrl(domain, tag, id, "", "", null)
    /**
     * Every alias down to getActorImageUrl forwards to getPrimaryImageUrl. Forms without sizes
     * pass empty strings, which are dropped, and forms without a type pass null, which picks the
     * /emby root.
     */
    fun getImageUrl(domain: String, tag: String?, id: Any?, maxHeight: String, maxWidth: String, type: String?) = getPrimaryImageUrl(domain, tag, id, maxHeight, maxWidth, type)
    fun getImageUrl(domain: String, tag: String?, id: Any?, type: String?) = getPrimaryImageUrl(domain, tag, id, "", "", type)
    fun embyImageUrl(domain: String, tag: String?, id: Any?, maxHeight: String, maxWidth: String, type: String?) = getPrimaryImageUrl(domain, tag, id, maxHeight, maxWidth, type)
    fun getSizedImageUrl(domain: String, tag: String?, id: Any?, maxHeight: String, maxWidth: String, type: String?) = getPrimaryImageUrl(domain, tag, id, maxHeight, maxWidth, type)
    fun getSizedPrimaryImageUrl(domain: String, tag: String?, id: Any?, maxHeight: String, maxWidth: String, type: String?) = getPrimaryImageUrl(domain, tag, id, maxHeight, maxWidth, type)
    fun getSeriesImageUrl(domain: String, tag: String?, id: Any?, maxHeight: String, maxWidth: String, type: String?) = getPrimaryImageUrl(domain, tag, id, maxHeight, maxWidth, type)
    fun getPosterImageUrl(domain: String, tag: String?, id: Any?, maxHeight: String, maxWidth: String, type: String?) = getPrimaryImageUrl(domain, tag, id, maxHeight, maxWidth, type)
    fun buildSourceImageUrl(domain: String, tag: String?, id: Any?, maxHeight: String, maxWidth: String, type: String?) = getPrimaryImageUrl(domain, tag, id, maxHeight, maxWidth, type)
    fun buildPrimaryImageUrl(domain: String, tag: String?, id: Any?, maxHeight: String, maxWidth: String) = getPrimaryImageUrl(domain, tag, id, maxHeight, maxWidth, null)
    fun buildPrimaryImageUrl(domain: String, tag: String?, id: Any?, type: String?) = getPrimaryImageUrl(domain, tag, id, "", "", type)
    fun buildItemPrimaryUrl(domain: String, tag: String?, id: Any?, type: String?) = getPrimaryImageUrl(domain, tag, id, "", "", type)
    fun getItemImageUrl(domain: String, tag: String?, id: Any?, type: String?) = getPrimaryImageUrl(domain, tag, id, "", "", type)
    fun getItemImageUrl(domain: String, tag: String?, id: Any?) = getPrimaryImageUrl(domain, tag, id)
    fun itemImageUrl(domain: String, tag: String?, id: Any?, type: String?) = getPrimaryImageUrl(domain, tag, id, "", "", type)
    fun imageUrl(domain: String, tag: String?, id: Any?, type: String?) = getPrimaryImageUrl(domain, tag, id, "", "", type)
    fun imageUrl(domain: String, tag: String?, id: Any?) = getPrimaryImageUrl(domain, tag, id)
    fun getPrimaryUrl(domain: String, tag: String?, id: Any?, type: String?) = getPrimaryImageUrl(domain, tag, id, "", "", type)
    fun getEmbyImageUrl(domain: String, tag: String?, id: Any?) = getPrimaryImageUrl(domain, tag, id)
    fun getEmbyImageUrl(domain: String, tag: String?, id: Any?, type: String?) = getPrimaryImageUrl(domain, tag, id, "", "", type)
    fun getEpisodeImageUrl(domain: String, tag: String?, id: Any?) = getPrimaryImageUrl(domain, tag, id)
    fun buildEpisodeImageUrl(domain: String, tag: String?, id: Any?) = getPrimaryImageUrl(domain, tag, id)
    fun getPersonImageUrl(domain: String, tag: String?, id: Any?) = getPrimaryImageUrl(domain, tag, id)
    fun getPersonImageUrl(domain: String, tag: String?, id: Any?, type: String?) = getPrimaryImageUrl(domain, tag, id, "", "", type)
    fun personImageUrl(domain: String, tag: String?, id: Any?) = getPrimaryImageUrl(domain, tag, id)
    fun buildPersonImageUrl(domain: String, tag: String?, id: Any?) = getPrimaryImageUrl(domain, tag, id)
    fun getActorImageUrl(domain: String, tag: String?, id: Any?, type: String?) = getPrimaryImageUrl(domain, tag, id, "", "", type)

    /**
     * Logos are asked at quality 90 with no size limit.
     */
    fun getLogoUrl(domain: String, tag: String?, id: Any?, type: String?) =
        url("${apiRoot(domain, type)}/Items/$id/Images/Logo", queryString("tag" to tag, "quality" to 90))
    /** (id, "tv" | "movie"): the TMDB image list the logos are picked from. */
    fun getLogoUrl(id: String, type: String) = getVideoImagesUrl(type, id)
    /**
     * logoUrl and buildLogoUrl are aliases of the server logo form.
     */
    fun logoUrl(domain: String, tag: String?, id: Any?, type: String?) = getLogoUrl(domain, tag, id, type)
    fun buildLogoUrl(domain: String, tag: String?, id: Any?, type: String?) = getLogoUrl(domain, tag, id, type)

    /** A backdrop; the scale gives its width: maxWidth = scale x 80 (24 -> 1920, 8 -> 640). */
    fun getBackdropUrl(domain: String, scale: Int, tag: String?, id: Any?, type: String?) =
        url("${apiRoot(domain, type)}/Items/$id/Images/Backdrop/0", queryString("tag" to tag, "maxWidth" to scale * 80, "quality" to 80))
    /**
     * The backdrop aliases below forward unchanged; the one without a type passes null, so it gets
     * the /emby root.
     */
    fun getBackdropImageUrl(domain: String, scale: Int, tag: String?, id: Any?, type: String?) = getBackdropUrl(domain, scale, tag, id, type)
    fun getBackdropImageUrl(domain: String, scale: Int, tag: String?, id: Any?) = getBackdropUrl(domain, scale, tag, id, null)
    fun getImageUrl(domain: String, scale: Int, tag: String?, id: Any?, type: String?) = getBackdropUrl(domain, scale, tag, id, type)
    fun getImageUrlByType(domain: String, scale: Int, tag: String?, id: Any?, type: String?) = getBackdropUrl(domain, scale, tag, id, type)
    fun buildImageUrl(domain: String, scale: Int, tag: String?, id: Any?, type: String?) = getBackdropUrl(domain, scale, tag, id, type)
    fun buildBackdropImageUrl(domain: String, scale: Int, tag: String?, id: Any?, type: String?) = getBackdropUrl(domain, scale, tag, id, type)
    fun buildBackdropUrl(domain: String, scale: Int, tag: String?, id: Any?, type: String?) = getBackdropUrl(domain, scale, tag, id, type)
    fun buildBackgroundUrl(domain: String, scale: Int, tag: String?, id: Any?, type: String?) = getBackdropUrl(domain, scale, tag, id, type)
    fun embyBackdropUrl(domain: String, scale: Int, tag: String?, id: Any?, type: String?) = getBackdropUrl(domain, scale, tag, id, type)
    fun getEmbyBackdropUrl(domain: String, scale: Int, tag: String?, id: Any?, type: String?) = getBackdropUrl(domain, scale, tag, id, type)
    /**
     * A fixed scale of 24 gives maxWidth 1920.
     */
    fun backdropUrl(domain: String, tag: String?, id: Any?, type: String?) = getBackdropUrl(domain, 24, tag, id, type)

    // sign-in, libraries, items
    fun getViewsUrl(domain: String, userId: String, token: String?, type: String?, withHidden: Boolean) =
        url("${apiRoot(domain, type)}/Users/$userId/Views", queryString("IncludeExternalContent" to !withHidden, "X-Emby-Token" to auth(type, token).substringAfter('=', "")))
    /**
     * In getViewsUrl, IncludeExternalContent is the inverse of withHidden. As the text "false" is
     * not empty, that parameter is always sent. The aliases below forward unchanged.
     */
    fun folderUrl(domain: String, userId: String, token: String?, type: String?, withHidden: Boolean) = getViewsUrl(domain, userId, token, type, withHidden)
    fun getEmbyFolderUrl(domain: String, userId: String, token: String?, type: String?, withHidden: Boolean) = getViewsUrl(domain, userId, token, type, withHidden)
    fun getFolderList(domain: String, userId: String, token: String?, type: String?, withHidden: Boolean) = getViewsUrl(domain, userId, token, type, withHidden)

    /** The items query every list form builds; empty parts are left out. */
    private fun items(domain: String, userId: String, type: String?, token: String?, vararg p: Pair<String, Any?>) =
        url("${apiRoot(domain, type)}/Users/$userId/Items", queryString(*p, "Fields" to FIELDS, "ImageTypeLimit" to 1, "EnableImageTypes" to "Primary%2CBackdrop%2CLogo%2CThumb") + auth(type, token).let { if (it.isEmpty()) "" else "&$it" })

    /**
     * SearchTerm is encoded and then turned to null when empty, so a missing term leaves the
     * parameter out. StartIndex 0 and Recursive false are still sent.
     */
    fun getItemsUrl(
        domain: String, userId: String, parentId: String?, token: String?, includeItemTypes: String?, recursive: Boolean,
        limit: String?, startIndex: Int, sortBy: String?, sortOrder: String?, type: String?, filters: String?, years: String?,
        genreIds: String?, personIds: String? = null, searchTerm: String? = null, listItemIds: String? = null,
    ) = items(domain, userId, type, token, "ParentId" to parentId, "IncludeItemTypes" to includeItemTypes, "Recursive" to recursive,
        "Limit" to limit, "StartIndex" to startIndex, "SortBy" to sortBy, "SortOrder" to sortOrder, "Filters" to filters,
        "Years" to years, "GenreIds" to genreIds, "PersonIds" to personIds, "SearchTerm" to enc(searchTerm).ifEmpty { null }, "ListItemIds" to listItemIds)
    /** The latest items of one library (Jellyfin: as a page of Items, which its callers read with the total count). */
    fun getItemsUrl(domain: String, userId: String, parentId: String?, token: String?, includeItemTypes: String?, type: String?) =
        if (type == "jellyfin") getItemsUrlWithOptions(domain, userId, parentId, token, includeItemTypes, !includeItemTypes.isNullOrEmpty(), "16", "DateCreated", type)
        else url("${apiRoot(domain, type)}/Users/$userId/Items/Latest", queryString("ParentId" to parentId, "IncludeItemTypes" to includeItemTypes, "Limit" to 16,
            "Fields" to FIELDS, "ImageTypeLimit" to 1, "EnableImageTypes" to "Primary%2CBackdrop%2CLogo%2CThumb") + auth(type, token).let { if (it.isEmpty()) "" else "&$it" })
    /** A box set's items, 50 at a time from startIndex. */
    fun getItemsUrl(domain: String, startIndex: Int, parentId: String?, token: String?, type: String?): String {
        // parentId holds "<userId>*<parentId>": "u1*b9" gives user "u1" and ParentId "b9". Without
        // a '*', both calls return the whole string.
        val userId = parentId?.substringBefore('*').orEmpty()
        // Always a recursive page of 50 from startIndex.
        return items(domain, userId, type, token, "ParentId" to parentId?.substringAfter('*'), "StartIndex" to startIndex, "Limit" to 50, "Recursive" to true)
    }
    /**
     * The parameter sortOrder fills SortBy, and SortOrder is fixed at Descending. The Jellyfin
     * latest form passes "DateCreated" with Limit "16", which gives the 16 newest items.
     */
    fun getItemsUrlWithOptions(
        domain: String, userId: String, parentId: String?, token: String?, includeItemTypes: String?, recursive: Boolean,
        limit: String?, sortOrder: String = "SortName", sourceType: String?,
    ) = items(domain, userId, sourceType, token, "ParentId" to parentId, "IncludeItemTypes" to includeItemTypes, "Recursive" to recursive,
        "Limit" to limit, "SortBy" to sortOrder, "SortOrder" to "Descending")
    /**
     * Same query as the full getItemsUrl but without years, genres, search or list ids.
     */
    fun buildItemsUrl(
        domain: String, userId: String, parentId: String?, token: String?, includeItemTypes: String?, recursive: Boolean, limit: String?,
        startIndex: Int, sortBy: String?, sortOrder: String?, type: String?, filters: String?, personIds: String?,
    ) = items(domain, userId, type, token, "ParentId" to parentId, "IncludeItemTypes" to includeItemTypes, "Recursive" to recursive,
        "Limit" to limit, "StartIndex" to startIndex, "SortBy" to sortBy, "SortOrder" to sortOrder, "Filters" to filters, "PersonIds" to personIds)
    /**
     * Builds its query directly instead of through items, so it sends no EnableImageTypes. A null
     * fields falls back to FIELDS, and the token is appended after '&' in the same way.
     */
    fun buildMovieListUrl(
        domain: String, userId: String, parentId: String?, token: String?, includeItemTypes: String?, recursive: Boolean, limit: String?,
        startIndex: Int, filters: String?, sortOrder: String?, type: String?, imageTypes: String?, genres: String?,
        sortBy: String? = "SortName", fields: String? = null,
    ) = url("${apiRoot(domain, type)}/Users/$userId/Items", queryString("ParentId" to parentId, "IncludeItemTypes" to includeItemTypes, "Recursive" to recursive,
        "Limit" to limit, "StartIndex" to startIndex, "Filters" to filters, "SortBy" to sortBy, "SortOrder" to sortOrder,
        "ImageTypes" to imageTypes, "Genres" to genres, "Fields" to (fields ?: FIELDS), "ImageTypeLimit" to 1) + auth(type, token).let { if (it.isEmpty()) "" else "&$it" })
    /**
     * Always recursive with at most 50 results. A null name encodes to "", and that parameter is
     * dropped.
     */
    fun buildSearchUrl(domain: String, userId: String, token: String?, includeItemTypes: String?, searchName: String?, type: String?) =
        items(domain, userId, type, token, "SearchTerm" to enc(searchName), "IncludeItemTypes" to includeItemTypes, "Recursive" to true, "Limit" to 50)
    fun searchUrl(domain: String, userId: String, token: String?, type: String?, searchName: String?, requestMediaType: String?) =
        buildSearchUrl(domain, userId, token, type, searchName, requestMediaType)
    /**
     * The type is fixed to "emby", so the /emby root and token query are used whatever the source.
     * A providerName "tmdb" adds "HasTmdbId=true"; an empty one gives a null value, and that
     * parameter is dropped.
     */
    fun providerSearchUrl(domain: String, parentId: String?, userId: String?, mediaType: String?, providerName: String?, token: String?) =
        items(domain, userId.orEmpty(), "emby", token, "ParentId" to parentId, "IncludeItemTypes" to mediaType, "Recursive" to true,
            "Has${providerName.orEmpty().replaceFirstChar { it.uppercase() }}Id" to if (providerName.isNullOrEmpty()) null else true)
    /**
     * An empty or null sortBy drops both SortBy and SortOrder; otherwise the order is Ascending.
     */
    fun getFavoriteItemsUrl(startIndex: Int, domain: String, userId: String, token: String?, includeItemTypes: String?, sortBy: String?, type: String?) =
        items(domain, userId, type, token, "Filters" to "IsFavorite", "IncludeItemTypes" to includeItemTypes, "Recursive" to true,
            "StartIndex" to startIndex, "SortBy" to sortBy?.ifEmpty { null }, "SortOrder" to if (sortBy.isNullOrEmpty()) null else "Ascending")
    /**
     * A page of at most 100 favourites across movies, series and episodes, sorted as the caller
     * says.
     */
    fun buildFavoriteUrl(startIndex: Int, domain: String, userId: String, token: String?, sortBy: String?, sortOrder: String?, type: String?) =
        items(domain, userId, type, token, "Filters" to "IsFavorite", "Recursive" to true, "StartIndex" to startIndex, "Limit" to 100,
            "IncludeItemTypes" to "Movie%2CSeries%2CEpisode", "SortBy" to sortBy, "SortOrder" to sortOrder)
    /** state picks the kind: 0 movies, 1 series, 2 episodes. */
    fun buildFavoriteUrl(domain: String, state: Int, userId: String, token: String?, type: String?) =
        items(domain, userId, type, token, "Filters" to "IsFavorite", "Recursive" to true,
            "IncludeItemTypes" to listOf("Movie", "Series", "Episode").getOrElse(state) { "Movie%2CSeries" })
    /**
     * Favourite people come from /Persons, with the user given as a parameter rather than in the
     * path.
     */
    fun getFavoritePeopleUrl(domain: String, userId: String, token: String?, type: String?) =
        url("${apiRoot(domain, type)}/Persons", queryString("UserId" to userId, "Filters" to "IsFavorite", "Recursive" to true, "Fields" to "PrimaryImageAspectRatio", "X-Emby-Token" to auth(type, token).substringAfter('=', "")))
    /**
     * At most 100 people, with no favourite filter.
     */
    fun buildPeopleUrl(domain: String, userId: String, token: String?, type: String?) =
        url("${apiRoot(domain, type)}/Persons", queryString("UserId" to userId, "Limit" to 100, "Recursive" to true, "X-Emby-Token" to auth(type, token).substringAfter('=', "")))

    /**
     * The resume list, limited to video items, with the same fields and image types as item lists.
     */
    fun historyUrl(startIndex: Int, domain: String, userId: String, token: String?, limit: Int, parentId: String?, type: String?) =
        url("${apiRoot(domain, type)}/Users/$userId/Items/Resume", queryString("StartIndex" to startIndex, "Limit" to limit, "ParentId" to parentId,
            "MediaTypes" to "Video", "Recursive" to true, "Fields" to FIELDS, "EnableImageTypes" to "Primary%2CBackdrop%2CLogo%2CThumb",
            "ImageTypeLimit" to 1, "X-Emby-Token" to auth(type, token).substringAfter('=', "")))
    /**
     * A parentId equal to the token is treated as no library: null drops ParentId. Example:
     * parentId "abc" with token "abc" gives no ParentId.
     */
    fun buildHistoryUrl(startIndex: Int, domain: String, userId: String, token: String?, limit: Int, parentId: String?, type: String?) =
        historyUrl(startIndex, domain, userId, token, limit, if (parentId == token) null else parentId, type)
    /**
     * The first 24 resume items, with no token and the /emby root.
     */
    fun getEmbyHistoryUrl(domain: String, userId: String) = historyUrl(0, domain, userId, null, 24, null, "emby")
    /**
     * A null seriesId drops SeriesId, which gives the next-up list of every series; getEpNextUpUrl
     * passes one series.
     */
    fun getNextUpUrl(domain: String, userId: String, token: String?, type: String?, seriesId: Any? = null) =
        url("${apiRoot(domain, type)}/Shows/NextUp", queryString("UserId" to userId, "SeriesId" to seriesId, "Limit" to 24, "Fields" to FIELDS,
            "ImageTypeLimit" to 1, "X-Emby-Token" to auth(type, token).substringAfter('=', "")))
    fun getEpNextUpUrl(domain: String, userId: String, seriesId: String, token: String?, type: String?) = getNextUpUrl(domain, userId, token, type, seriesId)

    /**
     * The detail adds Chapters, People, Studios, Taglines and ExternalUrls to the list fields.
     */
    fun getVideoDetailUrl(domain: String, userId: String, id: Any?, token: String?, type: String?) =
        url("${apiRoot(domain, type)}/Users/$userId/Items/$id", queryString("Fields" to "$FIELDS%2CChapters%2CPeople%2CStudios%2CTaglines%2CExternalUrls", "X-Emby-Token" to auth(type, token).substringAfter('=', "")))
    /**
     * Aliases of the detail address with the same arguments.
     */
    fun getVideoDetailDataUrl(domain: String, userId: String, id: Any?, token: String?, type: String?) = getVideoDetailUrl(domain, userId, id, token, type)
    fun videoDetailUrl(domain: String, userId: String, id: Any?, token: String?, type: String?) = getVideoDetailUrl(domain, userId, id, token, type)
    fun itemUrl(domain: String, userId: String, id: Any?, token: String?, type: String?) = getVideoDetailUrl(domain, userId, id, token, type)
    fun getDataUrl(serverDomain: String, User_id: String, video_id: String?, accessToken: String?, clientId: String?) = getVideoDetailUrl(serverDomain, User_id, video_id, accessToken, clientId)
    fun buildUrl(domain: String, userId: String, id: Any?, token: String?, type: String?) = getVideoDetailUrl(domain, userId, id, token, type)
    /** The detail of one version (media source) of an item. */
    fun buildVideoDetailUrl(domain: String, userId: String, id: Any?, mediaSourceId: String?, token: String?) =
        url("${apiRoot(domain, null)}/Users/$userId/Items/$id", queryString("MediaSourceId" to mediaSourceId, "Fields" to FIELDS, "X-Emby-Token" to token))

    /**
     * Seasons of one series, with the user as a parameter.
     */
    fun seasonsUrl(domain: String, userId: String, seriesId: Any?, token: String?, type: String?) =
        url("${apiRoot(domain, type)}/Shows/$seriesId/Seasons", queryString("UserId" to userId, "Fields" to FIELDS, "X-Emby-Token" to auth(type, token).substringAfter('=', "")))
    /**
     * Episodes add Chapters to the list fields. A null seasonId drops SeasonId.
     */
    fun getEpisodesUrl(domain: String, userId: String, seriesId: Any?, seasonId: Any?, token: String?, type: String?) =
        url("${apiRoot(domain, type)}/Shows/$seriesId/Episodes", queryString("SeasonId" to seasonId, "UserId" to userId, "Fields" to "$FIELDS%2CChapters",
            "X-Emby-Token" to auth(type, token).substringAfter('=', "")))
    fun getSeriesEpisodes(domain: String, userId: String, seriesId: Any?, seasonId: Any?, token: String?, type: String?) = getEpisodesUrl(domain, userId, seriesId, seasonId, token, type)
    fun buildUrl(domain: String, userId: String, seriesId: Any?, seasonId: Any?, token: String?, type: String?) = getEpisodesUrl(domain, userId, seriesId, seasonId, token, type)
    /**
     * Always the /emby root and the raw token, with no type check; a null or empty token is
     * dropped.
     */
    fun buildEpisodeUrl(domain: String, userId: String, seriesId: Any?, seasonId: Any?, mediaSourceId: String?, token: String?) =
        url("${apiRoot(domain, null)}/Shows/$seriesId/Episodes", queryString("SeasonId" to seasonId, "UserId" to userId, "MediaSourceId" to mediaSourceId, "Fields" to FIELDS, "X-Emby-Token" to token))
    /**
     * The extra parts of a multi-part video.
     */
    fun additionalPartsUrl(domain: String, userId: String, type: String?, id: Any?, token: String?) =
        url("${apiRoot(domain, type)}/Videos/$id/AdditionalParts", queryString("UserId" to userId, "X-Emby-Token" to auth(type, token).substringAfter('=', "")))
    /**
     * Asks from the start (StartTimeTicks 0) as a playback request. A null autoOpenLiveStream
     * sends true.
     */
    fun playbackInfoUrl(domain: String, userId: String, id: Any?, token: String?, type: String?, autoOpenLiveStream: Any?) =
        url("${apiRoot(domain, type)}/Items/$id/PlaybackInfo", queryString("UserId" to userId, "StartTimeTicks" to 0, "IsPlayback" to true,
            "AutoOpenLiveStream" to (autoOpenLiveStream ?: true), "MaxStreamingBitrate" to 120000000, "X-Emby-Token" to auth(type, token).substringAfter('=', "")))
    /**
     * A bare address with no query; playedFromParamsUrl adds the token to it.
     */
    fun playedUrl(domain: String, userId: String, id: Any?, token: String?, type: String?) = "${apiRoot(domain, type)}/Users/$userId/PlayedItems/$id"
    /** The same address with the token as a query parameter (for posts without the token header). */
    fun playedFromParamsUrl(domain: String, userId: String, id: Any?, token: String?, type: String?) =
        url(playedUrl(domain, userId, id, token, type), if (type == "jellyfin") queryString("api_key" to token) else queryString("X-Emby-Token" to token))
    /**
     * videoBoolean picks PlayedItems (true) or UnplayedItems (false). The root is always /emby,
     * and IsMediaId is always sent because its text is never empty.
     */
    fun playedStatus(auth: String, serverUrl: String?, isMediaId: Boolean, videoBoolean: Boolean, itemId: String?) =
        url("${apiRoot(serverUrl.orEmpty(), "emby")}/Items/$itemId/${if (videoBoolean) "PlayedItems" else "UnplayedItems"}", queryString("X-Emby-Token" to auth, "IsMediaId" to isMediaId))
    /** Refreshes the metadata of the given items: one address for each, as the server refreshes one item at a time. */
    fun itemsActionUrl(domain: String, ids: List<String>, token: String?, type: String?) = ids.map { id ->
        url("${apiRoot(domain, type)}/Items/$id/Refresh", queryString("Recursive" to true, "MetadataRefreshMode" to "FullRefresh",
            "ImageRefreshMode" to "FullRefresh", "ReplaceAllMetadata" to false, "ReplaceAllImages" to false, "X-Emby-Token" to auth(type, token).substringAfter('=', ""))) }
    /**
     * Returns the list of refresh addresses, one for each id, in the order given.
     */
    fun buildItemsUrl(domain: String, ids: List<String>, token: String?, type: String?) = itemsActionUrl(domain, ids, token, type)
    /**
     * Ids are joined with %2C: ["a", "b"] gives Ids=a%2Cb. An empty list drops Ids.
     */
    fun getRemoveItemUrl(domain: String, ids: List<String>, token: String?, type: String?) =
        url("${apiRoot(domain, type)}/Items/Delete", queryString("Ids" to ids.joinToString("%2C"), "X-Emby-Token" to auth(type, token).substringAfter('=', "")))

    /**
     * A null type is sent as "emby" and a null token as "". A null response or body gives "", so
     * callers see an empty string either way.
     */
    private fun fetch(url: String, type: String?, token: String?) =
        OkHttpUtilMediaServer.sendRequest(url, type ?: "emby", token.orEmpty())?.body?.string() ?: ""
    fun getEmbyApiJson(apiUrl: String, sourceType: String?, token: String?): String = fetch(apiUrl, sourceType, token)
    /**
     * withHidden is false, so IncludeExternalContent=true is sent.
     */
    fun getLibraryJson(domain: String, userId: String, token: String?, type: String?): String = fetch(getViewsUrl(domain, userId, token, type, false), type, token)
    /**
     * The first 24 resume items of every library.
     */
    fun getHistoryJson(domain: String, userId: String, token: String?, type: String?): String = fetch(historyUrl(0, domain, userId, token, 24, null, type), type, token)
    fun getNextUpJson(domain: String, userId: String, token: String?, type: String?): String = fetch(getNextUpUrl(domain, userId, token, type), type, token)

    // re-scraping a moved file: it is read again under its new address
    private suspend fun rescan(fileName: String, context: Context, source: VideoSource?, path: String, tmdbId: String) =
        VideoInfoGetUtil.instance.getVideoInfo(fileName, context, source?.sourceType.orEmpty(), source?.id.orEmpty(), path, tmdbId = tmdbId, replace = true)
    /**
     * Each source's TV and movie forms forward the same way to rescan; the AList forms take the
     * file name from content.
     */
    suspend fun smbUpdateTv(name: String, context: Context, source: VideoSource?, path: String, tmdbId: String, refresh: Boolean) = rescan(name, context, source, path, tmdbId)
    suspend fun smbUpdateMovie(name: String, context: Context, source: VideoSource?, path: String, tmdbId: String, refresh: Boolean) = rescan(name, context, source, path, tmdbId)
    suspend fun webdavUpdateTv(name: String, context: Context, source: VideoSource?, path: String, tmdbId: String, refresh: Boolean) = rescan(name, context, source, path, tmdbId)
    suspend fun webdavUpdateMovie(name: String, context: Context, source: VideoSource?, path: String, tmdbId: String, refresh: Boolean) = rescan(name, context, source, path, tmdbId)
    suspend fun alistUpdateTv(content: Content, context: Context, source: VideoSource?, path: String, tmdbId: String, refresh: Boolean) = rescan(content.name, context, source, path, tmdbId)
    suspend fun alistUpdateMovie(content: Content, context: Context, source: VideoSource?, path: String, tmdbId: String, refresh: Boolean) = rescan(content.name, context, source, path, tmdbId)
}
