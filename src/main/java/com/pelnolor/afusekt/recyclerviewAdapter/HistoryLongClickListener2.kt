/*
 * Shows a popup menu when a history row is long-pressed and sends the chosen entry to a
 * HistoryMenuActionHandler. The menu has three text entries (detail, not seen, seen). When the
 * menu is a MenuBuilder, each entry also gets a padded icon.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusektv.R

class HistoryLongClickListener2(
    private val context: Context,
    private val holder: AllVideoPagingDataAdapter.HistoryViewHolder,
    private val item: PlayHistoryMiniData
) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // 设置菜单列表
        val menuList: Array<String?> = arrayOf(
            context.getString(R.string.detail),
            context.getString(R.string.no_see),
            context.getString(R.string.already_see)
        )
        val menuItems: MutableList<String?> = ArrayList(listOf(*menuList))

        // 创建菜单并展示
        val view = holder.binding.root
        // The three-argument constructor fixes the handler to mode 0, so the handler treats the
        // item as PlayHistoryMiniData.
        val handler = HistoryMenuActionHandler(context, holder, item)
        val popupMenu = PopupMenu(
            context,
            view, Gravity.END,
            R.style.CustomPopupMenu,
            R.style.CustomPopupMenu
        )
        val menu: Menu = popupMenu.menu

        // 设置静态菜单项
        for (str in menuItems) {
            menu.add(Menu.NONE, Menu.NONE, Menu.NONE, str)
        }
        // 设置菜单可用
        if (menu is MenuBuilder) {
            // Popup menus hide item icons by default; this MenuBuilder call makes them visible.
            menu.setOptionalIconsVisible(true)
            // 为菜单添加对应图标
            for (item in menu.visibleItems) {
                val title = item.title
                // Icons are matched by comparing each title with the same string resources used to
                // build the menu, so they keep matching in every locale.
                if (title == context.getString(R.string.detail)) {
                    item.setIcon(R.drawable.about)
                } else if (title == context.getString(R.string.no_see)) {
                    item.setIcon(R.drawable.see)
                } else if (title == context.getString(R.string.already_see)) {
                    item.setIcon(R.drawable.no_see)
                } else if (title == context.getString(R.string.delete_history_ej)) {
                    item.setIcon(R.drawable.ic_delete)
                }
                val paddingInDp = 8
                // Converts 8 dp to pixels for the current screen; at a density of 2.0 this gives
                // 16 px.
                val paddingInPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    paddingInDp.toFloat(), context
                        .resources.displayMetrics
                ).toInt()
                if (item.icon != null) {
                    // The icon is wrapped in an InsetDrawable so it gets that gap on its left and
                    // right. Entries without an icon are left unchanged.
                    item.setIcon(InsetDrawable(item.icon, paddingInPx, 0, paddingInPx, 0))
                }
            }
        }
        // 监听菜单点击
        popupMenu.setOnMenuItemClickListener(
            PopupMenuItemClickListener2
                (2, handler)
        )
        // 展示
        popupMenu.show()
        // Returning true tells Android the long press was consumed, so no ordinary click follows
        // it.
        return true
    }
}
