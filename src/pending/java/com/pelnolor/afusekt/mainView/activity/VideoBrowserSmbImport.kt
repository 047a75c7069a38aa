package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.tools.SmbServiceTools

/**
 * 导入（或刷新）SMB 视频源中 nowPath 下名为 name 的文件夹，完成后提示导入成功。找不到视频源时不做处理。
 */
internal suspend fun VideoBrowser.initSmbImport(nowPath: String, name: Any, sourceId: String) =
    importSmbFolder(nowPath, name, sourceId, false)

internal suspend fun VideoBrowser.initSmbRefresh(nowPath: String, name: Any, sourceId: String) =
    importSmbFolder(nowPath, name, sourceId, true)

private suspend fun VideoBrowser.importSmbFolder(nowPath: String, name: Any, sourceId: String, refresh: Boolean) {
    val source = AppDatabase.getDatabase(applicationContext).getVideoSourceDao().findById(sourceId) ?: return
    SmbServiceTools.getAllVideoDataSmb(applicationContext, source, "$nowPath$name", isRefresh = refresh)
    showSmbImportSuccess()
}
