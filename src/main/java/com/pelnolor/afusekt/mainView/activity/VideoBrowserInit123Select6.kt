/*
 * Refreshes one 123-drive folder. It loads the stored video source for sourceKey, shows a refresh
 * tip on the main thread, fetches the folder's data through Drive123Tools on the calling
 * coroutine, and then shows a success notice on the main thread.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.drive123.Drive123OldFileListDataFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoBrowser.VideoBrowserInit123Select6(
    fileItem: Drive123OldFileListDataFile,
    video: Drive123OldFileListDataFile,
    sourceKey: String,
    accountId: String,
    parentPath: String
) {
    val videoId = fileItem.fileID
    
    // Get VideoSource from database
    val videoSource = com.pelnolor.afusekt.AppDatabase.getDatabase(applicationContext)
        .getVideoSourceDao()
        .findById(sourceKey) ?: return
    
    // If no source matches sourceKey, the function has already returned, so no tip or success
    // notice appears.
    withContext(Dispatchers.Main) {
        Init123ShowRefreshTip(this@VideoBrowserInit123Select6).run()
    }
    
    // The folder is fetched by fileItem's ID, but the TMDB ID comes from video's file name. The
    // path joins parentPath and the folder name, so "/Movies" and "A" give "/Movies/A".
    com.pelnolor.afusekt.tools.Drive123Tools.getInstance().getAllDataOld(
        videoId, accountId, 1, videoSource, this@VideoBrowserInit123Select6,
        com.pelnolor.afusekt.tools.VideoMetadataParser.extractTmdbId(video.filename),
        true, "$parentPath/${fileItem.filename}")
    withContext(Dispatchers.Main) {
        Init123ShowRefreshSuccess(this@VideoBrowserInit123Select6).run()
    }
}
