/*
 * Forwards a string result to VideoDetailView. With bean 0 it calls playMovieFromDatabase; with
 * any other value it calls playVideo. Both get the activity, the result and the stored chapters
 * string.
 */
package com.pelnolor.afusekt.mainView.activity

class VideoDetailStringAction(
    activity: VideoDetailView,
    chapters: String,
    bean: Int,
) : Function1<String, Unit> {
    override fun invoke(result: String) {
        when (bean) {
            0 -> VideoDetailView.playMovieFromDatabase(
                activity,
                result,
                chapters
            )
            1 -> VideoDetailView.playVideo(this.activity,result,chapters)
            else -> VideoDetailView.playVideo(this.activity,result,chapters)
        }
    }
    private val bean: Int = bean
    private val chapters:String = chapters
    private val activity:VideoDetailView = activity
}
