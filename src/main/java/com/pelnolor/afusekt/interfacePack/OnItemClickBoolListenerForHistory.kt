/*
 * Callback delivering the clicked play-history entry as a PlayHistoryMiniData.
 */
package com.pelnolor.afusekt.interfacePack

import com.pelnolor.afusekt.bean.PlayHistoryMiniData

interface OnItemClickBoolListenerForHistory {
    fun onItemClick(item: PlayHistoryMiniData)
}
