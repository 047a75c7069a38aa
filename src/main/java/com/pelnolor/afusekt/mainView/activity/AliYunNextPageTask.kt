/*
 * Fetches the next AliYun listing page: it takes the previous page's next_marker and repeats the
 * same drive and folder request through the browser.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.AliYunDriveList
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter

internal class AliYunNextPageTask(
    private val browser: VideoBrowser,
    private val driveId: String,
    private val parentFileId: String,
    private val list: AliYunDriveList,
    private val accessToken: String,
    private val adapter: FileSelectAdapter
) {
    fun execute() {
        val marker = list.next_marker
        browser.childFolderAliYunDrive(driveId, parentFileId, marker, accessToken, adapter)
    }
}
