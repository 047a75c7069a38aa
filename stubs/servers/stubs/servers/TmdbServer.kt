/*
 * Stand-in for the TMDB API (v3) and its image host, on one local port. It answers from the
 * catalogue file the run gives it: {"movies": [...], "tv": [...]}, each entry a title in TMDB's own
 * detail shape (a movie with casts, release_dates, external_ids, images; a show with credits,
 * content_ratings, external_ids, images and its seasons, each season with its episodes), "people"
 * (a person's detail, as person/{id} gives it), plus
 * "files": the file names the entry is known by (AiChatServer reads those). Searches match the
 * query against titles, lists and similar titles are drawn from the same entries, and images are
 * plain generated pictures, one colour per path.
 */
package stubs.servers

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO

class TmdbServer(catalogue: File) {
    val movies: List<JsonObject>
    val shows: List<JsonObject>
    val people: List<JsonObject>

    init {
        val root = JsonParser.parseString(catalogue.readText()).asJsonObject
        movies = root.getAsJsonArray("movies")?.map { it.asJsonObject }.orEmpty()
        shows = root.getAsJsonArray("tv")?.map { it.asJsonObject }.orEmpty()
        people = root.getAsJsonArray("people")?.map { it.asJsonObject }.orEmpty()
    }

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    val baseUrl get() = "http://127.0.0.1:${http.address.port}"

    fun start(): TmdbServer {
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

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        // The size segment (such as w500) is dropped, so every size gives the same 60 by 90
        // picture, unlike TMDB's image host, which serves the real image at the size asked for.
        if (path.startsWith("/t/p/")) return send(exchange, 200, "image/png", picture(path.substringAfter("/t/p/").substringAfter('/')))
        // No api_key or Authorization is checked, so every request is served, unlike TMDB, which
        // answers 401 without a valid key; the language parameter is ignored too, so text is never
        // localized as TMDB does.
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val parts = path.removePrefix("/3/").trim('/').split('/')
        val page = query["page"]?.toIntOrNull() ?: 1
        val body: JsonElement? = when {
            parts[0] == "search" -> when (parts.getOrNull(1)) {
                "movie" -> paged(search(movies, query["query"], query["year"]).map { summary(it, false) }, page)
                "tv" -> paged(search(shows, query["query"], query["first_air_date_year"]).map { summary(it, true) }, page)
                else -> paged(search(movies, query["query"], null).map { summary(it, false, true) } +
                        search(shows, query["query"], null).map { summary(it, true, true) }, page)
            }
            // The media type and time window in the path are ignored, so trending/movie/day also
            // lists shows, while TMDB lists only the type named in the path.
            parts[0] == "trending" -> paged(movies.map { summary(it, false, true) } + shows.map { summary(it, true, true) }, page)
            parts[0] == "genre" -> JsonObject().apply { add("genres", genres(if (parts.getOrNull(1) == "tv") shows else movies)) }
            parts[0] == "person" -> people.firstOrNull { it.get("id").asString == parts.getOrNull(1) }
            parts[0] == "movie" || parts[0] == "tv" -> title(parts, parts[0] == "tv", page, query["append_to_response"].orEmpty())
            else -> null
        }
        if (body == null) {
            val error = JsonObject().apply { addProperty("success", false); addProperty("status_code", 34); addProperty("status_message", "The resource you requested could not be found.") }
            return send(exchange, 404, "application/json", gson.toJson(error).toByteArray())
        }
        send(exchange, 200, "application/json", gson.toJson(body).toByteArray())
    }

