/*
 * Writes content as UTF-8 to fileName inside a MediaServerDetailCache folder under the activity's
 * cache directory, and creates the folder first if it is absent. A file with the same name is
 * overwritten, and write errors are printed rather than thrown.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.mainView.activity.MediaActivityDetail
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class MediaDetailCacheWriter(
    private val activity: MediaActivityDetail,
    private val fileName: String,
    private val content: String
) {
    operator fun invoke() {
        val localFile = File(activity.cacheDir, "MediaServerDetailCache")
        // The result of mkdirs is not checked, so a failed creation shows up as an IOException
        // from FileOutputStream below.
        if (!localFile.exists()) {
            localFile.mkdirs()
        }

        val returnFile = File(localFile, fileName)
        try {
            // use closes the stream even when write throws.
            FileOutputStream(returnFile).use { out ->
                out.write(content.toByteArray(Charsets.UTF_8))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
