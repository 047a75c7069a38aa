/*
 * Downloads a drive file into the app cache and returns the local File, or null on failure.
 * invokeSuspend has two states. State 0 returns a usable cached file early, looks up the source
 * token and asks getDownloadUrl for a URL, possibly suspending; state 1 resumes with that URL.
 * Both states then stream the body to disk with progress reports, and may send an ass or ssa file
 * for conversion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.mainView.activity.CoroutineContextFunction
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.io.use

/**
 * suspend 子函数 (下载文件)
 *
 * Drive123Tools.getFile 的 suspend lambda，
 * 下载到本地缓存，需要时把 ass/ssa 字幕转换后返回
 */
internal class GetFileLambda(
    val context: Context,
    val fileName: String,
    val subtitleMode: Boolean,
    val checkExisting: Boolean,
    val sourceId: String,
    val tools: Drive123Tools,
    val folderId: String,
    val callback: Any?,
    val progressListener: CoroutineContextFunction,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<File?>, Any?> {

    /**
     * Keeps the target file across the getDownloadUrl suspension, because the locals of
     * invokeSuspend are lost at that point.
     */
    var file: File? = null
    /**
     * 0 before the first run, 1 while waiting for the URL; any other value on resume throws.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GetFileLambda(
            context, fileName, subtitleMode,
            checkExisting, sourceId, tools, folderId, callback,
            progressListener, completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<File?>): Any? {
        return (create(p1, p2) as GetFileLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        val label = this.label
        val check = checkExisting
        val sub = subtitleMode
        val ctx = context
        val file: File
        var downloadUrl: Any? = null
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            file = this.file!!
            try {
                // A failed URL lookup deletes the cache file and yields null instead of
                // rethrowing.
                downloadUrl = result.getOrThrow()
            } catch (e: Exception) {
                file.delete()
                return null
            }
        } else {
            result.getOrThrow()
            val name = fileName
            // 检查文件是否存在
            file = File(
                NameTools.getCachePath(ctx),
                NameTools.getLocalFileName(name)
            )
            // 已存在且无需转换 ass/ssa 字幕时直接返回
            if (file.exists() && (!sub || !check ||
                (file.extension != "ass" && file.extension != "ssa"))) {
                // For example, an existing cache file ending in .ass is downloaded again when
                // subtitleMode and checkExisting are both true; with either flag false it is
                // returned as is.
                return file
            }
            try {
                // A missing source returns null before any network request.
                val source = AppDatabase.getDatabase(ctx)
                    .getVideoSourceDao()
                    .getSourceById(sourceId) ?: return null

                // 获取下载 URL
                this.file = file
                // Set before the call so that a resume lands in state 1 with the file at hand.
                this.label = 1
                downloadUrl = tools.getDownloadUrl(
                    ctx, folderId, source.token, this
                )
                // A suspension marker is passed up; the rest runs when the URL arrives.
                if (downloadUrl === singletons) return singletons
            } catch (e: Exception) {
                file.delete()
                return null
            }
        }

        return try {
            // A null URL or a cleared downloadEnabled flag returns null without touching the file.
            val url = (downloadUrl as String? ?: return null)
                .takeIf { Drive123Tools.downloadEnabled } ?: return null

            val response = OkHttpUtilForVideoDetail.getInstance().download(url)
            response.use {
                if (!response.isSuccessful) return null

                val body = response.body!!
                val buffer = ByteArray(8192)
                var bytesRead = 0L

                if (!file.exists()) file.createNewFile()

                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val total = body.contentLength()
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            // 下载被停止时删除未完成的文件
                            if (!Drive123Tools.downloadEnabled) {
                                file.delete()
                                return null
                            }
                            output.write(buffer, 0, read)
                            bytesRead += read
                            // total comes from contentLength, which is -1 when the length is
                            // unknown; after two full chunks, bytesRead is 16384.
                            progressListener.invoke(bytesRead, total)
                        }
                    }
                }

                // Only a non-empty file at the path that convertSubtitle returns counts as
                // success.
                if (sub && check && (file.extension == "ass" || file.extension == "ssa")) {
                    var ch = SpUtil.getInstance().getString(ctx, "account", "")
                    val utilForUser = OkHttpUtilForUser.getInstance()
                    ch = utilForUser.convertSubtitle(
                        ctx, file.path, Api.subtitleConvertUrl,
                        ch, SpUtil.getInstance().getString(ctx, "token", "")
                    )
                    val converted = java.io.File(ch)
                    return if (converted.exists() && converted.length() > 0L) converted else null
                }

                // An empty download gives null, but the file stays on disk.
                if (file.exists() && file.length() > 0L) file else null
            }
        } catch (e: Exception) {
            // Any exception, including a failed conversion, deletes the downloaded file and
            // returns null.
            file.delete()
            null
        }
    }
}
