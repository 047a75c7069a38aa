/*
 * Base of the drive stand-ins (AList, Aliyun drive open API, 115, 123, 189): one HTTP server on a
 * local port that lists and serves the folder the run gives it. Every file and folder gets a
 * numeric id on first sight (the folder itself is `rootId`), kept for the server's life, so ids
 * stay put when files are added or removed; GET /download/<id> serves a file's bytes (with Range).
 * Each subclass answers its drive's API paths in `route`.
 */
package stubs.servers

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.RandomAccessFile
import java.net.InetSocketAddress
import java.net.URLDecoder

abstract class DriveFolderServer(val root: File, private val rootId: String) {
    protected val gson = Gson()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val ids = LinkedHashMap<String, String>()
    private val files = HashMap<String, File>()
    val port get() = http.address.port
    val address get() = "http://127.0.0.1:$port"

    /** One request: method, path, query map, JSON (or form) body; the answer, or null for 404. */
    class Call(val exchange: HttpExchange, val method: String, val path: String, val query: Map<String, String>, val text: String) {
        val json: JsonObject by lazy { runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { JsonObject() } }
        val form: Map<String, String> get() = parse(text)
        fun header(name: String): String = exchange.requestHeaders.getFirst(name).orEmpty()
    }

    protected abstract fun route(call: Call): Any?

    fun start(): DriveFolderServer {
        http.createContext("/") { ex ->
            try {
                val q = parse(ex.requestURI.rawQuery.orEmpty())
                val call = Call(ex, ex.requestMethod, ex.requestURI.path, q, ex.requestBody.readBytes().toString(Charsets.UTF_8))
                if (call.path.startsWith("/download/")) serve(ex, fileOf(call.path.removePrefix("/download/"))) else {
                    val reply = route(call)
                    val bytes = (if (reply is String) reply else gson.toJson(reply)).toByteArray()
                    ex.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
                    ex.sendResponseHeaders(if (reply == null) 404 else 200, bytes.size.toLong())
                    ex.responseBody.use { it.write(bytes) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ex.sendResponseHeaders(500, -1)
            } finally {
                ex.close()
            }
        }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    /** The id of a file or folder under root (assigned on first sight). */
    fun idOf(file: File): String {
        if (file.canonicalPath == root.canonicalPath) return rootId
        val key = file.canonicalPath
        return ids.getOrPut(key) { (1000 + ids.size).toString() }.also { files[it] = file }
    }

    /** The file or folder with this id, or null when none is (still) there. */
    fun fileOf(id: String): File? = (if (id == rootId) root else files[id])?.takeIf { it.exists() }

    /** A folder's entries, folders first, each in name order. */
    fun list(dir: File): List<File> = dir.listFiles().orEmpty().sortedWith(compareBy({ !it.isDirectory }, { it.name }))

    /** The path of a file below root, as "/a/b.mkv". */
    fun pathOf(file: File): String = "/" + file.canonicalFile.relativeTo(root.canonicalFile).invariantSeparatorsPath

    /** The file at a "/a/b.mkv" path below root. */
    fun fileAt(path: String): File = File(root, path.trim('/'))

    fun downloadUrl(file: File) = "$address/download/${idOf(file)}"

    private fun serve(ex: HttpExchange, file: File?) {
        if (file == null || !file.isFile) {
            ex.sendResponseHeaders(404, -1)
            return
        }
        val length = file.length()
        val range = Regex("bytes=(\\d*)-(\\d*)").find(ex.requestHeaders.getFirst("Range").orEmpty())
        val from = range?.groupValues?.get(1)?.toLongOrNull() ?: 0L
        val to = range?.groupValues?.get(2)?.toLongOrNull()?.coerceAtMost(length - 1) ?: (length - 1)
        ex.responseHeaders.add("Accept-Ranges", "bytes")
        if (range != null) ex.responseHeaders.add("Content-Range", "bytes $from-$to/$length")
        ex.sendResponseHeaders(if (range != null) 206 else 200, if (length == 0L) -1 else to - from + 1)
        RandomAccessFile(file, "r").use { raf ->
            raf.seek(from)
            val buffer = ByteArray(8192)
            var left = to - from + 1
            ex.responseBody.use { out ->
                while (left > 0) {
                    val n = raf.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    left -= n
                }
            }
        }
    }

    companion object {
        fun parse(text: String): Map<String, String> = text.split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }
}
