/*
 * OnItemClickListener whose click handler ignores the position and does nothing.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.interfacePack.OnItemClickListener

internal class VlcMediaTrackClickListener1 : OnItemClickListener {
    override fun onItemClick(position: Int) {

    }
}
