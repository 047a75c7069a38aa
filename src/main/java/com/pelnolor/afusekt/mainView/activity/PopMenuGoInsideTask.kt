/*
 * Wraps a single call that has the library view open the given video source.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource

internal class PopMenuGoInsideTask(
    private val view: LibraryView,
    private val source: VideoSource,
) {
    suspend fun invoke() {
        view.goInside(source)
    }
}
