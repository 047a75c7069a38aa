/*
 * Shows the sort popup for the all-video list: it adds four sort titles, marks the one matching
 * the stored sort field with an arrow for the current order, and hands taps to
 * AllVideoSortMenuListener, which updates and persists the sort and then reloads. The marked field
 * is read from SpUtil under "all_video_sort_fn", the key the menu listener writes, while the arrow
 * direction comes from activity.sortOrder.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterFn
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

class AllVideoSortButtonListener(
    private val activity: AllVideoViewFn,
    private val adapter: AllVideoAdapterFn,
    private val listKey: String,
    private val videoSource: VideoSource,
    downloadImagesType: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        val popupMenu = PopupMenu(
            activity,
            view,
            Gravity.END,
            R.style.CustomPopupMenu,
            R.style.CustomPopupMenu
        )
        val menuInflater = SupportMenuInflater(activity)
        val menuBuilder = popupMenu.getMenu() as MenuBuilder
        // Items from empty_menus come before the added titles, so the index match below lines up
        // with titleList only while that menu adds no visible items.
        menuInflater.inflate(R.menu.empty_menus, menuBuilder)
        val titleList = listOf(
            activity.getString(R.string.name_sort),
            activity.getString(R.string.time_sort),
            activity.getString(R.string.average_sort),
            activity.getString(R.string.join_time_sort)
        )
        menuBuilder?.let { menu ->
            menu.setOptionalIconsVisible(true)
            for (title in titleList) {
                menu.add(title)
            }
            val spUtil = SpUtil.getInstance()
            val currentSortField = spUtil.getStringOrDefault2(
                activity.applicationContext,
                "all_video_sort_fn",
                "sort_title"
            )

            // Indices follow titleList order, not the order of this when: "release_date" is the
            // time sort, second in the list, so it maps to 1. An unknown stored value falls back
            // to the name sort at 0.
            val selectedIndex = when (currentSortField) {
                "sort_title" -> 0
                "vote_average" -> 2
                "release_date" -> 1
                "create_time" -> 3
                else -> 0
            }

            for (item in menu.visibleItems) {
                if (menu.visibleItems.indexOf(item) == selectedIndex) {
                    item.setIcon(
                        if (activity.sortOrder == "DESC") {
                            R.drawable.expand_more
                        } else {
                            R.drawable.expand_less
                        }
                    )
                }
                val displayMetrics = activity.resources.displayMetrics
                val paddingInDp = 4f
                // 4dp converted to pixels and truncated, e.g. density 2.0 gives 8px and density
                // 1.5 gives 6px.
                val extraMarginInDp = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    paddingInDp,
                    displayMetrics
                ).toInt()
                // Only items that already have an icon, such as the selected one, get the
                // horizontal inset.
                item.icon?.let {
                    item.icon = InsetDrawable(it, extraMarginInDp, 0, extraMarginInDp, 0)
                }
            }
        }
        popupMenu.setOnMenuItemClickListener(
            AllVideoSortMenuListener(
                activity,
                adapter,
                listKey,
                videoSource
            )
        )
        popupMenu.show()
    }
}


//这个函数是一个View的点击事件监听器，当用户点击按钮时，会弹出一个PopupMenu，其中包含排序选项。用户选择排序方式后，更新排序设置并刷新视频列表。
