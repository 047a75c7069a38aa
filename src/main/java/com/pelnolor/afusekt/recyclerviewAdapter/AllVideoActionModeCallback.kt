/*
 * Drives the contextual action bar for multi-select in AllVideoPagingDataAdapter, reading and
 * changing that adapter's selectedItems and actionMode. Delete sorts the selection by type and
 * hands it to the adapter's VideoListListener, then finishes the mode. Select toggles between all
 * loaded items and none. Ending the mode clears the selection and sets actionMode to null, so the
 * adapter rebinds its rows in normal mode.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSource
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.bean.TvAllMiniData
import com.pelnolor.afusektv.R

class AllVideoActionModeCallback(private val adapter: AllVideoPagingDataAdapter<*>) : ActionMode.Callback {

    /**
     * Returning true is what lets the action mode start; the menu comes from R.menu.context_menu.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.context_menu, menu)
        return true
    }

    /**
     * False tells ActionMode that the menu was not changed here.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val selectedItems = adapter.selectedItems
        when (item.itemId) {
            R.id.action_delete -> {
                val moviesToDelete = mutableListOf<MovieAllData>()
                val tvToDelete = mutableListOf<TvAllData>()
                val tvSimpleToDelete = mutableListOf<TvAllMiniData>()
                val mediaSummaryToDelete = mutableListOf<MediaSummary>()
                val mediaSummaryWithActorToDelete = mutableListOf<MediaSummaryWithVideoSource>()

                // Each selected item is put into the list of the first type it matches; an item
                // matching none of the five types goes into no list.
                for (item in selectedItems) {
                    when (item) {
                        is MovieAllData -> moviesToDelete.add(item)
                        is TvAllData -> tvToDelete.add(item)
                        is TvAllMiniData -> tvSimpleToDelete.add(item)
                        is MediaSummary -> mediaSummaryToDelete.add(item)
                        is MediaSummaryWithVideoSource -> mediaSummaryWithActorToDelete.add(item)
                    }
                }

                // With no listener set, the lists are dropped, but the mode is still finished
                // below.
                adapter.videoListListener?.onLongClickVideoList(
                    moviesToDelete, tvToDelete, tvSimpleToDelete, mediaSummaryToDelete, mediaSummaryWithActorToDelete
                )
                // finish() leads to onDestroyActionMode, which clears the selection and sets
                // adapter.actionMode to null.
                mode.finish()
                return true
            }

            R.id.action_select -> {
                // Compares against the loaded items in the current snapshot. For example, with 3
                // of 10 loaded items selected, the selection becomes all 10 and the icon becomes
                // check; with all 10 selected, it is cleared.
                if (selectedItems.size != adapter.snapshot().items.size) {
                    selectedItems.clear()
                    selectedItems.addAll(adapter.snapshot().items)
                    item.setIcon(R.drawable.check)
                } else {
                    item.setIcon(R.drawable.un_check)
                    selectedItems.clear()
                }
                // Every row is rebound so that each select button's checked state follows the new
                // selection.
                adapter.notifyDataSetChanged()
                adapter.actionMode?.title = "${selectedItems.size} selected"
                return true
            }

            else -> return false
        }
    }

    /**
     * Clearing and nulling actionMode here makes the next bind hide the select buttons and put
     * back each card's normal click listener.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        adapter.selectedItems.clear()
        adapter.notifyDataSetChanged()
        adapter.actionMode = null
    }
}
