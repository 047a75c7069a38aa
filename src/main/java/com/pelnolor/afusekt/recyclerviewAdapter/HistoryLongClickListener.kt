/*
 * Handles long presses on watch-history rows by showing a context menu of actions for the pressed
 * entry. Each of the three public constructors fixes a kind (0, 1 or 2) and packs its arguments
 * into the shared item, data and primary slots. onLongClick unpacks those slots with casts that
 * match the kind, builds the menu titles and hands the chosen title to a handler object. Every
 * branch returns true, so the press is consumed.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.ListAdapter
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.bean.fn.FnPlayListBeanData
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusektv.R

// kind tells which of the constructors built this listener and how the stored values are to be read
class HistoryLongClickListener private constructor(private val kind: Int, private val position: Int, private val item: Any?, private val data: Any?, private val primary: Any?, private val adapter: ListAdapter<*, *>?) : View.OnLongClickListener{
    /**
     * Kind 2 puts the listener into the item slot and the context into primary, so the else branch
     * of onLongClick must cast them back in that order.
     */
    constructor(position: Int, context: Context, data: FnPlayListBeanData, listener: OnItemClickBoolListener,instance:VideoListAdapterDiff<*>) : this(2, position,listener,data,context,instance)
    /**
     * Kind 1 keeps the view holder rather than a context; its branch takes both the menu anchor
     * and the context from holder.itemView.
     */
    constructor(holder:VideoListAdapterDiff.HistoryViewHolder,instance: VideoListAdapterDiff<*>,position: Int,item: EmbyHistoryItem,data: String):this(1,position,item,data,holder,instance)
    /**
     * Kind 0 does not store the holder argument; only the context travels on, in primary.
     */
    constructor(context: Context,holder:AllVideoAdapterMediaHistory.HistoryVideoHolder,instance: AllVideoAdapterMediaHistory,position:Int,item: EmbyHistoryItem,data: String):this(0,position,item,data,context,instance)
    @SuppressLint("RestrictedApi")
    override fun onLongClick(view: View): Boolean {

        when (kind) {
            0 -> {
                // These bare casts throw ClassCastException on a mismatch; only the constructors
                // set kind, so each branch's casts match what was stored.
                item as EmbyHistoryItem
                val instance = adapter as AllVideoAdapterMediaHistory
                val context = primary as Context
                data as String
                val items = arrayListOf(
                    context.getString(R.string.detail),
                    context.getString(R.string.no_see),
                    context.getString(R.string.already_see),
                    context.getString(R.string.delete_history_ej)
                )
                val videoActionHandler = VideoActionHandler(
                    context,instance,position,item,data
                )
                // The menu is anchored to the pressed view with Gravity.END, and the same style is
                // passed as both the attribute and the style resource.
                val popupMenu = PopupMenu(context, view, Gravity.END,R.style.CustomPopupMenu,R.style.CustomPopupMenu)
                // The cast to MenuBuilder gives access to setOptionalIconsVisible and
                // visibleItems, so the icon work below runs only when the cast succeeds.
                val menuBuilder = popupMenu.menu as? MenuBuilder
                if (menuBuilder != null) {
                    // All four entries share group, id and order 0, so they keep insertion order
                    // and the id alone does not tell them apart.
                    items.forEach { menuBuilder.add(0, 0, 0, it) }
                    menuBuilder.setOptionalIconsVisible(true)

                    // Here the lambda's item shadows the outer EmbyHistoryItem and is a menu
                    // entry. Icons are picked by matching the entry's title against the same
                    // localized strings used to build the list, so a title with no match gets no
                    // icon.
                    menuBuilder.visibleItems.forEach { item ->
                        if (item is MenuItemImpl) {
                            val title = item.title
                            when (title) {
                                context.getString(R.string.detail) -> {
                                    item.setIcon(R.drawable.about)
                                }

                                context.getString(R.string.no_see) -> {
                                    item.setIcon(R.drawable.see)
                                }

                                context.getString(R.string.already_see) -> {
                                    item.setIcon(R.drawable.no_see)
                                }

                                context.getString(R.string.delete_history_ej) -> {
                                    item.setIcon(R.drawable.ic_delete)
                                }
                            }
                            // This converts 8dp to pixels for the current density, e.g. 16 px at a
                            // density of 2.0. It is recomputed for each entry but gives the same
                            // value every time.
                            val px = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                8f,
                                context.resources.displayMetrics
                            ).toInt()
                            val icon = item.icon
                            if (icon != null) {
                                // Wrapping the icon in InsetDrawable adds px of space on its left
                                // and right and none above or below.
                                item.icon = InsetDrawable(icon, px, 0, px, 0)
                            }
                        }
                    }
                } else {
                    items.forEach { menuBuilder?.add(0, 0, 0, it) }
                }
                // The selection goes to PopupMenuItemClickListener2 together with the handler
                // built above, which carries the position and history item given at construction.
                popupMenu.setOnMenuItemClickListener(PopupMenuItemClickListener2(0, videoActionHandler))
                popupMenu.show()
                return true
            }

            1 -> {
                item as EmbyHistoryItem
                val instance = adapter as VideoListAdapterDiff<*>
                val holder = primary as VideoListAdapterDiff.HistoryViewHolder
                val itemView = holder.itemView
                data as String
                val context = itemView.context

                // This shows the same four titles as kind 0, but showHistoryMenu builds the menu
                // and it is anchored on the holder's itemView instead of the view passed in.
                VideoListAdapterDiff.showHistoryMenu(
                    context, itemView,
                    arrayListOf(
                        context.getString(R.string.detail),
                        context.getString(R.string.no_see),
                        context.getString(R.string.already_see),
                        context.getString(R.string.delete_history_ej)
                    ),
                    HistoryDeleteMenuHandler(
                        context,instance,position,holder, item, data
                    )
                )
                return true
            }

            else -> {
                // Playlist entries get a single delete entry, and the menu is anchored on the
                // pressed view.
                val context = primary as Context
                val instance = adapter as VideoListAdapterDiff<*>
                val listener = item as OnItemClickBoolListener
                data as FnPlayListBeanData
                val list = arrayListOf(
                    context.getString(R.string.delete_history_ej)
                )

                VideoListAdapterDiff.showHistoryMenu(
                    context, view, list,
                    VideoActionHandler(
                        position,context,data,listener, instance
                    )
                )
                return true
            }
        }
    }
}
