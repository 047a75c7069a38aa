/*
 * Lists a selected drive folder as a season under a stored video source, keeping the browser's
 * loading dialog shown on the main thread while the fetch runs.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.drive123.Drive123FileData
import com.pelnolor.afusekt.tools.Drive123Tools
import com.pelnolor.afusekt.tools.VideoMetadataParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileSelectAction(
    private val fileDataArg: Drive123FileData,
    private val browserArg: VideoBrowser,
    private val fileKey: String,
    private val dirPath: String,
    private val fileInfoArg: Drive123FileData,
    private val folderPath: String
) {
    suspend operator fun invoke() {
        val fileId = fileDataArg.fileId
        val db = AppDatabase.getDatabase(browserArg.applicationContext)
        // Ends before any dialog appears when no video source is stored under fileKey.
        val videoSource = db.getVideoSourceDao().findById(fileKey) ?: return
        withContext(Dispatchers.Main) {
            browserArg.loadingDialog.show()
        }
        // The folder's own id is the parent to list, the id comes from fileInfoArg's filename, and
        // perTitle joins paths, e.g. "Shows" and "S01" give "Shows/S01".
        Drive123Tools.getInstance().getAllData(
            fileParentId = fileId,
            type = dirPath,
            code = -1,
            info = videoSource,
            context = browserArg.applicationContext,
            tmdbId = VideoMetadataParser.extractTmdbId(fileInfoArg.filename),
            season = true,
            perTitle = folderPath + "/" + fileDataArg.filename
        )
        withContext(Dispatchers.Main) {
            browserArg.loadingDialog.dismiss()
        }
    }
}
