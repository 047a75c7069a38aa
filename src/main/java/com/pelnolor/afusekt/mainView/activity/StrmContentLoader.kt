/*
 * Passes the view, id and strm value to SystemTool and returns the fetched text unchanged.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.SystemTool

suspend fun loadStrmContent(view: VideoDetailView, id: String, strm: String): String {
    return SystemTool.fetchStrmContent(view,id, strm)
}
