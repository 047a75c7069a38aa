/*
 * Stand-in for an AList server (the address the user types, 127.0.0.1:port): sign-in with the
 * user and password it is given (POST /api/auth/login; a wrong password gets AList's
 * "password is incorrect"), folder listing in pages (POST /api/fs/list, open to guests as AList
 * can be, or with the token from sign-in or the user's Basic credentials), one entry's detail with its raw_url (POST /api/fs/get;
 * a missing path gets "object not found"), and the files' bytes under the raw_url.
 */
package stubs.servers

import java.io.File
import java.util.UUID

class AListServer(root: File, private val user: String, private val password: String) : DriveFolderServer(root, "root") {
    private val tokens = HashSet<String>()

    private fun answer(code: Int, message: String, data: Any?) = mapOf("code" to code, "message" to message, "data" to data)

    private fun entry(f: File) = mapOf(
        "name" to f.name, "size" to (if (f.isFile) f.length() else 0L), "is_dir" to f.isDirectory,
        "modified" to "2024-01-01T00:00:00Z", "created" to "2024-01-01T00:00:00Z", "sign" to "", "thumb" to "",
        "type" to (if (f.isDirectory) 1 else 2),
    )

    override fun route(call: Call): Any? {
        val token = call.header("Authorization")
        val basic = "Basic " + java.util.Base64.getEncoder().encodeToString("$user:$password".toByteArray())
        if (token.isNotEmpty() && token !in tokens && token != basic && call.path != "/api/auth/login") return answer(401, "token is invalidated", null)
        return when (call.path) {
            "/api/auth/login" -> {
                val o = call.json
                if (o["username"]?.asString == user && o["password"]?.asString == password) {
                    answer(200, "success", mapOf("token" to UUID.randomUUID().toString().also { tokens.add(it) }))
                } else answer(400, "password is incorrect", null)
            }
            "/api/fs/list" -> {
                val dir = fileAt(call.json["path"]?.asString ?: "/")
                if (!dir.isDirectory) return answer(500, "object not found", null)
                val all = list(dir)
                val perPage = call.json["per_page"]?.asInt?.takeIf { it > 0 } ?: all.size.coerceAtLeast(1)
                val page = call.json["page"]?.asInt?.coerceAtLeast(1) ?: 1
                val content = all.drop((page - 1) * perPage).take(perPage).map { entry(it) }
                answer(200, "success", mapOf("content" to content, "total" to all.size, "readme" to "", "write" to false, "provider" to "Local"))
            }
            "/api/fs/get" -> {
                val f = fileAt(call.json["path"]?.asString ?: "/")
                if (!f.exists()) return answer(500, "object not found", null)
                answer(200, "success", entry(f) + mapOf("raw_url" to downloadUrl(f), "provider" to "Local"))
            }
            else -> null
        }
    }
}

/** Runs the stand-in: AListServer <folder> <user> <password>; prints its address. */
fun main(args: Array<String>) {
    val server = AListServer(File(args[0]), args[1], args[2]).start()
    println(server.address)
}
