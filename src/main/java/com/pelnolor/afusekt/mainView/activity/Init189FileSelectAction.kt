/*
 * Loads data for a selected 189 drive file. It looks up the video source by key and calls the
 * browser's show hook on the main thread. Then it runs getAllData with the file id, the extracted
 * value and the joined path, and calls the finish hook at the end.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.drive189.FileListAOFile
import com.pelnolor.afusekt.tools.Drive189Tools
import com.pelnolor.afusekt.tools.VideoMetadataParser
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class Init189FileSelectAction(
    private val selectedFile: FileListAOFile,
    private val hostBrowser: VideoBrowser,
    private val fileKey: String,
    private val client: Drive189Client,
    private val selection: Any,
    private val basePath: String
) {
    suspend fun execute() {
        val fileId = selectedFile.id
        // With no matching source the method returns before the show hook runs.
        val videoSource = AppDatabase.getDatabase(hostBrowser.applicationContext).getVideoSourceDao().findById(fileKey) ?: return
        withContext(Dispatchers.Main) { hostBrowser.VideoBrowserInit189Select3Show() }
        // The last argument is basePath joined with the file name, e.g. "/tv" and "ep1" give
        // "/tv/ep1". The selection cast throws if selection is not a FileListAOFile.
        Drive189Tools.getInstance().getAllData(
            client, fileId, 1, videoSource,
            hostBrowser,
            VideoMetadataParser.extractTmdbId((selection as FileListAOFile).name),
            true,
            "$basePath/${selectedFile.name}"
        )
        withContext(Dispatchers.Main) { hostBrowser.VideoBrowserInit189Select3Finish() }
    }
}
