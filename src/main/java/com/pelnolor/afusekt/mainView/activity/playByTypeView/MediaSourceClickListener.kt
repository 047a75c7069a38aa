/*
 * Shows the media sources of one playback info as a pick list when a view is clicked, and hands
 * the choice to a per-player handler. Variant 0 (ExoPlayer) uses showFocusableList and routes the
 * pick through SubtitleLoadCallback. Variant 1 (mpv) and any other value (VLC) build a PopupMenu
 * whose item ids are source indexes, mark the current one with a check icon and pass clicks to
 * SubtitleMenuItemClickListener. Nothing is shown when mediaSources is null.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.Menu
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.PopupMenu
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.tools.showFocusableList
import com.pelnolor.afusektv.R

/**
 * Click listener that lets the user pick one of the media sources.
 */
internal class MediaSourceClickListener(
    private val activity: BaseActivity<*>,
    private val playBackInfo: EmbyPlayBackInfoBean,
    private val domain: String,
    private val videoId: String,
    private val token: String,
    private val variant: Int
) : View.OnClickListener {

    /**
     * ExoPlayer shortcut that takes the playback info first and always sets variant 0.
     */
    constructor(
        playBackInfo: EmbyPlayBackInfoBean,
        activity: PlayViewExo2,
        domain: String,
        videoId: String,
        token: String
    ) : this(activity, playBackInfo, domain, videoId, token, 0)

    override fun onClick(view: View?) {
        when (variant) {
            0 -> {
                val self = activity as PlayViewExo2
                // A null source list returns silently, while an empty one still opens an empty
                // list with index 0.
                val sources = playBackInfo.mediaSources ?: return
                val titles = sources.map { it.name }
                val size = sources.size
                // Out-of-range indexes fall back to 0: with 3 sources, a stored index of 5 or -1
                // preselects the first source.
                val currentIndex = if (self.mediaSourceIndex in 0 until size) self.mediaSourceIndex else 0
                // view must be non-null here or the !! throws; a new SubtitleLoadCallback is built
                // for each pick, over the same sources list that was shown.
                showFocusableList(view!!, titles, currentIndex, true) { SubtitleLoadCallback(self, sources, domain, videoId, playBackInfo, token).invoke(it) }
            }
            1 -> {
                val self = activity as PlayViewMpv
                // The popup is created before the null check below, so a null source list leaves
                // it built but never shown.
                val popupMenu = PopupMenu(self, view!!, 0, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
                val menu = popupMenu.menu
                val sources = playBackInfo.mediaSources ?: return
                // Item id and order are both the source index, so a clicked item's id equals its
                // position in mediaSources.
                sources.forEachIndexed { index, mediaSource ->
                    menu.add(Menu.NONE, index, index, mediaSource.name)
                }
                val menuBuilder = menu as MenuBuilder
                // Popup menus hide item icons unless this MenuBuilder flag is set; without it the
                // check mark would not appear.
                menuBuilder.setOptionalIconsVisible(true)
                // 8 dp converted to pixels, for example 16 px at density 2.0, used as the left and
                // right inset around the check icon.
                val orSelectIcon = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, self.resources.displayMetrics).toInt()
                for (menuItem in menuBuilder.visibleItems) {
                    menuItem as MenuItemImpl
                    // The mark follows videoIndex rather than mediaSourceIndex as in variant 0; at
                    // most one item matches, since the ids are distinct.
                    if (self.videoIndex == menuItem.itemId) {
                        menuItem.setIcon(R.drawable.done)
                        menuItem.icon?.let { menuItem.icon = InsetDrawable(it, orSelectIcon, 0, orSelectIcon, 0) }
                    }
                }
                // Listener variant 0 goes with the mpv screen.
                popupMenu.setOnMenuItemClickListener(SubtitleMenuItemClickListener(self, playBackInfo, domain, videoId, token, 0))
                popupMenu.show()
            }
            else -> {
                val self = activity as PlayViewVlc
                val popupMenu = PopupMenu(self, view!!, 0, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
                val menu = popupMenu.menu
                val sources = playBackInfo.mediaSources ?: return
                sources.forEachIndexed { index, mediaSource ->
                    menu.add(Menu.NONE, index, index, mediaSource.name)
                }
                val menuBuilder = menu as MenuBuilder
                menuBuilder.setOptionalIconsVisible(true)
                val orSelectIcon = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, self.resources.displayMetrics).toInt()
                for (menuItem in menuBuilder.visibleItems) {
                    menuItem as MenuItemImpl
                    if (self.videoIndex == menuItem.itemId) {
                        menuItem.setIcon(R.drawable.done)
                        menuItem.icon?.let { menuItem.icon = InsetDrawable(it, orSelectIcon, 0, orSelectIcon, 0) }
                    }
                }
                // Same menu as the mpv branch, but the listener gets variant 1 for the VLC screen.
                popupMenu.setOnMenuItemClickListener(SubtitleMenuItemClickListener(self, playBackInfo, domain, videoId, token, 1))
                popupMenu.show()
            }
        }
    }
}
