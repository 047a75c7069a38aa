/*
 * Starts a subtitle download when a SubtitleFile is picked: it shows the loading dialog, reads the
 * stored subtitle token, and launches the download in the lifecycle scope, with ActionDispatcher
 * handling the result for path and onDownloaded.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleCoroutineScope

import com.pelnolor.afusekt.bean.SubtitleFile
import com.pelnolor.afusekt.mainView.fragments.homeFragments.ActionDispatcher
import kotlinx.coroutines.launch

class SubtitleFileDownloadAction(private val loadingDialog: AlertDialog?, private val context: Context, private val dialog: AlertDialog, private val scope: LifecycleCoroutineScope, private val path: String, private val onDownloaded: (String) -> Unit): (SubtitleFile) -> Unit {
    override fun invoke(item: SubtitleFile) {
        loadingDialog?.show()
        val fileId = item.file_id
        // The loading dialog is shown before the token check, so the empty-token branch has to
        // dismiss it itself.
        val callback = ActionDispatcher(path, context, onDownloaded)
        val token = ActivityUtils.getString(context, "open_subtitle_token", "")
        // 没有登录令牌时不下载
        if (token.isNotEmpty()) {
            scope.launch {
                OpenSubtitleTools.downloadSubtitle(context, callback, dialog, loadingDialog, fileId, token)
            }
        } else {
            loadingDialog?.dismiss()
        }
    }
}
