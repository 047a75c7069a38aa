/*
 * Stand-in for the AI scraping endpoint (an OpenAI-style chat completion, POST /chat/completions),
 * on one local port. It reads the file name the app sends as the user message and answers, as the
 * assistant message, the JSON metadata the app's prompt asks for (title, isTV, year, resolution,
 * seasonNumber, episodeNumber, tmdbId), taken from the entry of the TMDB catalogue whose "files"
 * hold that name; a name the catalogue does not know is answered from the name itself with no id.
 * A request without a bearer key is refused.
 */
package stubs.servers

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class AiChatServer(private val tmdb: TmdbServer) {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    val baseUrl get() = "http://127.0.0.1:${http.address.port}"
    /** The file names asked about, in order. */
    val asked = ArrayList<String>()

    fun start(): AiChatServer {
        http.createContext("/chat/completions") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                send(exchange, 500, e.toString())
            }
        }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        val auth = exchange.requestHeaders.getFirst("Authorization").orEmpty()
        if (exchange.requestMethod != "POST" || auth.removePrefix("Bearer ").isBlank()) return send(exchange, 401, "{\"error\":{\"message\":\"no key\"}}")
        val request = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
        val name = request.getAsJsonArray("messages").map { it.asJsonObject }
            .last { it.get("role").asString == "user" }.get("content").asString
        asked.add(name)
        val answer = JsonObject().apply {
            addProperty("id", "chatcmpl-${asked.size}")
            addProperty("object", "chat.completion")
            add("choices", gson.toJsonTree(listOf(mapOf("index" to 0, "finish_reason" to "stop",
                "message" to mapOf("role" to "assistant", "content" to gson.toJson(metadata(name)))))))
        }
        send(exchange, 200, gson.toJson(answer))
    }

    private fun metadata(path: String): Map<String, Any> {
        val file = path.substringAfterLast('/')
        val mark = Regex("[Ss](\\d{1,3})[Ee](\\d{1,4})").find(file)
        val movie = tmdb.movies.firstOrNull { knows(it, file) }
        val show = tmdb.shows.firstOrNull { knows(it, file) }
        val entry = movie ?: show
        val title = entry?.let { (it.get("title") ?: it.get("name")).asString } ?: file.substringBeforeLast('.')
        val date = entry?.let { (it.get("release_date") ?: it.get("first_air_date"))?.asString }.orEmpty()
        return mapOf(
            "title" to title,
            "isTV" to (show != null || (entry == null && mark != null)),
            "year" to date.take(4),
            "resolution" to (Regex("(?i)\\b(\\d{3,4}p|4k)\\b").find(file)?.value ?: ""),
            "seasonNumber" to (mark?.groupValues?.get(1)?.toInt() ?: 1),
            "episodeNumber" to (mark?.groupValues?.get(2)?.toInt() ?: 1),
            "tmdbId" to (entry?.get("id")?.asString ?: ""),
        )
    }

    private fun knows(entry: JsonObject, file: String) =
        entry.getAsJsonArray("files")?.any { it.asString.substringAfterLast('/') == file } == true

    private fun send(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
