/*
 * Click callback passing the clicked view, possibly null, and its position.
 */
package com.pelnolor.afusekt.interfacePack

import android.view.View

interface OnItemClickListenerView {
    fun onViewItemClick(view: View?, position: Int)

}
