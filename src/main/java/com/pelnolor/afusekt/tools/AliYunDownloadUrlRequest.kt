/*
 * Posts the drive and file ids as JSON to the download-URL endpoint, parses the reply and returns
 * its url field; a non-success status returns null.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.AliYunDownloadInfo
import com.google.gson.GsonBuilder

/** Fetch the file-download URL for an AliYun file, or null if the request fails. */
fun requestDownloadUrl(driveId: String, fileId: String, authToken: String): String? {
    val body = mapOf("drive_id" to driveId, "file_id" to fileId)
    var response: okhttp3.Response? = null
    return try {
        response = OkHttpUtil.getInstance().postJson(
            Api.aliDownloadUrl,
            GsonBuilder().create().toJson(body),
            authToken,
        )
        if (response.isSuccessful) {
            GsonBuilder().create().fromJson(
                response.body.string(),
                AliYunDownloadInfo::class.java,
            )?.url
        } else null
    } finally {
        // Closes the response whether reading or parsing succeeds or throws; exceptions are not
        // caught, so they still reach the caller.
        response?.close()
    }
}
