/*
 * Invoking this object suspends on SystemTool.fetchStrmContent with the stored view, source URL
 * and source name, and returns its nullable result.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.SystemTool

class VideoDetailStrmContext(
    private val view: VideoDetailView,
    private val sourceUrl: String,
    private val sourceName: String
) {
    suspend operator fun invoke(): String? {
        return SystemTool.fetchStrmContent(
            activity = view,
            sourceUrl = sourceUrl,
            sourceName = sourceName
        )
    }
}
