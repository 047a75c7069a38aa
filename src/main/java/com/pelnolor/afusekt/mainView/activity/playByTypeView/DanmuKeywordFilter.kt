package com.pelnolor.afusekt.mainView.activity.playByTypeView

import master.flame.danmaku.controller.DanmakuFilters
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext

// Filters out danmaku whose text is one of the blocked keywords
internal class DanmuKeywordFilter(private val keywords: List<String?>) :
    DanmakuFilters.BaseDanmakuFilter<BaseDanmaku?>() {
    override fun filter(
        danmaku: BaseDanmaku,
        index: Int,
        totalsizeInScreen: Int,
        timer: DanmakuTimer,
        fromCachingTask: Boolean,
        config: DanmakuContext
    ): Boolean {
        val text = danmaku.text.toString()
        // Exact, case-sensitive whole-text match: "abc" blocks "abc" but not "abcd". Null entries
        // never match, since text is never null.
        return keywords.contains(text)
    }

    override fun setData(data: BaseDanmaku?) {}
}
