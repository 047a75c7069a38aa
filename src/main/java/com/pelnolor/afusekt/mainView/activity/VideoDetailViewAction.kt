/*
 * Forwards a string result and the stored View to VideoDetailView. With bean 0 it calls
 * showPlayerMenuEnd; with any other value it calls showPlayerMenu.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View

class VideoDetailViewAction(
    activity: VideoDetailView,
    chapters: View,
    bean: Int,
) : Function1<String, Unit> {
    override fun invoke(result: String) {
        when (bean) {
            0 -> VideoDetailView.showPlayerMenuEnd(activity, chapters, result)
            1 -> VideoDetailView.showPlayerMenu(this.activity,chapters,result)
            else -> VideoDetailView.showPlayerMenu(this.activity,chapters,result)
        }
    }
    private val bean: Int = bean
    private val chapters:View = chapters
    private val activity:VideoDetailView = activity
}