    /** movie/{id}[/images|/similar|/credits], tv/{id}[/season/{n}|...], or a named list; a season has its credits only when appended. */
    private fun title(parts: List<String>, tv: Boolean, page: Int, append: String): JsonElement? {
        val all = if (tv) shows else movies
        val entry = all.firstOrNull { it.get("id").asString == parts.getOrNull(1) }
            ?: return if (parts.size == 2 && parts[1].any { !it.isDigit() }) paged(listed(all, parts[1], tv).map { summary(it, tv) }, page) else null
        return when (parts.getOrNull(2)) {
            null -> detail(entry, tv)
            "images" -> JsonObject().apply { add("id", entry.get("id")); add("logos", entry.getAsJsonObject("images")?.get("logos") ?: JsonArray()) }
            "similar", "recommendations" -> paged(all.filter { it !== entry && genreIds(it).intersect(genreIds(entry).toSet()).isNotEmpty() }.map { summary(it, tv) }, page)
            "credits" -> entry.get(if (tv) "credits" else "casts") ?: JsonObject()
            "season" -> entry.getAsJsonArray("seasons")?.map { it.asJsonObject }
                ?.firstOrNull { it.get("season_number").asInt == parts.getOrNull(3)?.toIntOrNull() }?.deepCopy()
                ?.apply { if ("credits" !in append.split(',')) remove("credits") }
            else -> null
        }
    }

    /** The whole entry without its file names; a show's seasons as the summary TMDB gives. */
    private fun detail(entry: JsonObject, tv: Boolean): JsonObject {
        val copy = entry.deepCopy().apply { remove("files") }
        if (tv) copy.add("seasons", JsonArray().apply {
            entry.getAsJsonArray("seasons")?.forEach { s ->
                add(s.asJsonObject.deepCopy().apply { addProperty("episode_count", getAsJsonArray("episodes")?.size() ?: 0); remove("episodes"); remove("credits") })
            }
        })
        return copy
    }

    private fun summary(entry: JsonObject, tv: Boolean, typed: Boolean = false) = JsonObject().apply {
        val keys = if (tv) listOf("id", "name", "original_name", "overview", "first_air_date", "poster_path", "backdrop_path", "vote_average", "vote_count", "popularity", "original_language")
        else listOf("id", "title", "original_title", "overview", "release_date", "poster_path", "backdrop_path", "vote_average", "vote_count", "popularity", "original_language")
        for (key in keys) entry.get(key)?.let { add(key, it) }
        add("genre_ids", JsonArray().apply { genreIds(entry).forEach { add(it) } })
        if (typed) addProperty("media_type", if (tv) "tv" else "movie")
    }

    private fun genreIds(entry: JsonObject) = entry.getAsJsonArray("genres")?.map { it.asJsonObject.get("id").asInt }.orEmpty()

    private fun genres(all: List<JsonObject>) = JsonArray().apply {
        all.flatMap { it.getAsJsonArray("genres")?.toList().orEmpty() }.distinctBy { it.asJsonObject.get("id").asInt }.forEach { add(it) }
    }

    /** Every word of the query (letters and digits) must appear in the title or the original title. */
    private fun search(all: List<JsonObject>, query: String?, year: String?): List<JsonObject> {
        val words = words(query.orEmpty())
        if (words.isEmpty()) return emptyList()
        return all.filter { entry ->
            val titles = listOf("title", "original_title", "name", "original_name").mapNotNull { entry.get(it)?.asString }.joinToString(" ")
            val date = (entry.get("release_date") ?: entry.get("first_air_date"))?.asString.orEmpty()
            words(titles).containsAll(words) && (year.isNullOrEmpty() || date.startsWith(year))
        }
    }

    private fun words(text: String) = text.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }

    private fun listed(all: List<JsonObject>, list: String, tv: Boolean): List<JsonObject> {
        fun num(e: JsonObject, key: String) = e.get(key)?.asDouble ?: 0.0
        val date = if (tv) "first_air_date" else "release_date"
        return when (list) {
            "popular" -> all.sortedByDescending { num(it, "popularity") }
            "top_rated" -> all.sortedByDescending { num(it, "vote_average") }
            "now_playing", "upcoming", "on_the_air", "airing_today" -> all.sortedByDescending { it.get(date)?.asString.orEmpty() }
            else -> emptyList()
        }
    }

    private fun paged(results: List<JsonObject>, page: Int) = JsonObject().apply {
        addProperty("page", page)
        add("results", JsonArray().apply { results.drop((page - 1) * 20).take(20).forEach { add(it) } })
        addProperty("total_pages", (results.size + 19) / 20)
        addProperty("total_results", results.size)
    }

    /** A small picture of one colour, taken from the image path. */
    private fun picture(path: String): ByteArray {
        val image = BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(path.hashCode() and 0xFFFFFF)
        g.fillRect(0, 0, 60, 90)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
