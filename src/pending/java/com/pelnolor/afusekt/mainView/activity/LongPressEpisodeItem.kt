package com.pelnolor.afusekt.mainView.activity

import android.view.View

/** Told which row of the detail screen's episode list was picked. */
fun interface LongPressEpisodeItem {
    fun onViewItemClick(view: View, position: Int)
}
