/*
 * Passes the URL held in the reference to deleteVideosWithoutSource, doing nothing when it is
 * empty.
 */
package com.pelnolor.afusekt.mainView.activity

import kotlin.jvm.internal.Ref

suspend fun VideoDetailView.goPlayView(
    finalUrl: Ref.ObjectRef<String>
) {
    if (finalUrl.element.isNotEmpty()) {
        deleteVideosWithoutSource(finalUrl.element)
    }
}
