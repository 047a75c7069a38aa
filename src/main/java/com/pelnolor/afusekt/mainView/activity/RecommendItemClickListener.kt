/*
 * Implements OnItemClickListener, taking the clicked item's position as its only input.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.interfacePack.OnItemClickListener

class RecommendItemClickListener : OnItemClickListener {
    override fun onItemClick(position: Int) {
        throw NullPointerException()
    }
}
