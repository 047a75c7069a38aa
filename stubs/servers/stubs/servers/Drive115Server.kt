/*
 * Stand-in for the 115 drive open API and its token host (the settings afusekt.host.drive115 and
 * afusekt.host.drive115passport point the app at it): a refresh token is traded for an access
 * token (POST /open/refreshToken), and with that token a folder is listed in pages
 * (GET /open/ufile/files?cid=&limit=&offset=; an unknown token gets 115's
 * "access_token 校验失败"), one file is looked up (GET /open/folder/get_info?file_id=; a missing one
 * gets code 430004) and a file's download address is given for its pick code
 * (POST /open/ufile/downurl), over the folder the run gives it, whose top folder is cid "0".
 */
package stubs.servers

import java.io.File
import java.util.UUID

class Drive115Server(root: File) : DriveFolderServer(root, "0") {
    private val accessTokens = HashSet<String>()

    private fun pickCode(f: File) = "pc" + idOf(f)

    private fun entry(f: File) = mapOf(
        "fid" to idOf(f), "cid" to idOf(if (f.isDirectory) f else f.parentFile), "pid" to idOf(f.parentFile), "aid" to "1",
        "fn" to f.name, "fs" to (if (f.isFile) f.length() else 0L), "pc" to pickCode(f), "fc" to (if (f.isDirectory) "0" else "1"),
        "ico" to f.extension, "isv" to (if (f.isFile) "1" else "0"), "fl" to emptyList<Any>(), "path" to "",
    )

    override fun route(call: Call): Any? {
        if (call.path == "/open/refreshToken") {
            if (call.form["refresh_token"].isNullOrEmpty()) return mapOf("state" to 0, "code" to 40140116, "message" to "refresh token error")
            val access = UUID.randomUUID().toString().also { accessTokens.add(it) }
            return mapOf("state" to 1, "code" to 0, "message" to "", "data" to mapOf(
                "access_token" to access, "refresh_token" to UUID.randomUUID().toString(), "expires_in" to 7200))
        }
        if (call.header("Authorization").removePrefix("Bearer ") !in accessTokens) {
            return mapOf("state" to false, "code" to 40140125, "message" to "access_token 校验失败", "data" to emptyList<Any>())
        }
        return when (call.path) {
            "/open/ufile/files" -> {
                val dir = fileOf(call.query["cid"] ?: "0")?.takeIf { it.isDirectory }
                    ?: return mapOf("state" to false, "code" to 20130827, "message" to "folder not found", "data" to emptyList<Any>())
                val all = list(dir)
                val limit = call.query["limit"]?.toIntOrNull() ?: 50
                val offset = call.query["offset"]?.toIntOrNull() ?: 0
                var crumb: File? = dir
                val path = ArrayList<Map<String, Any>>()
                while (crumb != null && crumb.canonicalPath.startsWith(root.canonicalPath)) {
                    path.add(0, mapOf("name" to (if (idOf(crumb) == "0") "" else crumb.name), "cid" to idOf(crumb).toLong(), "aid" to "1", "pid" to ""))
                    crumb = crumb.parentFile
                }
                mapOf("state" to true, "code" to 0, "message" to "", "count" to all.size, "limit" to limit, "offset" to offset,
                    "cid" to idOf(dir), "path" to path, "data" to all.drop(offset).take(limit).map { entry(it) })
            }
            "/open/folder/get_info" -> fileOf(call.query["file_id"].orEmpty())?.let {
                mapOf("state" to true, "code" to 0, "message" to "", "data" to mapOf("file_id" to idOf(it), "file_name" to it.name,
                    "pick_code" to pickCode(it), "size" to it.length().toString(), "count" to 0, "folder_count" to 0))
            } ?: mapOf("state" to false, "code" to 430004, "message" to "file not found")
            "/open/ufile/downurl" -> {
                val code = call.form["pick_code"].orEmpty()
                val f = fileOf(code.removePrefix("pc"))?.takeIf { it.isFile }
                    ?: return mapOf("state" to false, "code" to 50003, "message" to "file not found", "data" to emptyMap<String, Any>())
                mapOf("state" to true, "code" to 0, "message" to "", "data" to mapOf(idOf(f) to mapOf("file_name" to f.name,
                    "file_size" to f.length(), "pick_code" to code, "sha1" to "", "url" to mapOf("url" to downloadUrl(f)))))
            }
            "/open/user/info" -> mapOf("state" to true, "code" to 0, "message" to "", "data" to mapOf("user_id" to "1", "user_name" to "user1"))
            else -> null
        }
    }
}

/** Runs the stand-in: Drive115Server <folder>; prints its address (for both 115 host settings). */
fun main(args: Array<String>) {
    println(Drive115Server(File(args[0])).start().address)
}
