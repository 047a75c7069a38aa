/*
 * Stand-in for the Aliyun drive open API (the host setting afusekt.host.aliyun points the app at
 * it): drive info (user/getDriveInfo), folder listing in pages with a marker (openFile/list), one
 * file's detail (openFile/get; a missing id gets code NotFound.File), its download address
 * (openFile/getDownloadUrl) and its preview play address (openFile/getVideoPreviewPlayInfo), over
 * the folder the run gives it as the drive `driveId`, whose top folder is "root". The access token
 * comes from the maker's server, which this stand-in is not: any Authorization is taken.
 */
package stubs.servers

import java.io.File

class AliyunDriveServer(root: File, val driveId: String = "drive1") : DriveFolderServer(root, "root") {

    private fun item(f: File) = mapOf(
        "drive_id" to driveId, "file_id" to idOf(f), "parent_file_id" to idOf(f.parentFile), "name" to f.name,
        "type" to (if (f.isDirectory) "folder" else "file"), "file_extension" to f.extension, "size" to (if (f.isFile) f.length() else 0L),
        "updated_at" to "2024-01-01T00:00:00.000Z", "trashed" to false,
    )

    private fun notFound() = mapOf("code" to "NotFound.File", "message" to "The resource file cannot be found.")

    override fun route(call: Call): Any? {
        val fileId = call.json["file_id"]?.asString.orEmpty()
        return when (call.path) {
            "/adrive/v1.0/user/getDriveInfo" -> mapOf(
                "user_id" to "user1", "name" to "user1", "nick_name" to "user1", "user_name" to "user1", "avatar" to "",
                "default_drive_id" to driveId, "resource_drive_id" to driveId, "backup_drive_id" to driveId, "album_drive_id" to "",
            )
            "/adrive/v1.0/openFile/list" -> {
                val dir = fileOf(call.json["parent_file_id"]?.asString ?: "root")?.takeIf { it.isDirectory } ?: return notFound()
                val all = list(dir)
                val from = call.json["marker"]?.asString?.toIntOrNull() ?: 0
                val limit = call.json["limit"]?.asInt?.takeIf { it > 0 } ?: 100
                val next = if (from + limit < all.size) (from + limit).toString() else ""
                mapOf("items" to all.drop(from).take(limit).map { item(it) }, "next_marker" to next)
            }
            "/adrive/v1.0/openFile/get" -> fileOf(fileId)?.let { item(it) } ?: notFound()
            "/adrive/v1.0/openFile/getDownloadUrl" -> fileOf(fileId)?.takeIf { it.isFile }?.let {
                mapOf("file_id" to fileId, "url" to downloadUrl(it), "expiration" to "2099-01-01T00:00:00.000Z", "method" to "GET",
                    "size" to it.length(), "content_hash" to "", "content_hash_name" to "sha1")
            } ?: notFound()
            "/adrive/v1.0/openFile/getVideoPreviewPlayInfo" -> fileOf(fileId)?.takeIf { it.isFile }?.let {
                mapOf("drive_id" to driveId, "file_id" to fileId, "video_preview_play_info" to mapOf(
                    "category" to "live_transcoding", "meta" to mapOf<String, Any>(),
                    "live_transcoding_task_list" to listOf(mapOf("template_id" to "FHD", "template_width" to 1920,
                        "template_height" to 1080, "status" to "finished", "url" to downloadUrl(it))),
                ))
            } ?: notFound()
            else -> null
        }
    }
}

/** Runs the stand-in: AliyunDriveServer <folder>; prints its address (for afusekt.host.aliyun). */
fun main(args: Array<String>) {
    println(AliyunDriveServer(File(args[0])).start().address)
}
