/*
 * Handles clicks for two screens, picked by the action code given at construction. Action 0 treats
 * the host as a MediaLibraryManager and asks it to confirm saving the order. Any other value
 * treats the host as FnVideoDetail and switches its episode list between a horizontal row and a
 * grid. Each switch changes the padding, item decoration and layout manager, then rebinds the
 * items. The cast throws ClassCastException if the host does not match the action.
 */
package com.pelnolor.afusekt.mainView.activity.embyManagerView

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.mainView.activity.fnView.FnVideoDetail
import com.pelnolor.afusekt.tools.GridSpacingItemDecoration
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusektv.R

class EmbyManagerClickListener(val activity: BaseActivity<*>, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val activity = activity as MediaLibraryManager
                activity.confirmSaveOrder()
            }
            else -> {
                // Toggles the episode list between a horizontal row and a grid
                val activity = activity as FnVideoDetail
                // Only the exact string "Horizontal" leads to the grid; any other value, including
                // the initial one, switches to the horizontal row.
                if (activity.layoutMode == "Horizontal") {
                    activity.layoutMode = "Grid"
                    val gridWidth = activity.resources.getDimensionPixelSize(R.dimen.ep_grid_width)
                    // The same columnCount sizes both the spacing decoration and the
                    // GridLayoutManager, so the spacing matches the number of columns.
                    val columnCount = PixelUtils.computeColumnWidth(gridWidth, activity.applicationContext)
                    // Only the decoration at index 0 is removed, so repeated toggles do not stack
                    // spacing.
                    if (activity.binding.episodeList.itemDecorationCount > 0) {
                        activity.binding.episodeList.removeItemDecorationAt(0)
                    }
                    activity.binding.episodeList.setPadding(48, 0, 48, 0)
                    activity.binding.episodeList.addItemDecoration(
                        GridSpacingItemDecoration(14f, 14f, columnCount)
                    )
                    activity.binding.episodeList.setLayoutManager(
                        GridLayoutManager(activity, columnCount)
                    )
                } else {
                    activity.layoutMode = "Horizontal"
                    activity.binding.episodeList.setPadding(0, 0, 0, 0)
                    // with(activity) supplies the receiver for binding and for applyItemSpacing.
                    with(activity) { binding.episodeList.applyItemSpacing() }
                    activity.binding.episodeList.setLayoutManager(
                        LinearLayoutManager(activity.applicationContext, LinearLayoutManager.HORIZONTAL, false)
                    )
                    // Brings the current episode back into view in the row.
                    activity.binding.episodeList.scrollToPosition(activity.episodeIndex)
                }
                // Forces every item to rebind under the new layout.
                activity.binding.episodeList.adapter?.notifyDataSetChanged()
            }
        }
    }
}
