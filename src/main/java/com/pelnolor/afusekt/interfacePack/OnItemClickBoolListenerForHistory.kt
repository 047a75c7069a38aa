package com.pelnolor.afusekt.interfacePack

import com.pelnolor.afusekt.bean.PlayHistoryMiniData

interface OnItemClickBoolListenerForHistory {
    /**
     * item is nullable, so implementations must handle a missing history entry.
     */
    fun onItemClick(item: PlayHistoryMiniData?)
}
