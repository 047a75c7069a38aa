/*
 * Plays a 115 file: shows the loading dialog, gets a fresh access token, and requests the file's
 * download URL by its pc value. It then passes that URL to playVideoUrl tagged "drive115", with
 * the file name as the title.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.drive115.Drive115FileData
import com.pelnolor.afusekt.tools.Drive115Tools

suspend fun VideoBrowser.drive115PlayLoad(
    userKey: String,
    userId: String,
    selectFileData: Drive115FileData,
    selectPath: String
) {
    loadingDialog?.show()
    val drive115Tools = Drive115Tools.getInstance()
    val token = drive115Tools.getNewAccessToken(this, userKey, userId, false)
    val url = Drive115Tools.getInstance().getFileDownloadUrl(selectFileData.pc, token)
    // A null URL just closes the dialog and returns without a message.
    if (url == null) {
        loadingDialog?.dismiss()
        return
    }
    loadingDialog?.dismiss()
    val name = selectFileData.fn
    playVideoUrl(url, selectPath, name, "drive115", "")
}
