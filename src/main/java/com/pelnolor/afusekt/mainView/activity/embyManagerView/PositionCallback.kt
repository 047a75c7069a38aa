/*
 * Reacts to a position for MediaLibraryManager, with the branch chosen by action. Action 0 turns
 * on sort mode, shows a tip and focuses that position, but only when the adapter holds more than
 * one item. Any other action scrolls to the position and refocuses it.
 */
package com.pelnolor.afusekt.mainView.activity.embyManagerView

import com.pelnolor.afusekt.tools.GridSpacingItemDecoration
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R

class PositionCallback(val manager: MediaLibraryManager, val action: Int) : kotlin.Function1<Int, Unit> {
    override fun invoke(position: Int) {
        when (action) {
            0 -> {
                if (manager.mediaServiceLibraryAdapter.itemCount > 1) {
                    manager.sortMode = true
                    SystemTool.showToast(manager, manager.getString(R.string.sort_mode_tip))
                    manager.requestFocusOnPosition(position)
                }
            }


            else -> {
                manager.binding.library.scrollToPosition(position)
                manager.requestFocusOnPosition(position)

                // The first decoration is replaced with spacing built for the current columnCount
                // only when a decoration already exists; with none present, none is added.
                if (manager.binding.library.itemDecorationCount > 0) {
                    manager.binding.library.removeItemDecorationAt(0)
                    manager.binding.library.addItemDecoration(
                        GridSpacingItemDecoration(
                            20f,
                            0f, manager.columnCount
                        )
                    )
                }
            }
        }
    }

}
