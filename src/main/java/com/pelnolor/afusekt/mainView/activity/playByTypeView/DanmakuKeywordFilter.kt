package com.pelnolor.afusekt.mainView.activity.playByTypeView

import master.flame.danmaku.controller.DanmakuFilters
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext

/**
 * Hides danmaku whose text equals a keyword exactly; a keyword that is only part of the text does
 * not match.
 */
class DanmakuKeywordFilter(
    private val keywords: List<String>
) : DanmakuFilters.BaseDanmakuFilter<BaseDanmaku>() {

    /**
     * 过滤内容与关键词列表中某项完全相同的弹幕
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

        // Case-sensitive lookup, and an empty keyword list filters nothing.
        return text in keywords
    }

    /**
     * 无需额外数据
     */
    override fun setData(data: BaseDanmaku?) {
    }
}
