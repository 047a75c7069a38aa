/*
 * Stand-in for a dandanplay-style danmaku API (the /api/v2 search, match, bangumi and comment
 * endpoints DandanTool calls). It answers from the folder the run gives it: each folder at the top
 * is an anime titled by its name; inside, <n>.xml holds episode n's comments as a Bilibili danmaku
 * XML file (<d p="time,mode,size,color,stamp,pool,user,row">text</d>), and a folder holding
 * movie.xml is a movie. Episode ids are animeId * 10000 + episode number, as the real API forms them.
 */
package stubs.servers

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class DanmakuServer(private val dataDir: File) {
    class Episode(val episodeId: Long, val number: Int, val title: String, val file: File)
    class Anime(val animeId: Int, val title: String, val type: String, val episodes: List<Episode>)

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    val animes = ArrayList<Anime>()
    /** The paths asked for, in order, so a run can see what the app requested. */
    val requests = ArrayList<String>()

    val baseUrl get() = "http://127.0.0.1:${http.address.port}"

    fun start(): DanmakuServer {
        dataDir.listFiles { f -> f.isDirectory }.orEmpty().sortedBy { it.name }.forEachIndexed { i, dir ->
            val animeId = i + 1
            val movie = File(dir, "movie.xml")
            val episodes = if (movie.isFile) listOf(Episode(animeId * 10000L + 1, 1, dir.name, movie))
            else dir.listFiles { f -> f.extension == "xml" && f.nameWithoutExtension.toIntOrNull() != null }.orEmpty()
                .map { val n = it.nameWithoutExtension.toInt(); Episode(animeId * 10000L + n, n, "第${n}话", it) }
                .sortedBy { it.number }
            animes.add(Anime(animeId, dir.name, if (movie.isFile) "movie" else "tvseries", episodes))
        }
        http.createContext("/") { ex ->
            try {
                synchronized(requests) { requests.add(ex.requestURI.toString()) }
                handle(ex)
            } catch (e: Exception) {
                send(ex, 500, e.toString().toByteArray())
            }
        }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = query(ex.requestURI.rawQuery)
        when {
            path == "/api/v2/search/episodes" -> {
                val episode = query["episode"].orEmpty()
                val found = find(query["anime"].orEmpty()).map { a ->
                    val eps = if (episode == "movie" || episode.isEmpty()) a.episodes
                    else a.episodes.filter { it.number.toString() == episode }
                    mapOf("animeId" to a.animeId, "animeTitle" to a.title, "type" to a.type,
                        "typeDescription" to a.type, "episodes" to eps.map { episodeJson(it) })
                }.filter { (it["episodes"] as List<*>).isNotEmpty() }
                json(ex, mapOf("success" to true, "errorCode" to 0, "errorMessage" to "", "hasMore" to false, "animes" to found))
            }
            path == "/api/v2/match" && ex.requestMethod == "POST" -> {
                // The real match API also takes the file's hash, size and match mode; this stub
                // reads only fileName, matches its title as a case-insensitive substring, and
                // takes the episode number from an ".SxxEyy" ending with the season ignored.
                val body = gson.fromJson(ex.requestBody.reader().readText(), Map::class.java)
                val fileName = body["fileName"]?.toString().orEmpty()
                val mark = Regex("(.*)\\.S(\\d+)E(\\d+)$").find(fileName)
                val title = mark?.groupValues?.get(1) ?: fileName
                val number = mark?.groupValues?.get(3)?.toInt()
                val matches = find(title).flatMap { a ->
                    a.episodes.filter { number == null || it.number == number }.map { e ->
                        mapOf("episodeId" to e.episodeId.toString(), "animeId" to a.animeId, "animeTitle" to a.title,
                            "episodeTitle" to e.title, "type" to a.type, "typeDescription" to a.type, "shift" to 0)
                    }
                }
                json(ex, mapOf("success" to true, "errorCode" to 0, "errorMessage" to "",
                    "isMatched" to (matches.size == 1), "matches" to matches))
            }
            path.startsWith("/api/v2/comment/") -> {
                // Query options that the real comment API takes, such as withRelated and
                // chConvert, are not read here; the comments come only from the episode's own XML
                // file.
                val id = path.removePrefix("/api/v2/comment/").toLongOrNull()
                val episode = animes.flatMap { it.episodes }.firstOrNull { it.episodeId == id }
                val comments = episode?.let { comments(it.file) }.orEmpty()
                json(ex, mapOf("count" to comments.size, "comments" to comments))
            }
            path == "/api/v2/search/anime" -> {
                val found = find(query["keyword"].orEmpty()).map { a ->
                    mapOf("animeId" to a.animeId.toString(), "bangumiId" to a.animeId.toString(), "animeTitle" to a.title,
                        "type" to a.type, "typeDescription" to a.type, "imageUrl" to "", "startDate" to "",
                        "episodeCount" to a.episodes.size, "rating" to 0.0, "isFavorited" to false)
                }
                json(ex, mapOf("success" to true, "errorCode" to 0, "errorMessage" to "", "animes" to found))
            }
            path.startsWith("/api/v2/bangumi/") -> {
                val id = path.removePrefix("/api/v2/bangumi/").toIntOrNull()
                val a = animes.firstOrNull { it.animeId == id }
                    ?: return json(ex, mapOf("success" to false, "errorCode" to 404, "errorMessage" to "not found", "bangumi" to null))
                json(ex, mapOf("success" to true, "errorCode" to 0, "errorMessage" to "", "bangumi" to mapOf(
                    "animeId" to a.animeId, "bangumiId" to a.animeId.toString(), "animeTitle" to a.title, "type" to a.type,
                    "typeDescription" to a.type, "episodes" to a.episodes.map { episodeJson(it) })))
            }
            else -> send(ex, 404, ByteArray(0))
        }
    }

    private fun find(keyword: String) = animes.filter { keyword.isNotEmpty() && it.title.contains(keyword, true) }

    private fun episodeJson(e: Episode) = mapOf("episodeId" to e.episodeId.toString(), "episodeTitle" to e.title,
        "episodeNumber" to e.number.toString(), "airDate" to "")

    /** A Bilibili XML file's comments in the API's form: p = "time,mode,color,user". */
    private fun comments(file: File) = Regex("<d p=\"([^\"]*)\">([^<]*)</d>").findAll(file.readText()).mapIndexed { i, m ->
        val p = m.groupValues[1].split(",")
        mapOf("cid" to i + 1, "p" to listOf(p[0], p.getOrElse(1) { "1" }, p.getOrElse(3) { "16777215" }, p.getOrElse(6) { "0" })
            .joinToString(","), "m" to m.groupValues[2])
    }.toList()

    private fun query(raw: String?) = raw.orEmpty().split("&").filter { it.contains("=") }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun json(ex: HttpExchange, body: Any) = send(ex, 200, gson.toJson(body).toByteArray())

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", "application/json")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }
}
