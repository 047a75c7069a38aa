/*
 * Stand-in for the 189 cloud web API (the setting afusekt.host.drive189 points the app at it): with
 * the session key it is given (the sessionKey query the app's signed requests carry; another one
 * gets errorCode InvalidSessionKey) a folder is listed in pages
 * (GET /api/open/file/listFiles.action?folderId=&pageNum=&pageSize=), and a file's download
 * address (GET /api/open/file/getFileDownloadUrl.action?fileId=) and play address
 * (GET /api/portal/getNewVlcVideoPlayUrl.action?fileId=) are given. The folder the run gives it is
 * the top folder, id "-11".
 */
package stubs.servers

import java.io.File

class Drive189Server(root: File, private val sessionKey: String) : DriveFolderServer(root, "-11") {

    private fun entry(f: File): Map<String, Any?> = mapOf(
        "id" to idOf(f), "name" to f.name, "size" to (if (f.isFile) f.length() else null), "md5" to "",
        "createDate" to "2024-01-01 00:00:00", "lastOpTime" to "2024-01-01 00:00:00", "rev" to "1", "starLabel" to 0,
        "fileCata" to 1, "mediaType" to (if (f.isFile) 3 else null), "parentId" to idOf(f.parentFile),
        "fileCount" to (if (f.isDirectory) list(f).count { it.isFile } else null),
        "fileListSize" to (if (f.isDirectory) list(f).size else null),
    )

    override fun route(call: Call): Any? {
        if (call.query["sessionKey"] != sessionKey || call.header("Signature").isEmpty()) {
            return mapOf("res_code" to 1, "res_message" to "会话已过期", "errorCode" to "InvalidSessionKey", "errorMsg" to "InvalidSessionKey")
        }
        return when (call.path) {
            "/api/open/file/listFiles.action" -> {
                val dir = fileOf(call.query["folderId"] ?: "-11")?.takeIf { it.isDirectory }
                    ?: return mapOf("res_code" to 1, "res_message" to "文件夹不存在", "errorCode" to "FileNotFound")
                val all = list(dir)
                val size = call.query["pageSize"]?.toIntOrNull() ?: 100
                val page = all.drop(((call.query["pageNum"]?.toIntOrNull() ?: 1) - 1) * size).take(size)
                mapOf("res_code" to 0, "res_message" to "成功", "lastRev" to 1L, "fileListAO" to mapOf(
                    "count" to all.size, "fileListSize" to page.count { it.isFile },
                    "folderList" to page.filter { it.isDirectory }.map { entry(it) },
                    "fileList" to page.filter { it.isFile }.map { entry(it) }))
            }
            "/api/open/file/getFileDownloadUrl.action" -> fileOf(call.query["fileId"].orEmpty())?.takeIf { it.isFile }
                ?.let { mapOf("res_code" to 0, "res_message" to "成功", "fileDownloadUrl" to downloadUrl(it)) }
                ?: mapOf("res_code" to 1, "res_message" to "文件不存在")
            "/api/portal/getNewVlcVideoPlayUrl.action" -> fileOf(call.query["fileId"].orEmpty())?.takeIf { it.isFile }
                ?.let { mapOf("res_code" to 0, "res_message" to "成功", "normal" to mapOf("code" to 1, "message" to "", "url" to downloadUrl(it), "videoKbps" to 0)) }
                ?: mapOf("res_code" to 1, "res_message" to "文件不存在")
            else -> null
        }
    }
}

/** Runs the stand-in: Drive189Server <folder> <sessionKey>; prints its address. */
fun main(args: Array<String>) {
    println(Drive189Server(File(args[0]), args[1]).start().address)
}
