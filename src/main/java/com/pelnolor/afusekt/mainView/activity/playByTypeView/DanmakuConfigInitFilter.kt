package com.pelnolor.afusekt.mainView.activity.playByTypeView

import master.flame.danmaku.controller.DanmakuFilters
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext

class DanmakuConfigInitFilter(private val words: List<String>) : DanmakuFilters.BaseDanmakuFilter<BaseDanmaku>() {

    // Filters out danmaku whose text is in the blocked word list
    override fun filter(danmaku: BaseDanmaku, index: Int, totalsizeInScreen: Int, timer: DanmakuTimer, fromCachingTask: Boolean, context: DanmakuContext): Boolean {
        // Matching is exact and case-sensitive against the whole string, and an empty list blocks
        // nothing.
        return words.contains(danmaku.text.toString())
    }

    override fun setData(data: BaseDanmaku?) {

    }
}
