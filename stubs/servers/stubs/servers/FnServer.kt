/*
 * Stand-in for an fnOS media server (its /v/api/v1/ interface) on one local port. It serves the
 * media folder the run gives it: each folder at the top is a media library; in a library a video
 * file is a movie and a folder is a show, whose "Season N" folders (or its own files, as season 1)
 * hold the episodes. Sign-in hands out a token that every other call must carry as Authorization;
 * the favourite PUT must also carry Authx, checked as the app computes it. Favourites, watched
 * marks and playback progress live in memory for the life of the server. A Kodi .nfo beside a movie
 * (tvshow.nfo in a show's folder) names its cast and crew (<actor> with <name> and <role>,
 * <director>, <credits> as the screenplay): an item's cast, a person's detail and a person's items by
 * job are answered from them. A file's streams are its video, the audio its .nfo names (<audio> with <codec> and
 * <language> in <fileinfo><streamdetails>; one default without) and each subtitle file beside it (external).
 * Replies are {code (0 = ok), msg, data}.
 */
package stubs.servers

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID

class FnServer(private val mediaDir: File, private val username: String, private val password: String) {
    /** One person's part in an item: the person's guid, the role played (for an actor) and the job (Actor, Director, Screenplay). */
    class Credit(val person: String, val role: String, val job: String)

    class Item(val guid: String, val type: String, val title: String, val file: File, val parent: Item?, val library: String) {
        val children = ArrayList<Item>()
        val people = ArrayList<Credit>()
        var number = 0
        var favorite = false
        var watched = false
        var ts = 0
        var lastPlayed = 0L
        val year = Regex("\\((\\d{4})\\)").find(file.name)?.groupValues?.get(1) ?: ""
        val created = file.lastModified() / 1000
    }

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    val libraries = LinkedHashMap<String, Pair<String, File>>()
    val items = LinkedHashMap<String, Item>()
    val tokens = HashSet<String>()
    /** The people the .nfo files name, by guid. */
    val persons = LinkedHashMap<String, String>()
    var lastStop: Map<*, *>? = null
    var lastPlay: Map<*, *>? = null

    val baseUrl get() = "http://127.0.0.1:${http.address.port}"

