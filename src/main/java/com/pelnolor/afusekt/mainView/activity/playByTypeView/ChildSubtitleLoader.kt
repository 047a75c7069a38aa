/*
 * Waits 500 ms on the IO dispatcher, then asks PlayViewExo2 to list the next page of the folder,
 * passing the listing's next_marker in place of the first call's empty marker.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.AliYunDriveList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun loadChildSubtitles(
    playView: PlayViewExo2,
    path: String,
    parentFileId: String?,
    fileList: AliYunDriveList,
    name: String,
) {
    withContext(Dispatchers.IO) {
        delay(500)
        PlayViewExo2.getSubtitleContentChild(
            playView,
            path,
            parentFileId,
            fileList.next_marker,
            name,
        )
    }
}
