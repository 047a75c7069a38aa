/*
 * Stand-in for the 123 drive (the settings afusekt.host.drive123open, afusekt.host.drive123 and
 * afusekt.host.drive123login point the app's open-API, web and login hosts at it): sign-in with the
 * account it is given (POST /api/user/sign_in), and with the token it issued or the one it is given
 * a folder is listed (open API GET /api/v2/file/list?parentFileId=&lastFileId=; web GET
 * /api/file/list/new?parentFileId=&next=<page>&limit=), files are looked up by id
 * (POST /api/v1/file/infos), their download address given (GET /api/v1/file/download_info?fileId=)
 * and the user checked (GET /api/v1/user/info); any other token gets code 401. The folder the run
 * gives it is the top folder, id "0".
 */
package stubs.servers

import java.io.File
import java.util.UUID

class Drive123Server(root: File, private val account: String, private val password: String, token: String) : DriveFolderServer(root, "0") {
    private val tokens = hashSetOf(token)

    private fun entry(f: File) = mapOf(
        "fileId" to idOf(f).toLong(), "fileID" to idOf(f), "filename" to f.name, "type" to (if (f.isDirectory) 1 else 0),
        "size" to (if (f.isFile) f.length() else 0L), "etag" to "e" + idOf(f), "s3KeyFlag" to "s" + idOf(f),
        "parentFileId" to idOf(f.parentFile).toLong(), "trashed" to 0, "status" to 0, "category" to 0, "punishFlag" to 0,
        "storageNode" to "", "createAt" to "2024-01-01 00:00:00", "updateAt" to "2024-01-01 00:00:00",
    )

    private fun answer(code: Int, message: String, data: Any?) = mapOf("code" to code, "message" to message, "data" to data)

    override fun route(call: Call): Any? {
        if (call.path == "/api/user/sign_in") {
            return if (call.json["passport"]?.asString == account && call.json["password"]?.asString == password) {
                answer(200, "success", mapOf("token" to UUID.randomUUID().toString().also { tokens.add(it) },
                    "expire" to "2099-01-01T00:00:00+08:00", "login_type" to 0, "refresh_token_expire_time" to 0L))
            } else answer(401, "账号或密码错误", null)
        }
        if (call.header("Authorization").removePrefix("Bearer ") !in tokens) return answer(401, "token is expired", null)
        return when (call.path) {
            "/api/v2/file/list" -> {
                val dir = fileOf(call.query["parentFileId"] ?: "0")?.takeIf { it.isDirectory } ?: return answer(1, "folder not found", null)
                answer(0, "ok", mapOf("lastFileId" to -1, "fileList" to list(dir).map { entry(it) }))
            }
            "/api/file/list/new" -> {
                val dir = fileOf(call.query["parentFileId"] ?: "0")?.takeIf { it.isDirectory } ?: return answer(1, "folder not found", null)
                val all = list(dir)
                val limit = call.query["limit"]?.toIntOrNull() ?: 100
                val page = call.query["next"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
                answer(0, "ok", mapOf("total" to all.size, "fileList" to all.drop((page - 1) * limit).take(limit).map { entry(it) }))
            }
            "/api/v1/file/infos" -> {
                val found = call.json["fileIds"]?.asJsonArray?.mapNotNull { fileOf(it.asString) }.orEmpty()
                answer(0, "ok", mapOf("fileList" to found.map { entry(it) }))
            }
            "/api/v1/file/download_info" -> fileOf(call.query["fileId"].orEmpty())?.takeIf { it.isFile }
                ?.let { answer(0, "ok", mapOf("downloadUrl" to downloadUrl(it))) } ?: answer(5066, "file not found", null)
            "/api/v1/user/info" -> answer(0, "ok", mapOf("uid" to 1, "nickname" to account))
            else -> null
        }
    }
}

/** Runs the stand-in: Drive123Server <folder> <account> <password> <token>; prints its address. */
fun main(args: Array<String>) {
    println(Drive123Server(File(args[0]), args[1], args[2], args[3]).start().address)
}
