/*
 * Fetches video info again for a chosen drive file, then reports completion on the main thread
 * through FileSelectImportDone.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.drive123.Drive123OldFileListDataFile
import com.pelnolor.afusekt.tools.VideoInfoGetUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileSelectImportAction(
    private val sourceFile: Drive123OldFileListDataFile,
    private val targetFile: Drive123OldFileListDataFile,
    private val browser: VideoBrowser,
    private val sourceKey: String,
    private val basePath: String
) {
    suspend operator fun invoke() {
        // The source's fileID goes with the target's name, size and parent, and etag and s3KeyFlag
        // join with "&&", e.g. "ab" and "1" give "ab&&1".
        VideoInfoGetUtil.getInstance().getVideoInfo(
            targetFile.filename,
            browser.applicationContext,
            "drive123",
            sourceKey,
            sourceFile.fileID,
            targetFile.size,
            targetFile.etag + "&&" + targetFile.s3KeyFlag,
            targetFile.parentFileId,
            replace = true,
            lastParentPath = basePath + "/" + sourceFile.filename
        )
        // The done step closes a dialog and shows a toast, so it runs on Main.
        withContext(Dispatchers.Main) {
            FileSelectImportDone(browser).invoke()
        }
    }
}
