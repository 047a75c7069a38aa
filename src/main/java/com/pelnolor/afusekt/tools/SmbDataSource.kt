/*
 * Streams one SMB file into Media3 playback. open builds a new jcifs context with SMB2 and SMB3
 * enabled and DFS turned off, and binds the ip, username and password as NTLM credentials. It then
 * opens the file's stream and skips to the requested position. read serves bytes while counting
 * down the remaining length, and close releases the stream, the file and the context. open must
 * run before read, because read dereferences the stream with !!.
 */
package com.pelnolor.afusekt.tools

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import jcifs.config.PropertyConfiguration
import jcifs.context.BaseContext
import jcifs.smb.NtlmPasswordAuthenticator
import jcifs.smb.SmbFile
import java.io.InputStream
import java.util.Properties

@UnstableApi
class SmbDataSource(
    val ip: String, val username: String, val password: String
) : DataSource {
    private var smbFile: SmbFile? = null
    private var inputStream: InputStream? = null
    private var bytesRemaining: Long = 0
    private var context: BaseContext? = null

    override fun addTransferListener(transferListener: TransferListener) {
        TODO("Not yet implemented")
    }

    override fun open(dataSpec: DataSpec): Long {
        val uriPath = dataSpec.uri.toString()
        val config = Properties().apply {
            setProperty("jcifs.smb.client.enableSMB3", "true")
            setProperty("jcifs.smb.client.enableSMB2", "true")  // 启用 SMB2
            setProperty("jcifs.smb.client.dfs.disabled", "true")  // 禁用 DFS
        }
        val baseContext = BaseContext(PropertyConfiguration(config))
        context = baseContext
        val auth = NtlmPasswordAuthenticator(ip, username, password)
        val authenticatedContext = baseContext.withCredentials(auth)
        smbFile = SmbFile(uriPath, authenticatedContext)
        inputStream = smbFile?.inputStream
        // Positioning works by skipping bytes from the start of the file. The remaining count is
        // the spec's length when it is set, otherwise the file size minus the position: a
        // 1000-byte file opened at 400 leaves 600.
        inputStream?.skip(dataSpec.position)
        // 获取文件大小
        bytesRemaining = if (dataSpec.length != C.LENGTH_UNSET.toLong()) dataSpec.length
        else smbFile!!.contentLengthLong - dataSpec.position
        return bytesRemaining // 返回可读取的长度
    }

    override fun getUri(): Uri? {
        return smbFile?.canonicalPath?.let { Uri.parse(it) }
    }

    override fun close() {
        inputStream?.close()
        inputStream = null
        smbFile = null
        context?.close()
        context = null
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // Stops once the counted length has been served, even if the file holds more bytes.
        if (bytesRemaining == 0L) return C.RESULT_END_OF_INPUT

        val bytesRead = inputStream!!.read(buffer, offset, length)
        if (bytesRead == -1) return C.RESULT_END_OF_INPUT

        bytesRemaining -= bytesRead
        return bytesRead
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return emptyMap()
    }
}
