/*
 * Stand-in for the host the maker's version check points its versionUrl at: serves, by name, the files
 * of the folder the run gives it (the new version's package), and 404 for any other name.
 */
package stubs.servers

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class UpdateFileServer(private val folder: File) {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val baseUrl get() = "http://127.0.0.1:${http.address.port}"

    fun start(): UpdateFileServer {
        http.createContext("/") { ex ->
            val file = File(folder, ex.requestURI.path.substringAfterLast('/'))
            if (file.isFile) {
                ex.sendResponseHeaders(200, file.length())
                ex.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
            } else {
                ex.sendResponseHeaders(404, -1)
            }
            ex.close()
        }
        http.start()
        return this
    }

    fun stop() = http.stop(0)
}
