/*
 * Whenever a row in the dpad list gains focus, it points that row's down-navigation at the
 * subtitle control of the player view.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenbelia.dpadrecyclerview.OnViewFocusedListener

class InitViewsFocusListener(val playView: PlayViewExo2) : OnViewFocusedListener {
    override fun onViewFocused(holder: RecyclerView.ViewHolder?, child: View) {
        child.nextFocusDownId = playView.binding.playViewOtherControl.subtitle.id
    }
}
