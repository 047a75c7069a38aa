package com.pelnolor.afusekt.interfacePack

import android.view.View

/**
 * Item callbacks of the list adapters. Every member has a body, so an implementation overrides
 * only the ones its list raises; a click at a position selects that tab or episode.
 */
interface OnItemClickListener {
    fun onItemClick(position: Int) = onTabSelected(position)

    /** item is the clicked view or data; the call goes on to onItemClick(position). */
    fun onItemClick(item: Any?, position: Int) = onItemClick(position)

    fun onItemLongClick(position: Int) {}

    fun onItemFocus(view: View, offset: Float) {}

    fun onTabSelected(position: Int) = onEpisodeSelected(position)

    fun onEpisodeSelected(index: Int) {}
}
