/*
 * Implements an item-click listener that throws NullPointerException for whatever position is
 * clicked.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.interfacePack.OnItemClickListener

class PlayViewMpvShowMediaTrack2 : OnItemClickListener{
    override fun onItemClick(position: Int) {
        throw NullPointerException()
    }
}
