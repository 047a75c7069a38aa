/*
 * Stand-in for the Trakt API as TraktTools calls it: the device sign-in (plain: a device code is
 * approved at once), token refresh, scrobble start/pause/stop, and the paused playbacks
 * (/sync/playback, listed and deleted). A scrobble below 80% leaves a paused playback, a stop at
 * 80% or more marks it watched (removes the playback and adds a history entry), as Trakt does.
 * State lives in memory for the life of the server.
 */
package stubs.servers

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Instant
import java.util.UUID

class TraktServer {
    class Scrobble(val action: String, val body: Map<*, *>)

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private val tokens = HashSet<String>()
    private val refreshTokens = HashSet<String>()
    private var nextId = 1
    /** Every scrobble received, in order (a test reads it while the server adds to it). */
    val scrobbles = java.util.concurrent.CopyOnWriteArrayList<Scrobble>()
    /** Paused playbacks by id, in the form /sync/playback lists them. */
    val playback = LinkedHashMap<String, Map<String, Any?>>()
    val history = ArrayList<Map<String, Any?>>()

    val baseUrl get() = "http://127.0.0.1:${http.address.port}"

    fun start(): TraktServer {
        http.createContext("/") { ex ->
            try {
                synchronized(this) { handle(ex) }
            } catch (e: Exception) {
                send(ex, 500, gson.toJson(mapOf("error" to e.toString())).toByteArray())
            }
        }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private fun newTokens(): Map<String, Any> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        tokens.add(access)
        refreshTokens.add(refresh)
        return mapOf("access_token" to access, "refresh_token" to refresh, "expires_in" to 7776000,
            "created_at" to Instant.now().epochSecond, "token_type" to "bearer", "scope" to "public")
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val body = if (ex.requestMethod == "POST") gson.fromJson(ex.requestBody.reader().readText(), Map::class.java) ?: emptyMap<Any, Any>()
        else emptyMap<Any, Any>()
        val authorized = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") in tokens
        when {
            path == "/oauth/device/code" -> json(ex, 200, mapOf("device_code" to UUID.randomUUID().toString(),
                "user_code" to "AFUSE123", "verification_url" to "$baseUrl/activate", "expires_in" to 600, "interval" to 1))
            path == "/oauth/device/token" -> json(ex, 200, newTokens())
            path == "/oauth/token" -> {
                if (body["refresh_token"] !in refreshTokens) return json(ex, 401,
                    mapOf("error" to "invalid_grant", "error_description" to "The refresh token is invalid."))
                refreshTokens.remove(body["refresh_token"])
                json(ex, 200, newTokens())
            }
            !authorized -> json(ex, 401, mapOf("error" to "unauthorized"))
            path.startsWith("/scrobble/") -> {
                val action = path.removePrefix("/scrobble/")
                scrobbles.add(Scrobble(action, body))
                val progress = (body["progress"] as? Number)?.toDouble() ?: 0.0
                val type = if (body["movie"] != null) "movie" else "episode"
                // One playback per movie or episode: the same ids and episode numbers replace it.
                val key = gson.toJson(listOf(body["movie"], (body["show"] as? Map<*, *>)?.get("ids"),
                    (body["episode"] as? Map<*, *>)?.let { listOf(it["season"], it["number"]) }))
                val old = playback.entries.firstOrNull { it.value["key"] == key }?.key
                if (old != null) playback.remove(old)
                val id = old ?: (nextId++).toString()
                val item = linkedMapOf<String, Any?>("id" to id, "progress" to progress, "paused_at" to Instant.now().toString(),
                    "type" to type, "movie" to body["movie"], "show" to body["show"], "episode" to body["episode"], "key" to key)
                if (action == "stop" && progress >= 80) history.add(item) else if (action != "start") playback[id] = item
                json(ex, 201, mapOf("id" to id.toLong(), "action" to if (action == "stop" && progress >= 80) "scrobble" else action,
                    "progress" to progress, "movie" to body["movie"], "show" to body["show"], "episode" to body["episode"]))
            }
            path == "/sync/playback" -> json(ex, 200, playback.values.map { it - "key" })
            path.startsWith("/sync/playback/") && ex.requestMethod == "DELETE" ->
                if (playback.remove(path.removePrefix("/sync/playback/")) != null) send(ex, 204, ByteArray(0))
                else json(ex, 404, mapOf("error" to "not found"))
            path == "/sync/history" -> json(ex, 200, history.map { it - "key" })
            else -> send(ex, 404, ByteArray(0))
        }
    }

    private fun json(ex: HttpExchange, status: Int, body: Any) = send(ex, status, gson.toJson(body).toByteArray())

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", "application/json")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }
}
