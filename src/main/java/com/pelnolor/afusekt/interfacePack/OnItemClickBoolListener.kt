package com.pelnolor.afusekt.interfacePack

interface OnItemClickBoolListener {
    /**
     * Callers pass true when work starts (show the loading state) and false when it ends.
     */
    fun onItemClick(isShow: Boolean)
}
