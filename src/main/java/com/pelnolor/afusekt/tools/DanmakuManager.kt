/*
 * Turns comment data into danmaku items for a DanmakuView. Single comments from addDanmu and each
 * <d> element read by BiliDanmukuParser both go through createDanmaku, which picks a scroll or
 * fixed type from the mode number and sets text, time, colour, size and shadow. The parser walks
 * the XML stream with a pull parser and gathers the items into one Danmakus list. When a malformed
 * file throws, parsing stops but the items gathered so far are still returned.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.graphics.Color
import android.util.Xml
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

/**
 * Puts comments on a DanmakuView: one at a time from the danmaku API (addDanmu), or a whole
 * Bilibili-style XML file (<d p="time,mode,size,color,...">text</d>) through BiliDanmukuParser.
 */
object DanmakuManager {

    /** mode is the comment's position: 5 top, 4 bottom, anything else scrolls right to left. */
    fun addDanmu(
        danmakuView: DanmakuView,
        danmakuContext: DanmakuContext,
        time: Long,
        text: String,
        color: Int,
        fontSize: Int,
        context: Context
    ) {
        val danmaku = createDanmaku(danmakuContext, time, text, color, fontSize, context) ?: return
        danmakuView.addDanmaku(danmaku)
    }

    private fun createDanmaku(
        danmakuContext: DanmakuContext, time: Long, text: String, color: Int, mode: Int, context: Context?
    ): BaseDanmaku? {
        val type = when (mode) {
            5 -> BaseDanmaku.TYPE_FIX_TOP
            4 -> BaseDanmaku.TYPE_FIX_BOTTOM
            else -> BaseDanmaku.TYPE_SCROLL_RL
        }
        // When the factory gives no item, null is returned and callers add nothing.
        val danmaku = danmakuContext.mDanmakuFactory.createDanmaku(type, danmakuContext) ?: return null
        val density = context?.resources?.displayMetrics?.density ?: 1f
        danmaku.text = text
        danmaku.setTime(time)
        danmaku.textColor = color
        // Density 3 gives 25 * 2.4 = 60. Density 1, or a null context as the parser passes, gives
        // 0.4, which is raised to 1 for size 25.
        danmaku.textSize = 25f * (density - 0.6f).coerceAtLeast(1f)
        // The shadow is the opposite of black text so the outline stays visible.
        danmaku.textShadowColor = if (color == Color.BLACK) Color.WHITE else Color.BLACK
        danmaku.padding = 5
        danmaku.priority = 0
        danmaku.isLive = false
        return danmaku
    }

    class BiliDanmukuParser : BaseDanmakuParser() {
        override fun parse(): IDanmakus {
            val result = Danmakus()
            // A missing or non-stream data source yields an empty list.
            val stream = mDataSource?.data() as? InputStream ?: return result
            val parser = Xml.newPullParser()
            try {
                stream.use {
                    parser.setInput(it, "UTF-8")
                    var event = parser.eventType
                    while (event != XmlPullParser.END_DOCUMENT) {
                        if (event == XmlPullParser.START_TAG && parser.name == "d") {
                            // The attribute is read before nextText, because nextText moves the
                            // parser to the end tag.
                            val p = parser.getAttributeValue(null, "p")?.split(",")
                            val text = parser.nextText()
                            if (p != null && p.size >= 4) {
                                // The first field is in seconds, so "12.5" becomes 12500 ms.
                                val time = (p[0].toFloat() * 1000).toLong()
                                // The decimal RGB value gets full alpha, so 16777215 becomes
                                // opaque white 0xFFFFFFFF.
                                val color = (p[3].toLong() or 0xFF000000).toInt()
                                createDanmaku(mContext, time, text, color, p[1].toInt(), null)?.let { d -> result.addItem(d) }
                            }
                        }
                        event = parser.next()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }
    }
}
