/*
 * Waits 500 ms, then asks for the following listing page with the previous result's next_marker
 * and the same ids.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.AliYunDriveList
import kotlinx.coroutines.delay

internal suspend fun loadNextSubtitlePageAfterDelay(
    mpv: PlayViewMpv,
    fileId: String,
    parentFileId: String,
    result: AliYunDriveList,
    pFId: String
) {
    delay(500)
    PlayViewMpv.getSubtitleContentChild(
        mpv,
        fileId,
        parentFileId,
        result.next_marker,
        pFId
    )
}
