/*
 * Handles a click on a season list entry by opening the favorite menu for that entry, anchored to
 * the clicked view, using the source's path, type and token and the screen's user id.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerView
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SpUtil

class EmbyEpisodeClickListener(
    private val source: VideoSource,
    private val detail: MediaActivityDetail,
) : OnItemClickListenerView {
    override fun onViewItemClick(view: View, index: Int) {
        val item = detail.seasonAdapter?.currentList?.get(index)
        // Copies the adapter's current list into a mutable list before the menu opens; with no
        // adapter or list, the click does nothing.
        val seasonItems = detail.seasonAdapter?.currentList?.toMutableList() ?: return
        SpUtil.getInstance().getBoolean2(
            detail.applicationContext,
            "${detail.sourceId}IsAdministrator",
            false,
        )
        if (item != null) {
            // An entry with no user data counts as not favorite, and the menu action receives the
            // copied list and the clicked index.
            MediaServiceRequestTool.showFavoriteMenu(
                source.path,
                detail.userId,
                item.id,
                source.sourceType,
                source.token,
                detail,
                view,
                item.type,
                item.userData?.isFavorite ?: false,
                MediaDetailMenuAction(detail, item, source, seasonItems, index),
            )
        }
    }
}
