/*
 * Stand-in for a Plex Media Server, for the plex.tv watch-list service (discover.provider.plex.tv)
 * and for the plex.tv sign-in, on one local port. It serves the media folder the run gives it: each
 * folder at the top is a library section, a section whose entries are folders holds shows
 * (show/season folder/episode files), any other section holds movie files. A subtitle file beside a
 * video is one of its subtitle streams. A Kodi .nfo beside a video (tvshow.nfo in a show's folder)
 * names its genres (<genre>), countries (<country>), cast (<actor> with <name> and <role>),
 * <director> and writers (<credits>), and its audio streams (<audio> with <codec> and <language> in
 * <fileinfo><streamdetails>), read as FnServer reads its cast. Watch state, the watch-list and
 * playback progress live in memory for the life of the server.
 */
package stubs.servers

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest

class PlexServer(
    private val mediaDir: File,
    private val serverToken: String,
    private val account: String,
    private val password: String,
    private val accountToken: String,
) {
    class Section(val key: String, val title: String, val type: String)

    class Item(val ratingKey: String, val type: String, val title: String, val year: Int, val index: Int,
               val file: File, val parent: Item?, val section: Section) {
        val children = ArrayList<Item>()
        var viewCount = 0
        var viewOffset = 0L
        var duration = 0L
        var lastViewedAt = 0L
        val addedAt = file.lastModified() / 1000
        val guidId: String = MessageDigest.getInstance("MD5").digest(file.absolutePath.toByteArray())
            .joinToString("") { "%02x".format(it) }.take(24)
    }

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    val sections = ArrayList<Section>()
    val items = LinkedHashMap<String, Item>()
    val watchlist = LinkedHashMap<String, Long>()
    /** Requests refused for a wrong token or sign-in. */
    var refused = 0
    private var playQueues = 0

    val baseUrl get() = "http://127.0.0.1:${http.address.port}"

    fun start(): PlexServer {
        scan()
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                send(exchange, 500, "text/plain", e.toString().toByteArray())
            }
        }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private val videoExt = setOf("mp4", "mkv", "avi", "mov", "m4v", "ts", "webm", "iso")

    private fun scan() {
        var nextKey = 100
        fun add(type: String, title: String, year: Int, index: Int, file: File, parent: Item?, section: Section) =
            Item((nextKey++).toString(), type, title, year, index, file, parent, section).also {
                items[it.ratingKey] = it
                parent?.children?.add(it)
            }
        fun videos(dir: File) = dir.listFiles { f -> f.isFile && f.extension.lowercase() in videoExt }.orEmpty().sortedBy { it.name }
        fun dirs(dir: File) = dir.listFiles { f -> f.isDirectory }.orEmpty().sortedBy { it.name }
        for ((i, dir) in dirs(mediaDir).withIndex()) {
            val section = Section((i + 1).toString(), dir.name, if (dirs(dir).isEmpty()) "movie" else "show")
            sections.add(section)
            if (section.type == "movie") {
                videos(dir).forEach { add("movie", titleOf(it.nameWithoutExtension), yearOf(it.name), 1, it, null, section) }
                continue
            }
            for (showDir in dirs(dir)) {
                val show = add("show", titleOf(showDir.name), yearOf(showDir.name), 1, showDir, null, section)
                for ((s, seasonDir) in dirs(showDir).withIndex()) {
                    val seasonIndex = Regex("\\d+").find(seasonDir.name)?.value?.toInt() ?: (s + 1)
                    val season = add("season", seasonDir.name, show.year, seasonIndex, seasonDir, show, section)
                    for ((e, file) in videos(seasonDir).withIndex()) {
                        val episode = Regex("[Ee](\\d+)").find(file.name)?.groupValues?.get(1)?.toInt() ?: (e + 1)
                        add("episode", titleOf(file.nameWithoutExtension), show.year, episode, file, season, section)
                    }
                }
            }
        }
    }

    private fun titleOf(name: String) = name.replace(Regex("\\(\\d{4}\\)"), "").trim()
    private fun yearOf(name: String) = Regex("\\((\\d{4})\\)").find(name)?.groupValues?.get(1)?.toInt() ?: 0

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val query = params(ex.requestURI.rawQuery)
        val token = query["X-Plex-Token"] ?: ex.requestHeaders.getFirst("X-Plex-Token") ?: ""
        if (path == "/api/v2/users/signin") {
            val form = params(ex.requestBody.readBytes().toString(Charsets.UTF_8))
            if (form["login"] != account || form["password"] != password) return refuse(ex)
            return json(ex, mapOf("id" to 1, "uuid" to accountToken.take(16), "username" to account, "title" to account,
                "email" to account, "authToken" to accountToken))
        }
        val metadata = Regex("^/library/metadata/([^/]+)(/(\\w+))?$").find(path)
        val item = metadata?.let { items[it.groupValues[1]] }
        val discoverItem = metadata?.let { m -> items.values.firstOrNull { it.guidId == m.groupValues[1] } }
        // The watch-list and the guid lookups belong to plex.tv and take the account token.
        if (path.startsWith("/actions/") || (item == null && discoverItem != null)) {
            if (token != accountToken) return refuse(ex)
            return discover(ex, path, query, discoverItem, metadata?.groupValues?.get(3) ?: "")
        }
        if (token != serverToken) return refuse(ex)
        when {
            path == "/library/sections" -> json(ex, container("Directory" to sections.map { directory(it) }, "title1" to "Plex Library"))
            path.startsWith("/library/sections/") -> sectionContent(ex, path, query)
            item != null -> when (metadata!!.groupValues[3]) {
                "" -> json(ex, container("Metadata" to listOf(meta(item, true)), "librarySectionID" to item.section.key,
                    "librarySectionTitle" to item.section.title))
                "children" -> children(ex, item, query)
                "similar" -> json(ex, page(items.values.filter { it.section == item.section && it.type == item.type && it != item }, query))
                "userState" -> json(ex, container("UserState" to listOf(userState(item, item.ratingKey))))
                "thumb", "art" -> image(item, metadata.groupValues[3])?.let { send(ex, 200, "image/" + it.extension, it.readBytes()) }
                    ?: send(ex, 404, "text/plain", ByteArray(0))
                else -> send(ex, 404, "text/plain", ByteArray(0))
            }
            path == "/library/search" -> search(ex, query)
            path == "/hubs/continueWatching" -> json(ex, container("Hub" to listOf(mapOf("key" to "/hubs/continueWatching/items",
                "hubIdentifier" to "home.continue", "title" to "Continue Watching", "type" to "mixed",
                "Metadata" to items.values.filter { it.viewOffset > 0 }.sortedByDescending { it.lastViewedAt }.map { meta(it, false) }))))
            path == "/:/timeline" -> timeline(ex, query)
            path == "/:/scrobble" || path == "/:/unscrobble" -> {
                val target = items[query["key"]] ?: return send(ex, 404, "text/plain", ByteArray(0))
                leaves(target).forEach {
                    it.viewCount = if (path == "/:/scrobble") it.viewCount + 1 else 0
                    it.viewOffset = 0
                    it.lastViewedAt = System.currentTimeMillis() / 1000
                }
                send(ex, 200, "text/plain", ByteArray(0))
            }
            path == "/playQueues" -> {
                val target = items[(query["uri"] ?: "").substringAfterLast("/")] ?: return send(ex, 404, "text/plain", ByteArray(0))
                val id = ++playQueues
                json(ex, container("playQueueID" to id.toString(), "playQueueSelectedItemID" to id, "Metadata" to listOf(meta(target, true))))
            }
            // The image file is sent as it is on disk. Width, height and the other transcode
            // parameters are ignored, while the real photo transcoder scales the image to them.
            path == "/photo/:/transcode" -> {
                val m = Regex("^/library/metadata/([^/]+)/(thumb|art)").find(query["url"] ?: "")
                val file = m?.let { items[it.groupValues[1]] }?.let { image(it, m.groupValues[2]) }
                if (file == null) send(ex, 404, "text/plain", ByteArray(0)) else send(ex, 200, "image/" + file.extension, file.readBytes())
            }
            // The whole file is always sent with status 200 and any Range header is ignored,
            // unlike a real Plex server, which serves byte ranges for seeking.
            path.startsWith("/library/parts/") -> items[path.split("/")[3]]?.let { send(ex, 200, "application/octet-stream", it.file.readBytes()) }
                ?: send(ex, 404, "text/plain", ByteArray(0))
            path.startsWith("/library/streams/") -> subtitles(items[path.split("/")[3]]).getOrNull(path.split("/")[4].toInt())
                ?.let { send(ex, 200, "text/plain", it.readBytes()) } ?: send(ex, 404, "text/plain", ByteArray(0))
            else -> send(ex, 404, "text/plain", ByteArray(0))
        }
    }

    private fun discover(ex: HttpExchange, path: String, query: Map<String, String>, item: Item?, action: String) {
        when {
            path == "/actions/addToWatchlist" || path == "/actions/removeFromWatchlist" -> {
                val id = query["ratingKey"] ?: ""
                if (items.values.none { it.guidId == id }) return send(ex, 404, "text/plain", ByteArray(0))
                if (path.endsWith("addToWatchlist")) watchlist[id] = System.currentTimeMillis() / 1000 else watchlist.remove(id)
                json(ex, mapOf<String, Any>())
            }
            item != null && action == "userState" -> json(ex, container("identifier" to "tv.plex.provider.discover",
                "UserState" to listOf(userState(item, item.guidId))))
            item != null && action == "" -> json(ex, container("Metadata" to listOf(meta(item, true))))
            else -> send(ex, 404, "text/plain", ByteArray(0))
        }
    }

    /**
     * Only the type, sort and paging parameters shape the list. Filters such as unwatched=1 or
     * genre are ignored, while a real Plex server narrows the list by them.
     */
    private fun sectionContent(ex: HttpExchange, path: String, query: Map<String, String>) {
        val parts = path.split("/")
        val section = sections.firstOrNull { it.key == parts.getOrNull(3) } ?: return send(ex, 404, "text/plain", ByteArray(0))
        val type = when (query["type"]) { "2" -> "show"; "3" -> "season"; "4" -> "episode"; else -> "movie" }
        val list = items.values.filter { it.section == section && (if (parts.getOrNull(4) == "folder") it.parent == null else it.type == type) }
        val field = (query["sort"] ?: "titleSort").substringBefore(":")
        val sorted = when (field) {
            "year", "originallyAvailableAt" -> list.sortedBy { it.year }
            "addedAt", "episode.addedAt" -> list.sortedBy { it.addedAt }
            "lastViewedAt" -> list.sortedBy { it.lastViewedAt }
            "viewOffset" -> list.sortedBy { it.viewOffset }
            "random" -> list.shuffled()
            else -> list.sortedBy { it.title.lowercase() }
        }
        json(ex, page(if (query["sort"]?.endsWith(":desc") == true) sorted.reversed() else sorted, query,
            "librarySectionID" to section.key, "librarySectionTitle" to section.title, "title1" to section.title))
    }

    private fun children(ex: HttpExchange, item: Item, query: Map<String, String>) {
        val list = item.children
        val start = query["X-Plex-Container-Start"]?.toInt() ?: 0
        val size = query["X-Plex-Container-Size"]?.toInt() ?: list.size
        json(ex, container("Metadata" to list.drop(start).take(size).map { meta(it, false) }, "totalSize" to list.size, "offset" to start,
            "key" to item.ratingKey, "title1" to (item.parent?.title ?: item.title), "title2" to item.title,
            "parentIndex" to item.index, "parentTitle" to item.title, "grandparentTitle" to (item.parent?.title ?: ""),
            "librarySectionID" to item.section.key, "librarySectionTitle" to item.section.title, "viewGroup" to (list.firstOrNull()?.type ?: "")))
    }

    private fun search(ex: HttpExchange, query: Map<String, String>) {
        val text = (query["query"] ?: "").lowercase()
        val types = (query["searchTypes"] ?: "movies,tv").split(",").mapNotNull { mapOf("movies" to "movie", "tv" to "show")[it] }
        val found = items.values.filter { it.type in types && it.title.lowercase().contains(text) }.take(query["limit"]?.toInt() ?: 50)
        json(ex, container("SearchResult" to found.map { mapOf("score" to 1.0, "Metadata" to meta(it, false)) }))
    }

    private fun timeline(ex: HttpExchange, query: Map<String, String>) {
        val item = items[query["ratingKey"]] ?: return send(ex, 404, "text/plain", ByteArray(0))
        val time = query["time"]?.toLong() ?: query["playbackTime"]?.toLong() ?: 0L
        query["duration"]?.toLong()?.takeIf { it > 0 }?.let { item.duration = it }
        item.viewOffset = time
        item.lastViewedAt = System.currentTimeMillis() / 1000
        if (query["state"] == "stopped" && item.duration > 0 && time >= item.duration * 9 / 10) {
            item.viewCount++
            item.viewOffset = 0
        }
        send(ex, 200, "text/plain", ByteArray(0))
    }

    private fun leaves(item: Item): List<Item> = if (item.children.isEmpty()) listOf(item) else item.children.flatMap { leaves(it) }

    private fun userState(item: Item, key: String) = mapOf("ratingKey" to key, "type" to item.type, "viewCount" to item.viewCount,
        "viewOffset" to item.viewOffset, "watchlistedAt" to watchlist[item.guidId])

    private fun directory(section: Section) = mapOf("key" to section.key, "title" to section.title, "type" to section.type,
        "uuid" to section.title.hashCode().toString(16), "agent" to "tv.plex.agents.none", "scanner" to "Plex Stand-in",
        "language" to "xn", "Location" to listOf(mapOf("id" to section.key.toInt(), "path" to File(mediaDir, section.title).absolutePath)))

    private fun page(list: List<Item>, query: Map<String, String>, vararg extra: Pair<String, Any?>): Map<String, Any?> {
        val start = query["X-Plex-Container-Start"]?.toInt() ?: 0
        val size = query["X-Plex-Container-Size"]?.toInt() ?: list.size
        return container("Metadata" to list.drop(start).take(size).map { meta(it, false) }, "totalSize" to list.size, "offset" to start, *extra)
    }

    private fun container(vararg pairs: Pair<String, Any?>): Map<String, Any?> {
        val body = linkedMapOf<String, Any?>(*pairs)
        body["size"] = (pairs.firstOrNull { it.second is List<*> }?.second as List<*>?)?.size ?: 0
        body["allowSync"] = false
        return mapOf("MediaContainer" to body)
    }

    /** Metadata of one item in the shape the client beans read; detail adds the show's next episode (OnDeck). */
    private fun meta(item: Item, detail: Boolean): Map<String, Any?> {
        val season = if (item.type == "episode") item.parent else null
        val show = season?.parent ?: item.parent
        val leaves = leaves(item)
        val nfo = nfo(item)
        val images = listOfNotNull(image(item, "thumb")?.let { mapOf("type" to "coverPoster", "alt" to item.title, "url" to "/library/metadata/${item.ratingKey}/thumb") },
            image(item, "art")?.let { mapOf("type" to "background", "alt" to item.title, "url" to "/library/metadata/${item.ratingKey}/art") })
        val m = linkedMapOf<String, Any?>("ratingKey" to item.ratingKey,
            "key" to "/library/metadata/${item.ratingKey}" + if (item.children.isEmpty()) "" else "/children",
            "guid" to "plex://${item.type}/${item.guidId}", "type" to item.type, "title" to item.title, "titleSort" to item.title,
            "summary" to "", "year" to item.year, "index" to item.index, "originallyAvailableAt" to if (item.year > 0) "${item.year}-01-01" else null,
            "addedAt" to item.addedAt, "updatedAt" to item.addedAt, "lastViewedAt" to item.lastViewedAt,
            "duration" to if (item.type == "movie" || item.type == "episode") item.duration else leaves.sumOf { it.duration },
            "viewOffset" to item.viewOffset, "viewCount" to if (item.children.isEmpty()) item.viewCount else leaves.count { it.viewCount > 0 },
            "leafCount" to leaves.size, "viewedLeafCount" to leaves.count { it.viewCount > 0 },
            "thumb" to "/library/metadata/${item.ratingKey}/thumb", "art" to "/library/metadata/${item.ratingKey}/art",
            "librarySectionID" to item.section.key, "librarySectionKey" to "/library/sections/${item.section.key}", "librarySectionTitle" to item.section.title,
            "Image" to images, "Genre" to tags(nfo, "genre"), "Role" to tags(nfo, "actor"), "Country" to tags(nfo, "country"),
            "Director" to tags(nfo, "director"), "Writer" to tags(nfo, "credits"), "Marker" to emptyList<Any>(),
            "Media" to if (item.type == "movie" || item.type == "episode") listOf(media(item, nfo)) else emptyList())
        item.parent?.let {
            m["parentRatingKey"] = it.ratingKey; m["parentKey"] = "/library/metadata/${it.ratingKey}"; m["parentTitle"] = it.title
            m["parentIndex"] = it.index; m["parentThumb"] = "/library/metadata/${it.ratingKey}/thumb"
        }
        if (season != null && show != null) {
            m["grandparentRatingKey"] = show.ratingKey; m["grandparentKey"] = "/library/metadata/${show.ratingKey}"; m["grandparentTitle"] = show.title
        }
        if (detail && item.type == "show") {
            leaves.firstOrNull { it.viewCount == 0 }?.let { next ->
                m["OnDeck"] = mapOf("Metadata" to mapOf("ratingKey" to next.ratingKey, "title" to next.title, "index" to next.index,
                    "parentIndex" to next.parent!!.index, "parentRatingKey" to next.parent.ratingKey))
            }
        }
        return m
    }

    private fun media(item: Item, nfo: String): Map<String, Any?> {
        val ext = item.file.extension.lowercase()
        val bitrate = if (item.duration > 0) item.file.length() * 8 / item.duration else 0L
        val streams = ArrayList<Map<String, Any?>>()
        streams.add(mapOf("id" to 1, "index" to 0, "streamType" to 1, "codec" to ext, "displayTitle" to ext.uppercase(), "default" to true, "selected" to true))
        val audios = nfoAudios(nfo)
        if (audios.isEmpty()) streams.add(mapOf("id" to 2, "index" to 1, "streamType" to 2, "codec" to ext, "displayTitle" to "Audio (${ext.uppercase()})", "default" to true, "selected" to true))
        audios.forEachIndexed { i, (codec, language) ->
            streams.add(mapOf("id" to streams.size + 1, "index" to streams.size, "streamType" to 2, "codec" to codec, "language" to language,
                "languageCode" to language, "displayTitle" to "$language (${codec.uppercase()})", "default" to (i == 0), "selected" to (i == 0)))
        }
        subtitles(item).forEachIndexed { i, file ->
            val language = subtitleLanguage(item.file, file)
            streams.add(mapOf("id" to streams.size + 1, "index" to streams.size, "streamType" to 3, "codec" to file.extension.lowercase(), "language" to language,
                "languageCode" to language, "displayTitle" to "$language (${file.extension.uppercase()})", "key" to "/library/streams/${item.ratingKey}/$i"))
        }
        return mapOf("id" to item.ratingKey, "container" to ext, "duration" to item.duration, "bitrate" to bitrate,
            "Part" to listOf(mapOf("id" to item.ratingKey, "key" to "/library/parts/${item.ratingKey}/file.$ext", "file" to item.file.absolutePath,
                "size" to item.file.length(), "container" to ext, "duration" to item.duration, "Stream" to streams)))
    }

    private fun subtitles(item: Item?): List<File> = item?.file?.let(::subtitlesBeside).orEmpty()

    /** The text of the item's .nfo, or "" without one. */
    private fun nfo(item: Item): String {
        val file = if (item.file.isDirectory) File(item.file, "tvshow.nfo") else File(item.file.parentFile, item.file.nameWithoutExtension + ".nfo")
        return if (file.isFile) file.readText() else ""
    }

    private fun tag(text: String, name: String) = Regex("<$name>([^<]*)</$name>").find(text)?.groupValues?.get(1)?.trim().orEmpty()

    /** The tags of one kind (genre, country, actor, director, credits) in an .nfo's text, as the Plex tag lists (Genre, Role, ...). */
    private fun tags(nfo: String, kind: String): List<Map<String, Any?>> {
        val found = if (kind == "actor") Regex("<actor>(.*?)</actor>", RegexOption.DOT_MATCHES_ALL).findAll(nfo).map { tag(it.value, "name") to tag(it.value, "role") }
            else Regex("<$kind>([^<]*)</$kind>").findAll(nfo).map { it.groupValues[1].trim() to "" }
        return found.filter { it.first.isNotEmpty() }.map { (name, role) ->
            val id = name.hashCode() and 0x7fffffff
            mapOf("id" to id, "filter" to "$kind=$id", "tag" to name, "tagKey" to id.toString(16)) + if (kind == "actor") mapOf("role" to role) else emptyMap()
        }.toList()
    }

    /** thumb: <name>.jpg/.png beside the file or poster.* in its folder; art: <name>-fanart.* or fanart.*. */
    private fun image(item: Item, kind: String): File? {
        val dir = if (item.file.isDirectory) item.file else item.file.parentFile
        val names = if (kind == "thumb") listOf(item.file.nameWithoutExtension, "poster") else listOf(item.file.nameWithoutExtension + "-fanart", "fanart")
        return names.flatMap { n -> listOf("jpg", "png").map { File(dir, "$n.$it") } }.firstOrNull { it.isFile }
    }

    private fun params(raw: String?) = raw.orEmpty().split("&").filter { it.contains("=") }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun refuse(ex: HttpExchange) {
        refused++
        send(ex, 401, "text/plain", "Unauthorized".toByteArray())
    }

    /**
     * Every response body is JSON whatever the Accept header asks for, whereas a real Plex server
     * answers in XML unless JSON is requested.
     */
    private fun json(ex: HttpExchange, body: Any) = send(ex, 200, "application/json", gson.toJson(body).toByteArray())

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }
}
