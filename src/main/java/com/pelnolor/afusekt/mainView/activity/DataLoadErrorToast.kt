/*
 * Shows a short toast telling the user that loading the data failed.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.SystemTool

suspend fun showDataLoadError(view: VideoDetailView) {
    SystemTool.showToast(view.applicationContext, "数据获取失败")
}
