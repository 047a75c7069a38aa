/*
 * Runs SystemTool's strm fetch for playUrl with the given credential on the IO dispatcher and
 * returns its nullable result.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.SystemTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayViewMpv.fetchWebdavStrmContent(credential: String): String? =
    withContext(Dispatchers.IO) {
        SystemTool.fetchStrmContent(this@fetchWebdavStrmContent, playUrl, credential)
    }
