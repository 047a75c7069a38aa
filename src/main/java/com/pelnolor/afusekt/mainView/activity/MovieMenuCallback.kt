/*
 * Runs menu actions against one EmbyVideoDetail and its MediaActivityDetail. The two constructors
 * take the same arguments in swapped order, and that order alone sets mode: detail first gives 1,
 * activity first gives 0. In mode 0 the parameter is a menu label that either marks watched status
 * or removes the item from resume. In mode 1 it is a Chapter, and playback of the item starts at
 * that chapter.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.Chapter
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import kotlinx.coroutines.launch

// 菜单选项回调实现
class MovieMenuCallback : Function1<Any, Unit> {

    constructor(
        bean: EmbyVideoDetail,
        activity: MediaActivityDetail
    ){
        chapters = bean
        this.activity = activity
        mode = 1
    }

    constructor(
        activity: MediaActivityDetail,
        bean: EmbyVideoDetail
    ){
        this.activity = activity
        chapters = bean
        mode = 0
    }

    override fun invoke(param: Any) {
        when (mode) {
            0 -> {
                // 标记为看过或未看过
                when (param as String) {
                    // Both labels go to markWatchedStatus with the chosen label, in the
                    // activity's lifecycle scope; a label matching no branch does nothing.
                    activity.getString(R.string.no_see),
                    activity.getString(R.string.already_see) -> {
                        activity.lifecycleScope.launch {
                            markWatchedStatus(activity, chapters, param as String)
                        }
                    }

                    // 删除看过记录
                    activity.getString(R.string.delete_history_ej) -> {
                        // Called directly from invoke, not inside the lifecycle-scope coroutine
                        // used for watched status. It is passed the activity's server, user,
                        // client and token together with the item id.
                        MediaServiceRequestTool.removeFromResume(
                            activity.serverDomain,
                            activity.userId,
                            chapters.id,
                            activity.clientId,
                            activity.accessToken
                        )
                    }
                }
            }
            else -> {
                // In mode 1 the parameter must be a Chapter for this cast to succeed.
                val socketChapter = param as Chapter
                chapters.also { bean ->
                    activity.apply {
                        // Plays the stored item from the chapter's startPositionTicks, with its
                        // first backdrop tag or null. Playback info is built only when
                        // mediaSources is non-null, and it carries a fresh UUID with its dashes
                        // removed as the session id.
                        moviePlay(
                            userId,
                            serverDomain,
                            sourceId,
                            bean,
                            bean.backdropImageTags.firstOrNull(),
                            bean.id,
                            bean.mediaSources?.let {
                                // 创建播放信息对象
                                EmbyPlayBackInfoBean(
                                    mediaSources = it,
                                    playSessionId = SystemTool.createUUID().replace("-", "")
                                )
                            },
                            "Click",
                            socketChapter.startPositionTicks,
                            ""
                        )
                    }
                }
            }
        }
    }

    /**
     * Fixed by the constructor: 0 for label actions, 1 for chapter playback.
     */
    private val mode:Int
    private val activity: MediaActivityDetail
    private val chapters: EmbyVideoDetail
}