    fun start(): FnServer {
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

    private fun guidOf(f: File) = md5(f.absolutePath).take(24)
    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
    private fun titleOf(name: String) = name.replace(Regex("\\(\\d{4}\\)|[Ss]\\d+[Ee]\\d+|\\d{3,4}p"), "").replace('.', ' ')
        .replace(Regex("\\s+"), " ").trim()

    private fun scan() {
        fun videos(dir: File) = dir.listFiles { f -> f.isFile && f.extension.lowercase() in videoExt }.orEmpty().sortedBy { it.name }
        fun dirs(dir: File) = dir.listFiles { f -> f.isDirectory }.orEmpty().sortedBy { it.name }
        fun add(type: String, title: String, file: File, parent: Item?, library: String) =
            Item(guidOf(file), type, title, file, parent, library).also { items[it.guid] = it; parent?.children?.add(it) }
        for (lib in dirs(mediaDir)) {
            val libGuid = guidOf(lib)
            libraries[libGuid] = lib.name to lib
            videos(lib).forEach { credits(add("Movie", titleOf(it.nameWithoutExtension), it, null, libGuid), File(lib, it.nameWithoutExtension + ".nfo")) }
            for (showDir in dirs(lib)) {
                val show = add("TV", titleOf(showDir.name), showDir, null, libGuid)
                credits(show, File(showDir, "tvshow.nfo"))
                val seasonDirs = dirs(showDir).filter { videos(it).isNotEmpty() }
                val seasons = if (seasonDirs.isEmpty()) listOf(showDir) else seasonDirs
                seasons.forEachIndexed { i, dir ->
                    val n = Regex("\\d+").find(dir.name)?.value?.toInt()?.takeIf { dir != showDir } ?: (i + 1)
                    val season = add("Season", "Season $n", if (dir == showDir) File(dir, ".season") else dir, show, libGuid)
                    season.number = n
                    videos(dir).forEachIndexed { j, f ->
                        val ep = add("Episode", titleOf(f.nameWithoutExtension), f, season, libGuid)
                        ep.number = Regex("[Ee](\\d+)").find(f.name)?.groupValues?.get(1)?.toInt() ?: (j + 1)
                    }
                }
            }
        }
    }

    /** The cast and crew that a Kodi .nfo names, each person given a guid by name. */
    private fun credits(item: Item, nfo: File) {
        if (!nfo.isFile) return
        val text = nfo.readText()
        fun add(name: String, role: String, job: String) {
            val guid = md5("person/$name").take(24)
            persons[guid] = name
            item.people.add(Credit(guid, role, job))
        }
        Regex("<actor>(.*?)</actor>", RegexOption.DOT_MATCHES_ALL).findAll(text).forEach { actor ->
            fun tag(name: String) = Regex("<$name>([^<]*)</$name>").find(actor.value)?.groupValues?.get(1)?.trim().orEmpty()
            if (tag("name").isNotEmpty()) add(tag("name"), tag("role"), "Actor")
        }
        Regex("<director>([^<]*)</director>").findAll(text).forEach { add(it.groupValues[1].trim(), "", "Director") }
        Regex("<credits>([^<]*)</credits>").findAll(text).forEach { add(it.groupValues[1].trim(), "", "Screenplay") }
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val method = ex.requestMethod
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        if (path.startsWith("/v/media/")) return media(ex, path.removePrefix("/v/media/").substringBefore('/'))
        if (!path.startsWith("/v/api/v1/")) return send(ex, 404, "text/plain", "not found".toByteArray())
        val api = path.removePrefix("/v/api/v1/")
        if (api == "login" && method == "POST") {
            val login = gson.fromJson(body, JsonObject::class.java)
            if (login?.get("username")?.asString != username || login.get("password")?.asString != password)
                return reply(ex, 1, "invalid username or password", null)
            val token = UUID.randomUUID().toString().replace("-", "")
            tokens.add(token)
            return reply(ex, 0, "", mapOf("token" to token))
        }
        if (ex.requestHeaders.getFirst("Authorization") !in tokens) return reply(ex, -2, "token invalid", null)
        val json = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        fun str(key: String) = json.get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
        fun item(id: String) = items[id] ?: items[URLDecoder.decode(id, "UTF-8")]
        val id = api.substringAfterLast('/')
        when {
            api == "mediadb/list" -> reply(ex, 0, "", libraries.map { (guid, lib) ->
                mapOf("guid" to guid, "title" to lib.first, "posters" to emptyList<String>(),
                    "category" to if (items.values.any { it.library == guid && it.type == "TV" }) "TV" else "Movie")
            })
            api == "item/list" -> {
                val person = str("person_guid")
                val types = json.getAsJsonObject("tags")?.getAsJsonArray("type")?.map { it.asString }
                val list = items.values.filter {
                    it.parent == null && (person.isEmpty() || it.people.any { c -> c.person == person && c.job == str("job") }) &&
                        (str("ancestor_guid").isEmpty() || it.library == str("ancestor_guid")) &&
                        (types == null || it.type in types)
                }
                reply(ex, 0, "", page(sort(list, str("sort_column"), str("sort_type")), json))
            }
            api == "favorite/list" -> {
                val kinds = json.getAsJsonObject("tags")?.getAsJsonArray("genres")?.map { it.asString }?.filter { it.isNotEmpty() }
                val list = items.values.filter { it.favorite && (kinds.isNullOrEmpty() || it.type in kinds) }
                reply(ex, 0, "", page(sort(list, str("sort_column"), str("sort_type")), json))
            }
            api == "search/list" -> {
                val q = URLDecoder.decode(ex.requestURI.rawQuery.orEmpty().substringAfter("q=").substringBefore('&'), "UTF-8")
                reply(ex, 0, "", items.values.filter { it.parent == null && it.title.contains(q, true) }.map(::card))
            }
            api.startsWith("item/") && !api.contains("/list") && method == "GET" && api.count { it == '/' } == 1 ->
                item(id)?.let { reply(ex, 0, "", detail(it)) } ?: reply(ex, 1, "item not found", null)
            api.startsWith("season/list/") -> item(id)?.let { show -> reply(ex, 0, "", show.children.map(::card)) }
                ?: reply(ex, 1, "item not found", null)
            api.startsWith("episode/list/") -> item(id)?.let { season -> reply(ex, 0, "", season.children.map(::card)) }
                ?: reply(ex, 1, "item not found", null)
            api.startsWith("stream/list/") -> item(id)?.takeIf { it.file.isFile }?.let { reply(ex, 0, "", streams(it)) }
                ?: reply(ex, 1, "no stream", null)
            api.startsWith("person/list/") -> item(id)?.let { target ->
                val cast = show(target).people
                reply(ex, 0, "", mapOf("list" to cast.mapIndexed { i, c -> actor(c, i, target) }, "total" to cast.size))
            } ?: reply(ex, 1, "item not found", null)
            api.startsWith("person/") -> persons[id]?.let { name ->
                reply(ex, 0, "", mapOf("guid" to id, "name" to name, "original_name" to name, "biography" to "", "profile" to "",
                    "douban_id" to 0, "imdbId" to "", "is_favorite" to 0))
            } ?: reply(ex, 1, "person not found", null)
            api == "play/info" -> item(str("item_guid"))?.let { reply(ex, 0, "", playInfo(it)) } ?: reply(ex, 1, "item not found", null)
            api == "play/quality" -> item(str("media_guid"))?.let {
                reply(ex, 0, "", listOf(mapOf("bitrate" to bitrate(it), "progressive" to false, "resolution" to resolution(it))))
            } ?: reply(ex, 1, "media not found", null)
            api == "play/play" -> item(str("media_guid"))?.let {
                it.lastPlayed = System.currentTimeMillis()
                lastPlay = gson.fromJson(body, Map::class.java)
                reply(ex, 0, "", mapOf("play_link" to "/v/media/${it.guid}/stream", "media_guid" to it.guid,
                    "video_guid" to str("video_guid"), "audio_guid" to str("audio_guid"), "subtitle_guid" to str("subtitle_guid")))
            } ?: reply(ex, 1, "media not found", null)
            api == "play/record" -> item(str("item_guid"))?.let {
                it.ts = json.get("ts")?.asInt ?: 0
                it.lastPlayed = System.currentTimeMillis()
                reply(ex, 0, "", true)
            } ?: reply(ex, 1, "item not found", null)
            api == "play/stop" -> { lastStop = gson.fromJson(body, Map::class.java); reply(ex, 0, "", true) }
            api == "play/list" && method == "GET" -> reply(ex, 0, "", items.values
                .filter { it.file.isFile && it.ts > 0 && !it.watched }.sortedByDescending { it.lastPlayed }.map(::history))
            api == "play/list" && method == "DELETE" -> item(str("item_guid"))?.let { it.ts = 0; reply(ex, 0, "", true) }
                ?: reply(ex, 1, "item not found", null)
            api == "item/favorite" -> {
                if (method == "PUT" && !signed(ex, method, path, body)) return reply(ex, -3, "sign error", null)
                item(str("item_guid"))?.let { it.favorite = method == "PUT"; reply(ex, 0, "", true) }
                    ?: reply(ex, 1, "item not found", null)
            }
            api == "item/watched" -> item(str("item_guid"))?.let { target ->
                val mark = method == "POST"
                (listOf(target) + target.children + target.children.flatMap { it.children }).forEach { it.watched = mark; if (mark) it.ts = 0 }
                reply(ex, 0, "", true)
            } ?: reply(ex, 1, "item not found", null)
            else -> reply(ex, 404, "no such call", null)
        }
    }

    /** Authx = nonce=..&timestamp=..&sign=md5(method \n path \n nonce \n timestamp \n md5(body)). */
    private fun signed(ex: HttpExchange, method: String, path: String, body: String): Boolean {
        val parts = ex.requestHeaders.getFirst("Authx")?.split('&')?.associate { it.substringBefore('=') to it.substringAfter('=') } ?: return false
        val nonce = parts["nonce"] ?: return false
        val time = parts["timestamp"] ?: return false
        return parts["sign"] == md5("$method\n$path\n$nonce\n$time\n${md5(body)}")
    }

    private fun sort(list: List<Item>, column: String, order: String): List<Item> {
        val sorted = when (column) {
            "create_time" -> list.sortedBy { it.created }
            "release_date" -> list.sortedBy { it.year }
            else -> list.sortedBy { it.title.lowercase() }
        }
        return if (order.equals("DESC", true)) sorted.reversed() else sorted
    }

    private fun page(list: List<Item>, query: JsonObject): Map<String, Any> {
        val size = query.get("page_size")?.asInt ?: 50
        val page = query.get("page")?.asInt ?: 1
        return mapOf("list" to list.drop((page - 1) * size).take(size).map(::card), "total" to list.size)
    }

    /**
     * Every video file counts as a fixed 60 seconds here, and a show or season as the sum of its
     * files, whatever the real running time; a real media server reports the length the file
     * actually holds, so durations, runtimes and bitrates derived from this are not those of the
     * media.
     */
    private fun durationOf(item: Item): Int = if (item.file.isFile) 60 else item.children.sumOf { durationOf(it) }
    /**
     * The resolution is read only from a 2160p, 1080p, 720p or 480p tag in the file name, and any
     * other name gives 1080p, rather than being taken from the video stream itself as a real media
     * server would.
     */
    private fun resolution(item: Item) = Regex("(2160|1080|720|480)p").find(item.file.name)?.value ?: "1080p"
    private fun bitrate(item: Item) = (item.file.length() * 8 / durationOf(item).coerceAtLeast(1)).toInt()
    private fun show(item: Item): Item = item.parent?.let(::show) ?: item

    private fun card(item: Item) = mapOf(
        "guid" to item.guid, "type" to item.type, "title" to item.title, "parent_guid" to (item.parent?.guid ?: item.library),
        "ancestor_name" to (libraries[item.library]?.first ?: ""), "tv_title" to show(item).title, "release_date" to item.year,
        "air_date" to item.year, "overview" to "", "duration" to durationOf(item), "runtime" to durationOf(item) / 60,
        "season_number" to (if (item.type == "Season") item.number else item.parent?.number ?: 0),
        "episode_number" to (if (item.type == "Episode") item.number else 0), "number_of_seasons" to item.children.size,
        "local_number_of_seasons" to item.children.size, "number_of_episodes" to item.children.size,
        "local_number_of_episodes" to item.children.size, "is_favorite" to if (item.favorite) 1 else 0,
        "watched" to if (item.watched) 1 else 0, "watched_ts" to item.ts, "ts" to item.ts, "status" to "", "lan" to "",
        "imdb_id" to "", "trim_id" to "", "single_child_guid" to "", "vote_average" to "0", "video_guid" to "v" + item.guid,
    )

    private fun detail(item: Item) = card(item) + mapOf(
        "is_watched" to if (item.watched) 1 else 0, "can_play" to if (item.file.isFile || item.children.isNotEmpty()) 1 else 0,
        "original_title" to item.title, "parent_title" to (item.parent?.title ?: ""), "play_error" to "",
        "play_item_guid" to (nextUp(item)?.guid ?: ""), "vote_average" to "0", "imdb_id" to null, "douban_id" to null,
    )

    private fun nextUp(item: Item): Item? = when (item.type) {
        "TV", "Season" -> item.children.flatMap { if (it.type == "Season") it.children else listOf(it) }.let { eps ->
            eps.firstOrNull { !it.watched } ?: eps.firstOrNull()
        }
        else -> item
    }

    private fun playInfo(item: Item): Map<String, Any?> {
        val next = nextUp(item) ?: item
        return mapOf("guid" to next.guid, "type" to item.type, "ts" to next.ts, "media_guid" to next.guid,
            "video_guid" to "v" + next.guid, "audio_guid" to "a" + next.guid, "subtitle_guid" to "",
            "parent_guid" to (next.parent?.guid ?: ""), "grand_guid" to (next.parent?.parent?.guid ?: ""),
            "item" to detail(item) + mapOf("season_number" to next.parent?.number, "episode_number" to next.number.takeIf { next != item },
                "genres" to emptyList<Int>(), "production_countries" to emptyList<String>()))
    }

    private fun actor(credit: Credit, order: Int, item: Item): Map<String, Any?> {
        val name = persons[credit.person]
        val department = mapOf("Actor" to "Acting", "Director" to "Directing").getOrDefault(credit.job, "Writing")
        return mapOf("person_guid" to credit.person, "name" to name, "original_name" to name, "role" to credit.role, "job" to credit.job,
            "department" to department, "known_for_department" to department, "order" to order, "item_guid" to item.guid,
            "also_know_as" to "", "biography" to "", "douban_id" to 0, "gender" to 0, "imdb_id" to "", "lan" to "",
            "profile_path" to null, "tmdb_id" to 0, "trim_id" to "")
    }

    private fun history(item: Item) = card(item) + mapOf("media_guid" to item.guid, "audio_guid" to "a" + item.guid,
        "subtitle_guid" to "", "sourceId" to "")

    fun streams(item: Item): Map<String, Any> {
        val f = item.file
        // The codec comes from the extension alone (webm gives vp9 and every other extension gives
        // h264), and frame rate, bit depth, audio channels and sample rate are fixed values; a
        // real media server reports what it finds in the file.
        val codec = if (f.extension.lowercase() == "webm") "vp9" else "h264"
        val height = resolution(item).removeSuffix("p").toInt()
        val nfo = File(f.parentFile, f.nameWithoutExtension + ".nfo").takeIf { it.isFile }?.readText().orEmpty()
        val audios = nfoAudios(nfo).map { (codec, language) -> codec to language.ifEmpty { "und" } }.ifEmpty { listOf("aac" to "und") }
        val subtitles = subtitlesBeside(f)
        return mapOf(
            "files" to listOf(mapOf("guid" to item.guid, "path" to f.absolutePath, "size" to f.length(), "can_play" to 1,
                "timestamp" to f.lastModified(), "create_time" to f.lastModified(), "type" to 0, "play_error" to "")),
            "video_streams" to listOf(mapOf("guid" to "v" + item.guid, "media_guid" to item.guid, "codec_name" to codec,
                "codec_type" to "video", "duration" to durationOf(item), "height" to height, "width" to height * 16 / 9,
                "resolution_type" to resolution(item), "color_range_type" to "SDR", "bps" to bitrate(item), "index" to 0,
                "profile" to "", "level" to "", "display_aspect_ratio" to "16:9", "avg_frame_rate" to "24", "bit_depth" to 8,
                "color_primaries" to "", "color_space" to "", "color_transfer" to "", "pix_fmt" to "", "refs" to 1, "title" to f.name)),
            // The first audio stream keeps the guid that play/info and play/list name.
            "audio_streams" to audios.mapIndexed { n, (codec, language) ->
                mapOf("guid" to "a" + item.guid + (if (n > 0) n else ""), "media_guid" to item.guid, "codec_name" to codec,
                "codec_type" to "audio", "channels" to 2, "channel_layout" to "stereo", "language" to language, "is_default" to if (n == 0) 1 else 0,
                "profile" to "", "sample_rate" to "48000", "bps" to 128000, "index" to 1 + n, "title" to "") },
            "subtitle_streams" to subtitles.mapIndexed { n, s ->
                val language = subtitleLanguage(f, s)
                mapOf("guid" to guidOf(s), "media_guid" to item.guid, "codec_name" to s.extension.lowercase(), "codec_type" to "subtitle",
                    "language" to language, "is_default" to 0, "is_external" to 1, "forced" to 0, "index" to 1 + audios.size + n, "title" to s.name)
            },
        )
    }

    private fun media(ex: HttpExchange, guid: String) {
        val file = items[guid]?.file?.takeIf { it.isFile } ?: return send(ex, 404, "text/plain", "not found".toByteArray())
        send(ex, 200, "application/octet-stream", file.readBytes())
    }

    private fun reply(ex: HttpExchange, code: Int, msg: String, data: Any?) =
        send(ex, 200, "application/json", gson.toJson(mapOf("code" to code, "msg" to msg, "data" to data)).toByteArray())

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
