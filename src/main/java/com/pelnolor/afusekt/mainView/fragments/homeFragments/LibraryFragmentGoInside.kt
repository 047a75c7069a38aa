/*
 * Passes a video source and context straight to the fragment's suspending goInside and waits for
 * it to finish.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.liveData.VideoSource

internal suspend fun goInsideFromPopMenu(
    fragment: LibraryFragment,
    context: Context,
    source: VideoSource
) {
    fragment.goInside(context, source)
}
