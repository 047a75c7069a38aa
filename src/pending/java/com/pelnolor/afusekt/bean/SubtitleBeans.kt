package com.pelnolor.afusekt.bean

class SubtitleBeans: ArrayList<SubtitleBean>()  {
    /**
     * Removes by position and returns the removed item; an out-of-range index throws.
     */
    fun remove(index:Int):SubtitleBean{
        return removeAt(index)
    }
}
