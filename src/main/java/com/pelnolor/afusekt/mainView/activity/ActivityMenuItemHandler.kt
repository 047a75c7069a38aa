/*
 * Routes menu, carousel and list callbacks, and kind decides how target and data are cast. In
 * onCarouselItem, kind 1 expects MediaActivityDetail plus a bottom sheet, and any other kind
 * expects VideoDetailView plus a bottom sheet. onTypeItem ignores kind and always expects
 * PlexVideoDetail plus a VideoSource. In onMenuItemClick, kind 0 expects a server type String plus
 * AllVideoView, and any other kind expects a title list plus MediaServerConfigView. Choices are
 * saved through SpUtil, and the home library choice is also broadcast on EventBus. A mismatched
 * pairing throws ClassCastException on the first cast.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.MessageEvent
import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.interfacePack.CarouselItemListener
import com.pelnolor.afusekt.interfacePack.TypeItemListener
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import org.greenrobot.eventbus.EventBus

/**
 * 菜单与列表条目回调，target 和 data 的类型由 kind 决定。
 */
class ActivityMenuItemHandler(
    private val kind: Int,
    private val target: Any,
    private val data: Any,
) : PopupMenu.OnMenuItemClickListener,
    CarouselItemListener<Any>,
    TypeItemListener<Any> {
    override fun onCarouselItem(position: Int, item: Any) {
        when (kind) {
            1 -> { // MediaActivityDetail: 剧集选择弹窗
                val activity = target as MediaActivityDetail
                val materialBottomDrawer = data as CustomBottomSheetDialogFragment
                if (item is EmbyTvEpBeanItem) {
                    activity.episodePosition = position
                    // The list selection moves first. setEpViewData is queued with post, so it
                    // runs after the current UI work.
                    activity.binding.episodeList.setSelectedPosition(activity.episodePosition)
                    activity.binding.episodeList.post {
                        // The picked episode is shown; position is also its index in the season list.
                        activity.setEpViewData(item)
                    }
                    // The sheet closes right away, before the posted work runs, and only when the
                    // item type matched; otherwise it stays open.
                    materialBottomDrawer.dismiss()
                }
            }
            else -> { // VideoDetailView: 剧集选择弹窗
                val activity = target as VideoDetailView
                val materialBottomDrawer = data as CustomBottomSheetDialogFragment
                if (item is TvDetailData) {
                    // The same position is stored as currentSeason and passed with tvDataList to
                    // changeTvEpByPosition.
                    activity.currentSeason = position
                    activity.binding.episodeList.setSelectedPosition(activity.currentSeason)
                    activity.binding.episodeList.post {
                        activity.changeTvEpByPosition(
                            activity.tvDataList,
                            position,
                        )
                    }
                    materialBottomDrawer.dismiss()
                }
            }
        }
    }

    override fun onTypeItem(position: Int, item: Any, key: String?) {
        // Plex 剧集：显示详情或播放
        val activity = target as PlexVideoDetail
        val videoSource = data as VideoSource
        // This is set before the type check, so it changes even for items that are not
        // PlexBeanChildMetadata or for unknown keys.
        activity.selectedEpisodeIndex = position
        if (item is PlexBeanChildMetadata) {
            // The key is matched against two separate ifs, so one key triggers at most one of
            // showing details or playing.
            if (key == "setEpViewData") {
                activity.setEpViewData(item, videoSource)
            }
            if (key == "play") {
                activity.goPlay(
                    null,
                    videoSource,
                    null,
                    item,
                )
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> { // 排序
                val type = target as String
                val activity = data as AllVideoView
                if (type == "emby" || type == "jellyfin") {
                    // For emby and jellyfin, an empty string is written to IsFavorite on every
                    // click, before any title is compared.
                    SpUtil.getInstance().putString2(activity.applicationContext, "IsFavorite", "")
                }
                var shouldRebuild = false
                // Titles are compared with localized string resources, but the stored value is a
                // fixed label; for example, tapping the time_sort item stores "时间" under
                // all_video_sort whatever the locale.
                if (item.title == activity.getString(R.string.name_sort)) {
                    SpUtil.getInstance().putString2(activity.applicationContext, "all_video_sort", "名称")
                    shouldRebuild = true
                } else if (item.title == activity.getString(R.string.time_sort)) {
                    SpUtil.getInstance().putString2(activity.applicationContext, "all_video_sort", "时间")
                    shouldRebuild = true
                } else if (item.title == activity.getString(R.string.average_sort)) {
                    SpUtil.getInstance().putString2(activity.applicationContext, "all_video_sort", "评分")
                    shouldRebuild = true
                } else if (item.title == activity.getString(R.string.join_time_sort)) {
                    SpUtil.getInstance().putString2(activity.applicationContext, "all_video_sort", "加入时间")
                    shouldRebuild = true
                }
                if (shouldRebuild) {
                    // localItems is emptied before the reload so earlier rows are not kept; an
                    // unmatched title leaves the list and the data untouched.
                    activity.localItems.clear()
                    activity.loadLibraryContent()
                }
                return true
            }
            else -> { // 首页媒体库选择
                val dataTitleMenu = target as ArrayList<*>
                val activity = data as MediaServerConfigView
                // indexOf compares item.title with the list entries using equals; a title that is
                // not in the list gives -1.
                val sourceIndex = dataTitleMenu.indexOf(item.title)
                // When no entry matches, the empty-home string is saved and shown, and initTab is
                // posted without a source id.
                if (sourceIndex == -1) {
                    SpUtil.getInstance().putString2(activity.applicationContext, activity.getString(R.string.set_media_home), activity.getString(R.string.set_media_home_empty))
                    activity.binding.mediaValue.text = activity.getString(R.string.set_media_home_empty)
                    EventBus.getDefault().post(MessageEvent("initTab", 0))
                } else {
                    // The index from dataTitleMenu is used on cachedSources, so both lists must be
                    // in the same order; for example, the third title picks cachedSources[2].
                    val videoSourceList = activity.cachedSources
                    SpUtil.getInstance().putString2(activity.applicationContext, activity.getString(R.string.set_media_home), videoSourceList[sourceIndex].id)
                    activity.binding.mediaValue.text = item.title
                    EventBus.getDefault().post(MessageEvent("initTab", 0, videoSourceList[sourceIndex].id))
                }
                return true
            }
        }
    }
}
