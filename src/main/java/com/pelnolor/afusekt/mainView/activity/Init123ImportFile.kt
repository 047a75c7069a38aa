/*
 * Imports one 123 drive file into the video library through VideoInfoGetUtil, then shows an
 * import-success toast on the main dispatcher. fileData supplies the id, the trash flag and the
 * name used in the last-parent path. fileItem supplies the name, size, etag, key flag and parent
 * id.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.VideoInfoGetUtil

/**
 * 异步执行后台导入操作的内部类
 */
internal class Init123ImportFile(
    private val fileData: com.pelnolor.afusekt.bean.drive123.Drive123FileData,
    private val fileItem: com.pelnolor.afusekt.bean.drive123.Drive123FileData,
    private val browser: VideoBrowser,
    private val parentDir: String,
    private val basePath: String
) {
    suspend fun run() {
        val fileId = fileData.fileId
        val trashed = fileData.trashed
        // A trashed value of 1 ends the task before any import, with no toast shown.
        if (trashed == 1) {
            return
        }
        val getInstance = VideoInfoGetUtil.getInstance()
        val filename = fileItem.filename
        val applicationContext = browser.applicationContext
        val filesize = fileItem.size
        val etag = fileItem.etag
        val s3KeyFlag = fileItem.s3KeyFlag
        // Joins etag and s3KeyFlag with "&&" into one key; for example, etag "ab12" and flag "x"
        // give "ab12&&x".
        val etagKey = "$etag&&$s3KeyFlag"
        val parentFileId = fileItem.parentFileId
        val dataSourceId = fileData.filename
        // For example, basePath "/movies" and filename "a.mkv" give "/movies/a.mkv".
        val result = "$basePath/$dataSourceId"
        // the parameter after parentFileId keeps its default value
        getInstance.getVideoInfo(
            filename,
            applicationContext,
            "drive123",
            parentDir,
            fileId,
            filesize,
            etagKey,
            parentFileId,
            replace = true,
            lastParentPath = result
        )

        val mainClient = kotlinx.coroutines.Dispatchers.Main
        // This step runs only if getVideoInfo returns normally; it also dismisses the loading
        // dialog.
        kotlinx.coroutines.withContext(mainClient) {
            Init123ShowImportSuccess(browser).run()
        }
    }
}
