package com.pelnolor.afusekt.mainView.activity.playByTypeView

import master.flame.danmaku.controller.DanmakuFilters
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext

class DanmakuConfigInitFilter(private val words: List<String>) : DanmakuFilters.BaseDanmakuFilter<BaseDanmaku>() {

    // Filters out danmaku whose text contains a blocked word
    override fun filter(danmaku: BaseDanmaku, index: Int, totalsizeInScreen: Int, timer: DanmakuTimer, fromCachingTask: Boolean, context: DanmakuContext): Boolean {
        // Matching is case-sensitive, and an empty list (or an empty word) blocks nothing.
        return words.any { it.isNotEmpty() && it in danmaku.text.toString() }
    }

    override fun setData(data: BaseDanmaku?) {

    }
}
