/*
 * Stand-in for the OpenSubtitles REST API v1 (login, subtitles search, download) as
 * OpenSubtitleTools calls it. Sign-in is plain: the one account it is given gets a token. Subtitles
 * come from the folder the run gives it: <dir>/<imdb or tmdb id>/<language>/<file>; a file name
 * with S<season>E<episode> belongs to that episode. A download link serves the file itself.
 */
package stubs.servers

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class OpenSubtitlesServer(private val subtitleDir: File, private val username: String, private val password: String) {
    class Subtitle(val fileId: Int, val videoId: String, val language: String, val file: File) {
        private val mark = Regex("[Ss](\\d+)[Ee](\\d+)").find(file.name)
        val season = mark?.groupValues?.get(1)?.toInt()
        val episode = mark?.groupValues?.get(2)?.toInt()
    }

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    val subtitles = ArrayList<Subtitle>()
    val tokens = HashSet<String>()
    /** File ids the app downloaded, in order. */
    val downloads = ArrayList<Int>()

    val baseUrl get() = "http://127.0.0.1:${http.address.port}"

    fun start(): OpenSubtitlesServer {
        var nextId = 1000
        subtitleDir.listFiles { f -> f.isDirectory }.orEmpty().sortedBy { it.name }.forEach { id ->
            id.listFiles { f -> f.isDirectory }.orEmpty().sortedBy { it.name }.forEach { lang ->
                lang.listFiles { f -> f.isFile }.orEmpty().sortedBy { it.name }.forEach {
                    subtitles.add(Subtitle(nextId++, id.name, lang.name, it))
                }
            }
        }
        http.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                send(ex, 500, "application/json", gson.toJson(mapOf("message" to e.toString())).toByteArray())
            }
        }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        // Only the bearer token in Authorization is checked. The Api-Key header, which the real
        // API requires on every request, is never read here, so a request without it still
        // succeeds.
        val authorized = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") in tokens
        when {
            path == "/api/v1/login" && ex.requestMethod == "POST" -> {
                val body = gson.fromJson(ex.requestBody.reader().readText(), Map::class.java)
                if (body["username"] != username || body["password"] != password) {
                    return json(ex, 401, mapOf("message" to "Error, invalid username/password", "status" to 401))
                }
                val token = UUID.randomUUID().toString()
                synchronized(tokens) { tokens.add(token) }
                json(ex, 200, mapOf("token" to token, "status" to 200, "base_url" to baseUrl,
                    "user" to mapOf("allowed_downloads" to 100, "level" to "Sub leecher", "username" to username)))
            }
            path == "/api/v1/subtitles" -> {
                val q = query(ex.requestURI.rawQuery)
                val id = q["imdb_id"]?.let { "tt" + it.removePrefix("tt") } ?: q["tmdb_id"]
                val languages = q["languages"]?.lowercase()?.split(",")
                val found = subtitles.filter { s ->
                    (if (id != null) s.videoId == id || s.videoId == id.removePrefix("tt") else
                        s.file.name.contains(q["query"].orEmpty(), true)) &&
                        (languages == null || s.language.lowercase() in languages) &&
                        (q["season_number"] == null || s.season == q["season_number"]?.toInt()) &&
                        (q["episode_number"] == null || s.episode == q["episode_number"]?.toInt())
                }
                // Every match is returned as page 1 of 1, whatever page the query asks for,
                // whereas the real API splits results over pages.
                json(ex, 200, mapOf("total_count" to found.size, "total_pages" to 1, "page" to 1, "per_page" to 50,
                    "data" to found.map { s ->
                        mapOf("id" to s.fileId.toString(), "type" to "subtitle", "attributes" to mapOf(
                            "language" to s.language, "release" to s.file.nameWithoutExtension, "download_count" to 0,
                            "files" to listOf(mapOf("file_id" to s.fileId, "file_name" to s.file.name, "cd_number" to 1))))
                    }))
            }
            path == "/api/v1/download" && ex.requestMethod == "POST" -> {
                if (!authorized) return json(ex, 401, mapOf("message" to "You must be logged in", "status" to 401))
                val body = gson.fromJson(ex.requestBody.reader().readText(), Map::class.java)
                val fileId = (body["file_id"] as? Number)?.toInt()
                val s = subtitles.firstOrNull { it.fileId == fileId }
                    ?: return json(ex, 404, mapOf("message" to "Invalid file_id", "status" to 404))
                synchronized(downloads) { downloads.add(s.fileId) }
                // The count is shared by all tokens and never stops a download. Remaining drops
                // below zero after 100 downloads, whereas the real API refuses downloads once the
                // quota is spent.
                json(ex, 200, mapOf("link" to "$baseUrl/download/${s.fileId}/${s.file.name}", "file_name" to s.file.name,
                    "requests" to downloads.size, "remaining" to 100 - downloads.size, "message" to "",
                    "reset_time" to "", "reset_time_utc" to ""))
            }
            path.startsWith("/download/") -> {
                val fileId = path.removePrefix("/download/").substringBefore("/").toIntOrNull()
                val s = subtitles.firstOrNull { it.fileId == fileId } ?: return send(ex, 404, "text/plain", ByteArray(0))
                send(ex, 200, "application/octet-stream", s.file.readBytes())
            }
            else -> send(ex, 404, "text/plain", ByteArray(0))
        }
    }

    private fun query(raw: String?) = raw.orEmpty().split("&").filter { it.contains("=") }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun json(ex: HttpExchange, status: Int, body: Any) = send(ex, status, "application/json", gson.toJson(body).toByteArray())

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }
}
