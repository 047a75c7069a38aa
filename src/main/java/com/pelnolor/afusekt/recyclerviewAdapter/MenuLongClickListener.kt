/*
 * Handles long presses on list rows by building a popup menu whose entries, icons and click
 * handler depend on an integer kind. The three Any? fields carry different objects for each kind
 * and are cast inside onLongClick, so a caller must pair each kind with the matching argument
 * types or the cast throws ClassCastException. Kind 0 and any kind above 3 or below 0 show
 * watched, scrape and delete menus, kind 1 a two-entry watched menu, and kind 2 reorder and
 * hide/show entries for a library row. Kind 3 hands off to
 * MediaServiceRequestTool.showFavoriteMenu. Every path returns true, so the long press is consumed
 * even when no menu appears.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryWithActor
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * position is the row index handed to the action handlers. slot, subject and target change meaning
 * with kind; for kind 0, for example, subject is the ViewHolder, slot is the row's data and target
 * is an AllVideoPagingDataAdapter.
 */
class MenuLongClickListener(
    val position: Int,
    val kind: Int,
    val slot: Any?,
    val subject: Any?,
    val target: Any?
) : View.OnLongClickListener {

    /**
     * Shortcut for the detail-list case. It fixes kind at 4, which onLongClick reaches through its
     * else branch, and maps its arguments onto subject, slot and target.
     */
    constructor(
        subject: VideoListByDetailAdapter.ViewHolder,
        slot: Any?,
        target: VideoListByDetailAdapter<*>,
        position: Int
    ) : this(position, 4, slot, subject, target)

    override fun onLongClick(v: View): Boolean {
        when (this.kind) {
            0 -> {
                val viewHolder = this.subject as RecyclerView.ViewHolder
                val any = this.slot

                // Rows backed by MediaSummaryWithActor get no menu; returning true still swallows
                // the press.
                if (any is MediaSummaryWithActor) {
                    return true
                }
                val imageId = viewHolder
                val context = imageId.itemView.context
                val helpful = arrayListOf(
                    context.getString(R.string.select),
                    context.getString(R.string.no_see),
                    context.getString(R.string.already_see),
                    context.getString(R.string.scrape_media_data),
                    context.getString(R.string.delete)
                )
                val handler =
                    VideoActionHandler(context, this.target as AllVideoPagingDataAdapter<*>, imageId, any, this.position, 2)
                // CustomPopupMenu is passed both as the default style attribute and as the style
                // resource.
                val popupMenu = PopupMenu(context, v, 0, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
                val menu = popupMenu.menu
                // setOptionalIconsVisible exists only on the appcompat MenuBuilder, so icons are
                // added only when the menu is that class. Otherwise the same titles appear without
                // icons.
                if (menu is MenuBuilder) {
                    for (item in helpful) {
                        // Every entry gets group 0, item id 0 and order 0, so only the titles tell
                        // the entries apart.
                        menu.add(0, 0, 0, item)
                    }
                    // Make item icons visible in the popup
                    menu.setOptionalIconsVisible(true)
                    val iterator = menu.visibleItems.iterator()
                    while (iterator.hasNext()) {
                        val menuItem = iterator.next()
                        val title = menuItem.title
                        // Icons are chosen by comparing each title with the localized string, so
                        // the titles added above and the checks here must use the same string
                        // resources.
                        if (title == context.getString(R.string.select)) {
                            menuItem.setIcon(R.drawable.done)
                        } else if (title == context.getString(R.string.no_see)) {
                            menuItem.setIcon(R.drawable.see)
                        } else if (title == context.getString(R.string.already_see)) {
                            menuItem.setIcon(R.drawable.no_see)
                        } else if (title == context.getString(R.string.scrape_media_data)) {
                            menuItem.setIcon(R.drawable.edit)
                        } else if (title == context.getString(R.string.delete)) {
                            menuItem.setIcon(R.drawable.ic_delete)
                        }
                        // 8 dp converted to pixels for this display, for example 16 px at density
                        // 2.0.
                        val iconSpacing = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            context.resources.displayMetrics
                        ).toInt()
                        if (menuItem.icon != null) {
                            // The icon is wrapped with that inset on its left and right edges to
                            // space it from the title. An entry whose title matched no check has a
                            // null icon and is skipped.
                            menuItem.setIcon(InsetDrawable(menuItem.icon, iconSpacing, 0, iconSpacing, 0))
                        }
                    }
                } else {
                    for (item in helpful) {
                        menu.add(0, 0, 0, item)
                    }
                }
                popupMenu.setOnMenuItemClickListener(PopupMenuItemClickListener2(1, handler))
                popupMenu.show()
            }

            1 -> {
                // Kind 1 takes the Context from slot, the TvData from subject and the
                // LocalSeasonListAdapter from target.
                val viewHolder = this.slot as Context
                val any = this.target
                val context = viewHolder
                // Unlike kind 0, this menu uses the default popup style.
                val popupMenu = PopupMenu(context, v, 0)
                val menu = popupMenu.menu
                if (menu is MenuBuilder) {
                    menu.add(0, 0, 0, context.getString(R.string.no_see))
                    menu.add(0, 0, 0, context.getString(R.string.already_see))
                    // Make item icons visible in the popup
                    menu.setOptionalIconsVisible(true)
                    val iterator = menu.visibleItems.iterator()
                    while (iterator.hasNext()) {
                        val menuItem = iterator.next()
                        val title = menuItem.title
                        if (title == context.getString(R.string.no_see)) {
                            menuItem.setIcon(R.drawable.no_see)
                        } else if (title == context.getString(R.string.already_see)) {
                            menuItem.setIcon(R.drawable.see)
                        }
                        val iconSpacing = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            context.resources.displayMetrics
                        ).toInt()
                        if (menuItem.icon != null) {
                            menuItem.setIcon(InsetDrawable(menuItem.icon, iconSpacing, 0, iconSpacing, 0))
                        }
                    }
                } else {
                    menu.add(0, 0, 0, context.getString(R.string.no_see))
                    menu.add(0, 0, 0, context.getString(R.string.already_see))
                }
                popupMenu.setOnMenuItemClickListener(
                    WatchedMenuListener(
                        context,
                        subject as TvData,
                        any as LocalSeasonListAdapter,
                        this.position
                    )
                )
                popupMenu.show()
            }

            2 -> {
                val viewHolder = this.slot as MediaServiceLibraryAdapter
                val any = this.subject as MediaServiceLibraryAdapter.ViewHolder
                val imageId = target as Item
                val lifecycleOwner = viewHolder.lifecycleOwner
                // lifecycleOwner holds a function that is invoked here, and its result must be a
                // Boolean. The menu is built only when it returns false; otherwise the press is
                // consumed with nothing shown.
                if (!(lifecycleOwner.invoke() as Boolean)) {
                    val context = v.context
                    val popupMenu =
                        PopupMenu(context, v, 0)
                    val menuWrapper =
                        popupMenu.menu
                    // The reorder entry uses item id 1 and the visibility entry uses id 2, so the
                    // two can be told apart by id.
                    menuWrapper.add(0, 1, 0, context.getString(R.string.reorder))
                    // Reads the value stored under the row's sourceId, expected to be a JSON array
                    // of item ids, or an empty string when nothing is stored.
                    val value = SpUtil.getInstance().getStringOrDefault(context, imageId.sourceId, "")
                    val list = if (value.isNotEmpty()) {
                        // Any parse failure falls back to an empty list, including JSON null,
                        // which makes the !! throw. The entry then reads as hide.
                        try {
                            val type = object : TypeToken<ArrayList<String>>() {}.type
                            Gson().fromJson<ArrayList<String>>(value, type)!!
                        } catch (e: java.lang.Exception) {
                            arrayListOf()
                        }
                    } else {
                        arrayListOf<String>()
                    }
                    // Example: with ["a","b"] stored, item id "b" gives the show label and item id
                    // "c" gives hide. Order 1 places this entry after reorder.
                    menuWrapper.add(
                        0,
                        2,
                        1,
                        context.getString(if (list.contains(imageId.id)) R.string.show else R.string.hide)
                    )
                    popupMenu.setOnMenuItemClickListener(
                        HideShowMenuListener(
                            viewHolder,
                            this.position,
                            any,
                            context,
                            imageId
                        )
                    )
                    popupMenu.show()
                }
            }

            3 -> {
                val viewHolder = this.slot as VideoListAdapterDiff.ViewHolderVideo
                val any = this.subject as VideoListAdapterDiff<*>
                val imageId = target as EmbyMovieItem
                val context = viewHolder.itemView.context

                // Without a current source no menu is shown, yet onLongClick still returns true.
                val currentSource = any.videoSource
                if (currentSource != null) {
                    // As in HistoryItemClickListener2, the user id is the part of the source id
                    // before the first "*".
                    var userId = currentSource.id
                    if (userId.contains("*")) {
                        val parts = userId.split("*")
                        userId = parts[0]
                    }
                    val host = currentSource.path
                    val itemId = imageId.id
                    val sourceType = currentSource.sourceType
                    val apiKey = currentSource.token
                    val type = imageId.type
                    // A missing userData counts as not favorite.
                    val collected = imageId.userData?.isFavorite ?: false
                    val isLocalVideo = imageId.canDownload
                    val canDelete = imageId.canDelete
                    val downloadable = imageId.supportsSync
                    // Passes the server path, ids, source type, token and favorite flag, with a
                    // VideoActionHandler in mode 3 to act on the chosen entry.
                    MediaServiceRequestTool.showFavoriteMenu(
                        host,
                        userId,
                        itemId,
                        sourceType,
                        apiKey,
                        context,
                        v,
                        type,
                        collected,
                        VideoActionHandler(context, any, imageId, currentSource, this.position, 3)
                    )
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here, including 4 from the secondary
                // constructor. Here subject must be a VideoListByDetailAdapter.ViewHolder and
                // target must be its adapter.
                val viewHolder = this.subject as VideoListByDetailAdapter.ViewHolder
                val any = this.target as VideoListByDetailAdapter<*>
                val context = viewHolder.itemView.context
                // A menu appears only for MovieData, TvData or MediaSummary rows. Other slot types
                // get no menu, but the press is still consumed.
                if (slot is MovieData || slot is TvData || slot is MediaSummary) {
                    // MenuTitleSelectListener gets the row position, context, adapter and data,
                    // and is wrapped with mode 3 as the popup's listener below.
                    val titleSelectListener = MenuTitleSelectListener(position, context, any, slot)
                    // These are the kind 0 entries without the select entry, and the scrape entry
                    // uses a different icon.
                    val helpful = arrayListOf(
                        context.getString(R.string.no_see),
                        context.getString(R.string.already_see),
                        context.getString(R.string.scrape_media_data),
                        context.getString(R.string.delete)
                    )
                    val popupMenu = PopupMenu(context, v, 0, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
                    val menu = popupMenu.menu
                    if (menu is MenuBuilder) {
                        for (item in helpful) {
                            menu.add(0, 0, 0, item)
                        }
                        // Make item icons visible in the popup
                        menu.setOptionalIconsVisible(true)
                        val iterator = menu.visibleItems.iterator()
                        while (iterator.hasNext()) {
                            val menuItem = iterator.next()
                            val title = menuItem.title
                            if (title == context.getString(R.string.no_see)) {
                                menuItem.setIcon(R.drawable.see)
                            } else if (title == context.getString(R.string.already_see)) {
                                menuItem.setIcon(R.drawable.no_see)
                            } else if (title == context.getString(R.string.scrape_media_data)) {
                                menuItem.setIcon(R.drawable.edit_note_24px)
                            } else if (title == context.getString(R.string.delete)) {
                                menuItem.setIcon(R.drawable.ic_delete)
                            }
                            val iconSpacing = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                8f,
                                context.resources.displayMetrics
                            ).toInt()
                            if (menuItem.icon != null) {
                                menuItem.setIcon(InsetDrawable(menuItem.icon, iconSpacing, 0, iconSpacing, 0))
                            }
                        }
                    } else {
                        for (item in helpful) {
                            menu.add(0, 0, 0, item)
                        }
                    }
                    popupMenu.setOnMenuItemClickListener(PopupMenuItemClickListener2(3, titleSelectListener))
                    popupMenu.show()
                }
            }
        }
        // Returning true marks the long press as handled, so the view does not also fire a click.
        return true
    }
}
