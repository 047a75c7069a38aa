package com.pelnolor.afusekt.mainView.activity.playByTypeView

import master.flame.danmaku.controller.DanmakuFilters
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext

/**
 * Hides danmaku whose text contains one of the keywords.
 */
class DanmakuKeywordFilter(
    private val keywords: List<String>
) : DanmakuFilters.BaseDanmakuFilter<BaseDanmaku>() {

    /**
     * 过滤内容包含关键词列表中某项的弹幕
     */
    override fun filter(
        danmaku: BaseDanmaku,
        index: Int,
        totalsizeInScreen: Int,
        timer: DanmakuTimer,
        duplicateMergingEnabled: Boolean,
        danmakuContext: DanmakuContext
    ): Boolean {
        val text = danmaku.text.toString()

        // Case-sensitive lookup, and an empty keyword list (or an empty keyword) filters nothing.
        return keywords.any { it.isNotEmpty() && it in text }
    }

    /**
     * 无需额外数据
     */
    override fun setData(data: BaseDanmaku?) {
    }
}
