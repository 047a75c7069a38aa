/*
 * Marks a season as watched or unwatched from a popup menu choice. The choice is stored through
 * VideoDateBaseTool, copied onto tvData.finish, and the row at position is redrawn.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.VideoDateBaseTool
import com.pelnolor.afusektv.R

class WatchedMenuListener(

    val context: Context,

    val tvData: TvData,

    val seasonAdapter: LocalSeasonListAdapter,

    val position: Int,

) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        // The status is true only when the chosen item's title equals the already_see string, and
        // any other title stores false whatever its id.
        VideoDateBaseTool.tvSeasonFinishStatus(

            context, tvData,

            item.title == context.getString(R.string.already_see)

        )

        // The in-memory flag is set from the menu choice, matching the stored status.
        tvData.finish = item.title == context.getString(R.string.already_see)

        seasonAdapter.notifyItemChanged(position)

        // Every menu item is reported as handled.
        return true

    }

}
