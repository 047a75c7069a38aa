/*
 * Turns a string result into activity.initTab(result, true, result == chapters); bean 0 and every
 * other bean value make the same call.
 */
package com.pelnolor.afusekt.mainView.activity

class MediaMainSelectionAction(
    activity: MediaMainActivity,
    chapters: String,
    bean: Int,
) : Function1<String, Unit> {
    override fun invoke(result: String) {
        when (bean) {
            0 -> activity.initTab(result, true, result == chapters)
            else -> activity.initTab(result, true, result == chapters)
        }
    }
    private val bean: Int = bean
    private val chapters:String = chapters
    private val activity:MediaMainActivity = activity
}
