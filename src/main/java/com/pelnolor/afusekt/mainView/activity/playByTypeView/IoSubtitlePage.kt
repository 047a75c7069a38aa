package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.AliYunDriveList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the delayed next-page request on the IO dispatcher, so both the 500 ms wait and the request
 * call happen off the caller's thread.
 */
internal suspend fun loadNextSubtitlePageOnIo(
    mpv: PlayViewMpv,
    fileId: String,
    parentFileId: String,
    result: AliYunDriveList,
    pFId: String
) {
    withContext(Dispatchers.IO) {
        loadNextSubtitlePageAfterDelay(
            mpv,
            fileId,
            parentFileId,
            result,
            pFId
        )
    }
}
