package com.pelnolor.afusekt.mainView.activity.playByTypeView

import master.flame.danmaku.controller.DanmakuFilters
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext

// Filters out danmaku whose text contains one of the blocked keywords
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
        // Case-sensitive: "abc" blocks "abc" and "abcd". Null and empty entries never match.
        return keywords.any { !it.isNullOrEmpty() && it in text }
    }

    override fun setData(data: BaseDanmaku?) {}
}
