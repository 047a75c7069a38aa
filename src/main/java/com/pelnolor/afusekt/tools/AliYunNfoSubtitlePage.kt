/*
 * Waits half a second, then fetches the next listing page through getNfoContentChild, using the
 * previous page's next_marker and passing subtitleList along unchanged. A null result becomes an
 * empty list.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.AliYunDriveList
import com.pelnolor.afusekt.bean.SubtitleBean
import kotlinx.coroutines.delay

/** Wait 500 ms, then load the page after [aliYunDriveList] through getNfoContentChild. */
suspend fun loadNfoSubtitlePage(
    drive_id: String,
    token: String,
    aliYunDriveList: AliYunDriveList,
    orifileId: String,
    subtitleList: ArrayList<SubtitleBean>,
): List<SubtitleBean> {
    delay(500)
    val nextMarker = aliYunDriveList.next_marker
    return AliYunServiceTool.getNfoContentChild(
        drive_id,
        token,
        nextMarker,
        orifileId,
        subtitleList,
    ).orEmpty()
}
