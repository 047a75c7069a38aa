/*
 * Routes clicks on the main navigation by action code. Codes 0 to 2 open the favorites, library
 * and config screens, and any unlisted code opens the search screen with "ALL". Code 3 posts a
 * refresh event and lists every video source from AppDatabase in a popup menu anchored to the
 * clicked view. Each menu item gets an icon, either loaded by Glide or built in for known source
 * types. Picking an item posts the matching source as a sticky RemoteViewData event.
 */
package com.pelnolor.afusekt.mainView

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MessageEvent
import com.pelnolor.afusekt.mainView.activity.ConfigActivity
import com.pelnolor.afusekt.mainView.activity.LibraryView
import com.pelnolor.afusekt.mainView.activity.LocalLibraryFavorite
import com.pelnolor.afusekt.mainView.activity.SearchActivity
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import org.greenrobot.eventbus.EventBus

class NavClickListener(
    private val activity: MainActivity,
    private val action:Int
):View.OnClickListener{
    /**
     * MenuBuilder, MenuItemImpl and setOptionalIconsVisible are restricted AppCompat APIs, so the
     * lint warning is suppressed.
     */
    @SuppressLint("RestrictedApi")
    override fun onClick(p0: View?) {
        when (action) {
            0->{
                activity.openActivity(LocalLibraryFavorite::class.java)
            }
            1->{
                activity.openActivity(LibraryView::class.java)
            }
            2->{
                activity.openActivity(ConfigActivity::class.java)
            }
            3->{
                // The refresh event is posted before the sources are read.
                EventBus.getDefault().post(MessageEvent("refresh", 10001))
                val remoteViewList = AppDatabase.getDatabase(activity.applicationContext).getVideoSourceDao().getAllSourcesOrdered()
                val popupMenu =
                    PopupMenu(activity, p0!!, Gravity.END, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
                if (popupMenu.menu != null) {
                    val menu = popupMenu.menu as MenuBuilder
                    // sort serves as both item id and order, so each id equals the source's index
                    // in remoteViewList. The click handler relies on this for its lookup.
                    var sort = 0
                    remoteViewList.forEach {
                        // The backup field is the preferred title, and name is used only when
                        // backup is empty.
                        var title = it.backup
                        if (title.isEmpty()){
                            title = it.name
                        }
                        menu.add(0, sort, sort, title)
                        sort++
                    }

                    menu.setOptionalIconsVisible(true) // 显示图标

                    val cornerRadius =
                        activity.resources.getDimensionPixelSize(R.dimen.corner_radius2)
                    // Icons are disk-cached, rounded with the corner_radius2 dimension and resized
                    // to a menu_icon by menu_icon square.
                    val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(RoundedCorners(cornerRadius))
                        .override(activity.resources.getDimensionPixelSize(R.dimen.menu_icon),activity.resources.getDimensionPixelSize(R.dimen.menu_icon))
                    // The 8 dp inset is converted to pixels. For example, a density of 2.0 gives
                    // 16 px.
                    val padding = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f, activity.resources.displayMetrics
                    ).toInt()

                    var number = 0
                    // number pairs the nth visible menu item with the nth entry of remoteViewList.
                    menu.visibleItems.forEach { track ->
                        val trackItem =
                            (track as androidx.appcompat.view.menu.MenuItemImpl)
                        val position = number
                        number++
                        if (remoteViewList[position].icon.isNotEmpty()) {
                            Glide.with(activity.applicationContext)
                                .`as`(Drawable::class.java)
                                .load(remoteViewList[position].icon)
                                .apply(requestOptions).into(MainActivity.MenuIconTarget(trackItem, padding))
                        }else{
                            if (remoteViewList[position].sourceType == "emby") {
                                trackItem.setIcon(R.drawable.emby)
                            } else if (remoteViewList[position].sourceType == "jellyfin") {
                                trackItem.setIcon(R.drawable.jellyfin)
                            }else if (remoteViewList[position].sourceType=="Plex"){
                                trackItem.setIcon(R.drawable.plex)
                            }
                            // The horizontal padding inset is added only when a bundled icon was
                            // actually set.
                            if (trackItem.icon != null) {
                                trackItem.setIcon(
                                    InsetDrawable(trackItem.icon, padding, 0, padding, 0)
                                )
                            }
                        }
                    }
                }

                popupMenu.setOnMenuItemClickListener { menuItem ->
                    EventBus.getDefault()
                        .postSticky(RemoteViewData(remote = remoteViewList[menuItem.itemId]))
                    popupMenu.dismiss()
                    false
                }
                popupMenu.show()
            }
            else->{
                activity.openActivityWithMessage(SearchActivity::class.java, "ALL")
            }
        }
    }
}
