/*
 * Stand-in for an Emby or Jellyfin media server (the same API, with or without the /emby prefix),
 * on one local port. It serves the media folder the run gives it: each folder at the top is a
 * library; a library whose entries are folders holds series (series/season folder/episode files,
 * or episodes straight in the series folder), any other holds movie files. A Kodi .nfo beside a
 * file (or tvshow.nfo in a series folder) gives title, plot, year, genres, actors, rating and ids, and
 * a file's audio streams (<audio> with <codec> and <language> in <fileinfo><streamdetails>; one default without).
 * What the app posts (played, favourite, playback progress, library order, deletes) is kept in
 * memory for the life of the server.
 */
package stubs.servers

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import javax.imageio.ImageIO

class EmbyServer(
    private val mediaDir: File,
    private val userName: String,
    private val password: String,
    val jellyfin: Boolean = false,
) {
    class Item(val id: String, val type: String, val name: String, val file: File, val parent: Item?) {
        val children = ArrayList<Item>()
        var index = 0
        var year = 0
        var overview = ""
        var rating = 0.0
        var runTimeTicks = 0L
        val genres = ArrayList<String>()
        val people = ArrayList<Pair<String, String>>()
        val providerIds = LinkedHashMap<String, String>()
        /** The codec and language of each <audio> in the .nfo's <fileinfo><streamdetails>. */
        val audios = ArrayList<Pair<String, String>>()
        var favorite = false
        var played = false
        var playCount = 0
        var positionTicks = 0L
        var lastPlayed = ""
        val library: Item get() = parent?.library ?: this
        val series: Item? get() = if (type == "Series") this else parent?.series
    }

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    val serverId = UUID.nameUUIDFromBytes(mediaDir.absolutePath.toByteArray()).toString().replace("-", "")
    val userId = UUID.nameUUIDFromBytes("$serverId/$userName".toByteArray()).toString().replace("-", "")
    val items = LinkedHashMap<String, Item>()
    val libraries = ArrayList<Item>()
    val persons = LinkedHashMap<String, String>()
    val favoritePersons = HashSet<String>()
    val tokens = HashSet<String>()
    var orderedViews: List<String> = emptyList()
    /** The playback reports received (Sessions/Playing, /Progress, /Stopped), in order, by their last path segment. */
    val sessionReports: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
    private var nextId = 1000

    val baseUrl get() = "http://127.0.0.1:${http.address.port}"

    fun start(): EmbyServer {
        scan()
        http.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                e.printStackTrace()
                send(ex, 500, "text/plain", e.toString().toByteArray())
            }
        }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private val videoExt = setOf("mp4", "mkv", "avi", "mov", "m4v", "ts", "webm", "iso")

    private fun scan() {
        val old = items.values.associateBy { it.file.absolutePath }
        items.clear(); libraries.clear()
        fun add(type: String, name: String, file: File, parent: Item?): Item {
            val id = old[file.absolutePath]?.id ?: (nextId++).toString()
            return Item(id, type, name, file, parent).also { item ->
                old[file.absolutePath]?.let { o ->
                    item.favorite = o.favorite; item.played = o.played; item.playCount = o.playCount
                    item.positionTicks = o.positionTicks; item.lastPlayed = o.lastPlayed
                }
                items[id] = item
                parent?.children?.add(item)
            }
        }
        fun videos(dir: File) = dir.listFiles { f -> f.isFile && f.extension.lowercase() in videoExt }.orEmpty().sortedBy { it.name }
        fun dirs(dir: File) = dir.listFiles { f -> f.isDirectory }.orEmpty().sortedBy { it.name }
        for (dir in dirs(mediaDir)) {
            val shows = dirs(dir).isNotEmpty()
            val library = add("CollectionFolder", dir.name, dir, null)
            libraries.add(library)
            if (!shows) {
                videos(dir).forEach { f -> add("Movie", titleOf(f.nameWithoutExtension), f, library).also { nfo(it, File(dir, f.nameWithoutExtension + ".nfo")) } }
                continue
            }
            for (showDir in dirs(dir)) {
                val series = add("Series", titleOf(showDir.name), showDir, library)
                nfo(series, File(showDir, "tvshow.nfo"))
                val seasonDirs = dirs(showDir).ifEmpty { listOf(showDir) }
                for ((i, seasonDir) in seasonDirs.withIndex()) {
                    val number = Regex("(\\d+)").find(if (seasonDir == showDir) "1" else seasonDir.name)?.value?.toInt() ?: (i + 1)
                    val season = add("Season", "Season $number", seasonDir, series).also { it.index = number }
                    videos(seasonDir).forEachIndexed { e, f ->
                        val ep = Regex("[Ee](\\d+)").find(f.name)?.groupValues?.get(1)?.toInt() ?: (e + 1)
                        add("Episode", titleOf(f.nameWithoutExtension), f, season).also { it.index = ep; nfo(it, File(seasonDir, f.nameWithoutExtension + ".nfo")) }
                    }
                }
            }
        }
    }

    private fun titleOf(name: String) = name.replace(Regex("\\s*\\(\\d{4}\\)"), "").replace('.', ' ').trim()

    /** Reads the tags of a Kodi .nfo that the item's JSON carries. */
    private fun nfo(item: Item, file: File) {
        Regex("\\((\\d{4})\\)").find(item.file.name)?.let { item.year = it.groupValues[1].toInt() }
        if (!file.isFile) return
        val text = file.readText()
        fun tag(name: String) = Regex("<$name>([^<]*)</$name>").find(text)?.groupValues?.get(1)?.trim()
        tag("plot")?.let { item.overview = it }
        tag("year")?.toIntOrNull()?.let { item.year = it }
        tag("rating")?.toDoubleOrNull()?.let { item.rating = it }
        tag("runtime")?.toLongOrNull()?.let { item.runTimeTicks = it * 60 * 10_000_000 }
        Regex("<genre>([^<]*)</genre>").findAll(text).forEach { item.genres.add(it.groupValues[1].trim()) }
        Regex("<uniqueid type=\"(\\w+)\"[^>]*>([^<]*)</uniqueid>").findAll(text).forEach {
            item.providerIds[it.groupValues[1].replaceFirstChar { c -> c.uppercase() }] = it.groupValues[2].trim()
        }
        Regex("<actor>(.*?)</actor>", RegexOption.DOT_MATCHES_ALL).findAll(text).forEach { a ->
            val name = Regex("<name>([^<]*)</name>").find(a.value)?.groupValues?.get(1)?.trim() ?: return@forEach
            val role = Regex("<role>([^<]*)</role>").find(a.value)?.groupValues?.get(1)?.trim().orEmpty()
            item.people.add(name to role)
            persons.getOrPut(name) { "9" + (nextId++) }
        }
        nfoAudios(text).forEach { (codec, language) -> item.audios.add(codec to language.ifEmpty { "und" }) }
    }

    // ---- requests

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.removePrefix("/emby").removePrefix("/jellyfin").trimEnd('/')
        val q = params(ex.requestURI.rawQuery)
        val method = ex.requestMethod
        val seg = path.split("/").filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        val body = if (method == "POST") ex.requestBody.readBytes().toString(Charsets.UTF_8) else ""

        if (seg == listOf("System", "Info", "Public")) return json(ex, mapOf("ServerName" to mediaDir.name, "Id" to serverId,
            "Version" to "4.8.0.0", "ProductName" to if (jellyfin) "Jellyfin Server" else "Emby Server", "LocalAddress" to baseUrl))
        if (seg == listOf("Users", "AuthenticateByName") && method == "POST") return authenticate(ex, body)
        if (seg.firstOrNull() == "Items" && seg.getOrNull(2) == "Images") return image(ex, items[seg[1]], seg.getOrNull(3) ?: "Primary")
        if (token(ex, q) !in tokens) return send(ex, 401, "text/plain", "Access token is invalid or expired.".toByteArray())

        val user = seg.getOrNull(0) == "Users" && seg.size > 1
        val rest = if (user) seg.drop(2) else seg
        when {
            rest.isEmpty() && user -> json(ex, userJson())
            rest == listOf("Configuration") && method == "POST" -> {
                val o = JsonParser.parseString(body).asJsonObject
                // Only OrderedViews is kept from a posted user configuration. The real server
                // stores the whole configuration; this stub drops every other setting, and
                // userJson sends back only OrderedViews.
                orderedViews = o.getAsJsonArray("OrderedViews")?.map { it.asString } ?: orderedViews
                send(ex, 204, "application/json", ByteArray(0))
            }
            rest == listOf("Views") -> json(ex, page(orderedLibraries().map { itemJson(it) }, 0, null))
            rest == listOf("Items", "Latest") -> json(ex, query(q + mapOf("Recursive" to "true", "SortBy" to "DateCreated",
                "SortOrder" to "Descending", "Limit" to (q["Limit"] ?: "16"))).map { listed(it, q) })
            rest == listOf("Items", "Resume") -> json(ex, pageOf(query(q + mapOf("Recursive" to "true", "Filters" to "IsResumable")), q))
            rest == listOf("Items") && method == "GET" -> json(ex, pageOf(query(q), q))
            seg == listOf("Items") && method == "GET" -> json(ex, pageOf(query(q), q))
            rest.size == 2 && rest[0] == "Items" && method == "GET" -> detail(ex, rest[1])
            rest.size >= 2 && rest[0] in listOf("FavoriteItems", "PlayedItems") -> userData(ex, rest[1], rest[0], method != "DELETE" && rest.getOrNull(2) != "Delete")
            rest.size == 3 && rest[0] == "Items" && rest[2] == "HideFromResume" -> item(ex, rest[1]) { it.positionTicks = 0; json(ex, userDataJson(it)) }
            rest.size == 3 && rest[0] == "Items" && rest[2] == "UserData" -> item(ex, rest[1]) { i ->
                val o = JsonParser.parseString(body).asJsonObject
                o.get("IsFavorite")?.let { i.favorite = it.asBoolean }
                o.get("Played")?.let { i.played = it.asBoolean }
                o.get("PlaybackPositionTicks")?.let { i.positionTicks = it.asLong }
                json(ex, userDataJson(i))
            }
            rest.size == 3 && rest[0] == "Items" && rest[2] == "Similar" -> similar(ex, rest[1], q)
            seg.size == 3 && seg[0] == "Items" && seg[2] in listOf("PlayedItems", "UnplayedItems") -> userData(ex, seg[1], "PlayedItems", seg[2] == "PlayedItems")
            seg.size == 3 && seg[0] == "Items" && seg[2] == "Similar" -> similar(ex, seg[1], q)
            // The posted device profile, which the real server uses to choose how to deliver, is
            // not read here. The one media source always offers direct play and never a transcode.
            seg.size == 3 && seg[0] == "Items" && seg[2] == "PlaybackInfo" -> item(ex, seg[1]) {
                json(ex, mapOf("MediaSources" to listOf(mediaSource(it, q)), "PlaySessionId" to UUID.randomUUID().toString().replace("-", "")))
            }
            // The rescan finishes before the 204 is sent, so a request right after sees the new
            // files. The real servers queue a library refresh and answer at once. The same holds
            // for Library/Refresh, the VirtualFolders routes and deletes.
            seg.size == 3 && seg[0] == "Items" && seg[2] == "Refresh" -> { scan(); send(ex, 204, "text/plain", ByteArray(0)) }
            seg.size == 2 && seg[0] == "Items" && method == "DELETE" -> delete(ex, listOf(seg[1]))
            seg == listOf("Items", "Delete") -> delete(ex, q["Ids"].orEmpty().split(","))
            seg.size == 2 && seg[0] == "Items" -> detail(ex, seg[1])
            seg.size == 3 && seg[0] == "Shows" && seg[2] == "Seasons" -> item(ex, seg[1]) { s -> json(ex, page(s.children.map { itemJson(it) }, 0, null)) }
            seg.size == 3 && seg[0] == "Shows" && seg[2] == "Episodes" -> item(ex, seg[1]) { s ->
                val eps = s.children.filter { q["SeasonId"] == null || it.id == q["SeasonId"] }.flatMap { it.children }
                json(ex, pageOf(eps, q))
            }
            seg == listOf("Shows", "NextUp") -> json(ex, pageOf(nextUp(q["SeriesId"]), q))
            seg == listOf("Genres") -> json(ex, page(query(q + mapOf("Recursive" to "true", "Limit" to "")).flatMap { it.genres }.distinct().sorted()
                .map { mapOf("Name" to it, "Id" to genreId(it), "Type" to "Genre", "ImageTags" to emptyMap<String, String>()) }, 0, null))
            // Persons honours only the IsFavorite filter; the paging and SearchTerm that the real
            // endpoint takes are ignored.
            seg == listOf("Persons") -> json(ex, page(persons.filter { q["Filters"] != "IsFavorite" || it.value in favoritePersons }
                .map { personJson(it.key, it.value) }, 0, null))
            // Any Videos/<id>/stream request gets the file's raw bytes. Static, container and
            // codec parameters are ignored, so nothing is transcoded as the real server may do for
            // a stream that is not static.
            seg.size == 3 && seg[0] == "Videos" && seg[2].startsWith("stream") -> item(ex, seg[1]) { stream(ex, it.file) }
            // AdditionalParts and MediaSegments always answer an empty list, and itemJson always
            // sends empty Chapters, whatever the file holds.
            seg.size == 3 && seg[0] == "Videos" && seg[2] == "AdditionalParts" -> json(ex, page(emptyList(), 0, null))
            seg.size >= 6 && seg[0] == "Videos" && seg[3] == "Subtitles" -> item(ex, seg[1]) { i ->
                subtitles(i).getOrNull(seg[4].toInt() - 1 - i.audios.size.coerceAtLeast(1))?.let { stream(ex, it) } ?: send(ex, 404, "text/plain", ByteArray(0))
            }
            seg.size == 2 && seg[0] == "MediaSegments" -> json(ex, page(emptyList(), 0, null))
            seg.firstOrNull() == "Sessions" -> {
                if (body.isNotEmpty()) {
                    val o = JsonParser.parseString(body).asJsonObject
                    o.get("ItemId")?.asString?.let { items[it] }?.let { i ->
                        i.positionTicks = o.get("PositionTicks")?.asLong ?: i.positionTicks
                        i.lastPlayed = java.time.Instant.now().toString()
                        // Only a Stopped report can mark an item played: the runtime must be
                        // known, with the position at 90% of it or more. The real servers also
                        // drop positions near the start; here any reported position is kept as the
                        // resume point.
                        if (seg.lastOrNull() == "Stopped" && i.runTimeTicks > 0 && i.positionTicks >= i.runTimeTicks * 9 / 10) {
                            i.played = true; i.playCount++; i.positionTicks = 0
                        }
                    }
                }
                sessionReports.add(seg.last()) // once the report's position is kept: a test that saw the report reads the position next
                send(ex, 204, "text/plain", ByteArray(0))
            }
            seg == listOf("Library", "VirtualFolders") -> virtualFolders(ex, method, q)
            seg == listOf("Library", "VirtualFolders", "Name") -> {
                libraries.find { it.name == q["name"] }?.file?.renameTo(File(mediaDir, q["newName"].orEmpty()))
                scan(); send(ex, 204, "text/plain", ByteArray(0))
            }
            seg == listOf("Library", "Refresh") -> { scan(); send(ex, 204, "text/plain", ByteArray(0)) }
            else -> send(ex, 404, "text/plain", "No route for $method $path".toByteArray())
        }
    }

    private fun authenticate(ex: HttpExchange, body: String) {
        // Jellyfin signs in only a client that names itself in a MediaBrowser authorization header.
        val auth = (ex.requestHeaders.getFirst("Authorization") ?: ex.requestHeaders.getFirst("X-Emby-Authorization")).orEmpty()
        val client = Regex("(\\w+)=\"?([^\",]*)").findAll(auth.substringAfter("MediaBrowser ", "")).associate { it.groupValues[1] to it.groupValues[2].trim() }
        if (jellyfin && listOf("Client", "Device", "DeviceId", "Version").any { client[it].isNullOrEmpty() })
            return send(ex, 400, "text/plain", "Client, Device, DeviceId and Version are required in the authorization header.".toByteArray())
        // The login comes as JSON or, as the real server also takes it, as a form.
        val o = if (body.trimStart().startsWith("{")) JsonParser.parseString(body).asJsonObject else gson.toJsonTree(params(body)).asJsonObject
        val pw = (o.get("Pw") ?: o.get("Password"))?.asString.orEmpty()
        if (o.get("Username")?.asString != userName || pw != password)
            return send(ex, 401, "text/plain", "Invalid username or password entered.".toByteArray())
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens.add(token)
        json(ex, mapOf("User" to userJson(), "AccessToken" to token, "ServerId" to serverId,
            "SessionInfo" to mapOf("UserId" to userId, "UserName" to userName, "ServerId" to serverId)))
    }

    /** The token from X-Emby-Token, X-MediaBrowser-Token, an X-Emby-Authorization/Authorization Token=... (quoted or not, as Jellyfin takes it) or the query. */
    private fun token(ex: HttpExchange, q: Map<String, String>): String {
        val h = ex.requestHeaders
        h.getFirst("X-Emby-Token")?.let { return it }
        h.getFirst("X-MediaBrowser-Token")?.let { return it }
        for (name in listOf("X-Emby-Authorization", "Authorization"))
            h.getFirst(name)?.let { v -> Regex("Token=\"?([^\",]*)").find(v)?.let { return it.groupValues[1] } }
        return q["X-Emby-Token"] ?: q["api_key"] ?: q["ApiKey"] ?: ""
    }

    // ---- queries

    private fun orderedLibraries() = libraries.sortedBy { orderedViews.indexOf(it.id).let { i -> if (i < 0) Int.MAX_VALUE else i } }

    private fun descendants(item: Item): List<Item> = item.children.flatMap { listOf(it) + descendants(it) }

    /**
     * Genre ids come from the name's hash, not from genre items as on the real server, so the same
     * name always gives the same id. Genres/<id> has no route here.
     */
    private fun genreId(name: String) = "8" + name.hashCode().toUInt().toString()

    fun query(q: Map<String, String>): List<Item> {
        val recursive = q["Recursive"]?.toBoolean() ?: false
        val parent = q["ParentId"]?.takeIf { it.isNotEmpty() }?.let { items[it] }
        var list: List<Item> = when {
            parent != null && recursive -> descendants(parent)
            parent != null -> parent.children
            recursive -> libraries.flatMap { descendants(it) }
            else -> orderedLibraries()
        }
        q["IncludeItemTypes"]?.takeIf { it.isNotEmpty() }?.split(",")?.let { types -> list = list.filter { it.type in types } }
        q["ExcludeItemTypes"]?.takeIf { it.isNotEmpty() }?.split(",")?.let { types -> list = list.filter { it.type !in types } }
        for (f in q["Filters"].orEmpty().split(",").filter { it.isNotEmpty() }) list = list.filter {
            when (f) {
                "IsFavorite" -> it.favorite
                "IsPlayed" -> it.played
                "IsUnplayed" -> !it.played
                "IsResumable" -> it.positionTicks > 0 && !it.played
                "IsFolder" -> it.children.isNotEmpty()
                "IsNotFolder" -> it.children.isEmpty()
                else -> true
            }
        }
        q["IsFavorite"]?.toBooleanStrictOrNull()?.let { f -> list = list.filter { it.favorite == f } }
        q["IsPlayed"]?.toBooleanStrictOrNull()?.let { p -> list = list.filter { it.played == p } }
        q["SearchTerm"]?.takeIf { it.isNotEmpty() }?.let { t -> list = list.filter { it.name.contains(t, ignoreCase = true) } }
        q["Genres"]?.takeIf { it.isNotEmpty() }?.split("|", ",")?.let { g -> list = list.filter { it.genres.any { x -> x in g } } }
        q["GenreIds"]?.takeIf { it.isNotEmpty() }?.split("|", ",")?.let { g -> list = list.filter { it.genres.any { x -> genreId(x) in g } } }
        q["Years"]?.takeIf { it.isNotEmpty() }?.split(",")?.let { y -> list = list.filter { it.year.toString() in y } }
        q["PersonIds"]?.takeIf { it.isNotEmpty() }?.split(",")?.let { ids ->
            list = list.filter { it.people.any { p -> persons[p.first] in ids } }
        }
        (q["Ids"] ?: q["ListItemIds"])?.takeIf { it.isNotEmpty() }?.split(",")?.let { ids -> list = list.filter { it.id in ids } }
        for ((k, v) in q) if (k.startsWith("Has") && k.endsWith("Id") && v == "true") list = list.filter { k.removePrefix("Has").removeSuffix("Id") in it.providerIds }
        // DateCreated sorts by the file's modification time, which itemJson also reports, rather
        // than by when the item entered a library.
        val comparators = q["SortBy"].orEmpty().split(",").filter { it.isNotEmpty() }.map { key ->
            when (key) {
                "DateCreated" -> compareBy<Item> { it.file.lastModified() }
                "ProductionYear", "PremiereDate" -> compareBy { it.year }
                "CommunityRating" -> compareBy { it.rating }
                "DatePlayed" -> compareBy { it.lastPlayed }
                "Runtime" -> compareBy { it.runTimeTicks }
                "PlayCount" -> compareBy { it.playCount }
                else -> compareBy { it.name.lowercase() }
            }
        }
        if (comparators.isNotEmpty()) {
            val c = comparators.reduce { a, b -> a.then(b) }
            list = list.sortedWith(if (q["SortOrder"]?.startsWith("Descending") == true) c.reversed() else c)
        }
        return list
    }

    private fun pageOf(list: List<Item>, q: Map<String, String>): Map<String, Any?> {
        val start = q["StartIndex"]?.toIntOrNull() ?: 0
        val limit = q["Limit"]?.toIntOrNull()
        return page(list.drop(start).let { if (limit != null) it.take(limit) else it }.map { listed(it, q) }, start, list.size)
    }

    private fun page(list: List<Any?>, start: Int, total: Int?) = mapOf("Items" to list, "TotalRecordCount" to (total ?: list.size), "StartIndex" to start)

    /** For each series with something watched, the first unplayed episode after the last one played. */
    private fun nextUp(seriesId: String?): List<Item> = items.values.filter { it.type == "Series" && (seriesId == null || it.id == seriesId) }.mapNotNull { s ->
        val eps = descendants(s).filter { it.type == "Episode" }
        val last = eps.indexOfLast { it.played || it.positionTicks > 0 }
        if (last < 0) null else eps.drop(last).firstOrNull { !it.played }
    }

    private fun similar(ex: HttpExchange, id: String, q: Map<String, String>) = item(ex, id) { item ->
        val list = items.values.filter { it !== item && it.type == item.type && it.genres.any { g -> g in item.genres } }
        json(ex, pageOf(list, q))
    }

    private fun delete(ex: HttpExchange, ids: List<String>) {
        for (id in ids) items[id]?.let { item -> (descendants(item) + item).forEach { it.file.takeIf { f -> f.isFile }?.delete() }; item.file.deleteRecursively() }
        scan()
        send(ex, 204, "text/plain", ByteArray(0))
    }

    private fun virtualFolders(ex: HttpExchange, method: String, q: Map<String, String>) {
        // A POST only creates a folder, named by the name query, under the media folder. The
        // collectionType and paths the real API takes are ignored, and the library's kind is later
        // judged from its contents.
        when (method) {
            "GET" -> return json(ex, orderedLibraries().map {
                mapOf("Name" to it.name, "Locations" to listOf(it.file.absolutePath), "ItemId" to it.id, "Id" to it.id, "Guid" to it.id,
                    "CollectionType" to collectionType(it), "PrimaryImageItemId" to it.id, "RefreshStatus" to "Idle")
            })
            "POST" -> File(mediaDir, q["name"].orEmpty()).mkdirs()
            "DELETE" -> libraries.find { it.name == q["name"] }?.file?.let { dir ->
                dir.renameTo(File(mediaDir, ".removed-" + dir.name))
            }
        }
        scan()
        send(ex, 204, "text/plain", ByteArray(0))
    }

    // ---- JSON

    private fun collectionType(library: Item) = if (library.children.any { it.type == "Series" }) "tvshows" else "movies"

    /**
     * The policy always grants administrator and deletion rights, whatever the real server would
     * give this user.
     */
    private fun userJson() = mapOf("Name" to userName, "Id" to userId, "ServerId" to serverId, "HasPassword" to true,
        "Configuration" to mapOf("OrderedViews" to orderedViews), "Policy" to mapOf("IsAdministrator" to true, "EnableContentDeletion" to true))

    private fun userDataJson(i: Item) = mapOf("PlaybackPositionTicks" to i.positionTicks, "PlayCount" to i.playCount, "IsFavorite" to i.favorite,
        "Played" to i.played, "LastPlayedDate" to i.lastPlayed.ifEmpty { null }, "Key" to i.id,
        "PlayedPercentage" to if (i.runTimeTicks > 0) i.positionTicks * 100.0 / i.runTimeTicks else null,
        "UnplayedItemCount" to if (i.children.isEmpty()) null else descendants(i).count { it.type == "Episode" && !it.played })

    private fun personJson(name: String, id: String) = mapOf("Name" to name, "Id" to id, "Type" to "Person", "ServerId" to serverId,
        "ImageTags" to mapOf("Primary" to id), "UserData" to mapOf("IsFavorite" to (id in favoritePersons)))

    fun itemJson(i: Item): Map<String, Any?> {
        val series = i.series
        val season = if (i.type == "Episode") i.parent else null
        val images = HashMap<String, String>()
        images["Primary"] = i.id
        if (i.type == "Movie" || i.type == "Series") images["Logo"] = i.id
        return linkedMapOf(
            "Name" to i.name, "ServerId" to serverId, "Id" to i.id, "Type" to i.type, "IsFolder" to (i.type != "Movie" && i.type != "Episode"),
            "ParentId" to i.parent?.id, "MediaType" to if (i.file.isFile) "Video" else null, "CollectionType" to if (i.parent == null) collectionType(i) else null,
            "SortName" to i.name, "ProductionYear" to i.year.takeIf { it > 0 }, "PremiereDate" to if (i.year > 0) "${i.year}-01-01T00:00:00.0000000Z" else null,
            "DateCreated" to java.time.Instant.ofEpochMilli(i.file.lastModified()).toString(), "Overview" to i.overview,
            "CommunityRating" to i.rating.takeIf { it > 0 }, "RunTimeTicks" to i.runTimeTicks.takeIf { it > 0 },
            "Genres" to i.genres, "GenreItems" to i.genres.map { mapOf("Name" to it, "Id" to genreId(it)) },
            "People" to i.people.map { (n, r) -> mapOf("Name" to n, "Id" to persons[n], "Role" to r, "Type" to "Actor", "PrimaryImageTag" to persons[n]) },
            "Studios" to emptyList<Any>(), "Taglines" to emptyList<Any>(), "ExternalUrls" to emptyList<Any>(), "ProviderIds" to i.providerIds,
            "ImageTags" to images, "BackdropImageTags" to listOf(i.id), "LocationType" to "FileSystem", "CanDelete" to true,
            "Path" to i.file.absolutePath, "Container" to if (i.file.isFile) i.file.extension.lowercase() else null,
            "IndexNumber" to if (i.type == "Episode" || i.type == "Season") i.index else null,
            "ParentIndexNumber" to season?.index, "SeriesId" to series?.id, "SeriesName" to series?.name,
            "SeasonId" to season?.id, "SeasonName" to season?.name, "SeriesPrimaryImageTag" to series?.id,
            "ChildCount" to i.children.size, "RecursiveItemCount" to descendants(i).size, "PartCount" to if (i.file.isFile) 1 else null,
            "UserData" to userDataJson(i), "Chapters" to emptyList<Any>(),
        )
    }

    /** An item of a list: a file's carries its media sources where the request's Fields asks for them (the detail always does). */
    private fun listed(i: Item, q: Map<String, String>) = itemJson(i) +
        if (i.file.isFile && "MediaSources" in q["Fields"].orEmpty().split(",")) mapOf("MediaSources" to listOf(mediaSource(i, q))) else emptyMap()

    private fun detail(ex: HttpExchange, id: String) {
        items[id]?.let { i -> return json(ex, itemJson(i) + if (i.file.isFile) mapOf("MediaSources" to listOf(mediaSource(i, emptyMap()))) else emptyMap()) }
        persons.entries.find { it.value == id }?.let { return json(ex, personJson(it.key, it.value) + mapOf("Overview" to "")) }
        send(ex, 404, "text/plain", "Item not found".toByteArray())
    }

    /**
     * Stream codecs come from the file extension and the .nfo, not from probing the file as the
     * real server does. Bitrate is the file size divided by the .nfo runtime.
     */
    private fun mediaSource(i: Item, q: Map<String, String>): Map<String, Any?> {
        val ext = i.file.extension.lowercase()
        val streams = ArrayList<Map<String, Any?>>()
        streams.add(mapOf("Index" to 0, "Type" to "Video", "Codec" to ext, "DisplayTitle" to ext.uppercase(), "IsDefault" to true, "IsExternal" to false))
        if (i.audios.isEmpty()) streams.add(mapOf("Index" to 1, "Type" to "Audio", "Codec" to ext, "DisplayTitle" to "Audio (${ext.uppercase()})", "IsDefault" to true, "IsExternal" to false))
        i.audios.forEachIndexed { n, (codec, lang) ->
            streams.add(mapOf("Index" to 1 + n, "Type" to "Audio", "Codec" to codec, "Language" to lang, "DisplayTitle" to "$lang (${codec.uppercase()})",
                "IsDefault" to (n == 0), "IsExternal" to false))
        }
        val first = streams.size // the subtitles' indexes follow the video's and the audio's
        subtitles(i).forEachIndexed { n, f ->
            val lang = subtitleLanguage(i.file, f)
            streams.add(mapOf("Index" to first + n, "Type" to "Subtitle", "Codec" to f.extension.lowercase(), "Language" to lang,
                "DisplayTitle" to "$lang (${f.extension.uppercase()})", "IsExternal" to true, "IsTextSubtitleStream" to true,
                "DeliveryMethod" to "External", "DeliveryUrl" to "/Videos/${i.id}/${i.id}/Subtitles/${first + n}/0/Stream.${f.extension.lowercase()}"))
        }
        val token = q["X-Emby-Token"] ?: q["api_key"] ?: ""
        return mapOf("Id" to i.id, "Path" to i.file.absolutePath, "Protocol" to "File", "Type" to "Default", "Container" to ext, "Name" to i.file.nameWithoutExtension,
            "Size" to i.file.length(), "IsRemote" to false, "RunTimeTicks" to i.runTimeTicks.takeIf { it > 0 },
            "SupportsDirectPlay" to true, "SupportsDirectStream" to true, "SupportsTranscoding" to false, "MediaStreams" to streams,
            "Bitrate" to if (i.runTimeTicks > 0) i.file.length() * 8 * 10_000_000 / i.runTimeTicks else null,
            "DirectStreamUrl" to "/Videos/${i.id}/stream.$ext?Static=true&MediaSourceId=${i.id}&api_key=$token")
    }

    private fun subtitles(i: Item): List<File> = subtitlesBeside(i.file)

    // ---- posts on user data

    private fun userData(ex: HttpExchange, id: String, kind: String, on: Boolean) {
        if (id in persons.values && kind == "FavoriteItems") {
            if (on) favoritePersons.add(id) else favoritePersons.remove(id)
            return json(ex, mapOf("IsFavorite" to on, "Key" to id))
        }
        item(ex, id) { i ->
            val targets = if (kind == "PlayedItems") listOf(i) + descendants(i).filter { it.file.isFile } else listOf(i)
            for (t in targets) if (kind == "FavoriteItems") t.favorite = on else {
                t.played = on; t.positionTicks = 0
                if (on) { t.playCount++; t.lastPlayed = java.time.Instant.now().toString() }
            }
            json(ex, userDataJson(i))
        }
    }

    private fun item(ex: HttpExchange, id: String, block: (Item) -> Unit) {
        val i = items[id] ?: return send(ex, 404, "text/plain", "Item not found".toByteArray())
        block(i)
    }

    // ---- files and images

    /** <name>.jpg/.png or poster.*, folder.* beside the item for Primary; fanart.* for Backdrop; else a one-colour PNG per kind. */
    private fun image(ex: HttpExchange, item: Item?, kind: String) {
        if (item != null) {
            val dir = if (item.file.isDirectory) item.file else item.file.parentFile
            val names = when (kind) {
                "Backdrop" -> listOf(item.file.nameWithoutExtension + "-fanart", "fanart")
                "Logo" -> listOf("logo", "clearlogo")
                else -> listOf(item.file.nameWithoutExtension, "poster", "folder")
            }
            names.flatMap { n -> listOf("jpg", "png").map { File(dir, "$n.$it") } }.firstOrNull { it.isFile }?.let {
                return send(ex, 200, if (it.extension == "png") "image/png" else "image/jpeg", it.readBytes())
            }
        }
        // A missing image gets a generated PNG here; the real servers answer 404 when an item has
        // no image of that kind.
        val colour = when (kind) { "Backdrop" -> Color(40, 40, 60); "Logo" -> Color(230, 200, 40); "Chapter" -> Color(60, 120, 60); else -> Color(50, 90, 170) }
        val (w, h) = when (kind) { "Backdrop", "Chapter" -> 320 to 180; "Logo" -> 200 to 60; else -> 200 to 300 }
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = colour; fillRect(0, 0, w, h); dispose() }
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        send(ex, 200, "image/png", out.toByteArray())
    }

    /** The file's bytes, honouring a single "bytes=a-b" range. */
    private fun stream(ex: HttpExchange, file: File) {
        val length = file.length()
        val range = ex.requestHeaders.getFirst("Range")?.let { Regex("bytes=(\\d*)-(\\d*)").find(it) }
        val start = range?.groupValues?.get(1)?.toLongOrNull() ?: 0L
        val end = (range?.groupValues?.get(2)?.toLongOrNull() ?: (length - 1)).coerceAtMost(length - 1)
        ex.responseHeaders.set("Content-Type", "video/" + file.extension.lowercase())
        ex.responseHeaders.set("Accept-Ranges", "bytes")
        if (range != null) ex.responseHeaders.set("Content-Range", "bytes $start-$end/$length")
        val count = (end - start + 1).coerceAtLeast(0)
        ex.sendResponseHeaders(if (range != null) 206 else 200, if (count == 0L) -1 else count)
        if (ex.requestMethod != "HEAD" && count > 0) RandomAccessFile(file, "r").use { raf ->
            raf.seek(start)
            val buf = ByteArray(64 * 1024)
            var left = count
            ex.responseBody.use { out ->
                while (left > 0) {
                    val n = raf.read(buf, 0, minOf(buf.size.toLong(), left).toInt())
                    if (n < 0) break
                    out.write(buf, 0, n); left -= n
                }
            }
        }
        ex.close()
    }

    private fun params(raw: String?) = raw.orEmpty().split("&").filter { it.contains("=") }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun json(ex: HttpExchange, body: Any) = send(ex, 200, "application/json", gson.toJson(body).toByteArray())

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }
}

/** Runs the stand-in by hand: EmbyServer <media folder> <user> <password> [emby|jellyfin]; prints its address. */
fun main(args: Array<String>) {
    val server = EmbyServer(File(args[0]), args.getOrElse(1) { "user" }, args.getOrElse(2) { "" }, args.getOrNull(3) == "jellyfin").start()
    println(server.baseUrl)
}
