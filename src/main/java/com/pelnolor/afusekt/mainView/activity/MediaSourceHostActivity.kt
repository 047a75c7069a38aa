/*
 * Holds what one subtitle or audio pick needs: the stream list, its kind, the "none" chip, the
 * detail screen and the open sheet. One selectStream call can then record the pick, update the
 * screen and close the sheet.
 */
package com.pelnolor.afusekt.mainView.activity

import com.google.android.material.chip.Chip
import com.pelnolor.afusekt.bean.MediaStream
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setGone

/**
 * 详情页字幕/音轨选择弹窗中的选中处理。type 为 "subtitle" 或 "audio"：记下所选位置（与 setupStreamSelection
 * 读取的键相同），更新按钮文字，隐藏"无字幕"的勾选并关闭弹窗。
 */
class MediaSourceHostActivity(
    private val streams: List<MediaStream>,
    private val type: String,
    private val noneCheck: Chip,
    private val detail: MediaActivityDetail,
    private val sheet: CustomBottomSheetDialogFragment
) {
    fun selectStream(position: Int, streamIndex: Int) {
        // For example, sourceId "s1", item id "42" and type "audio" give the key "s1-42-audio"; a
        // null videoDetail puts "null" in the middle.
        val key = detail.sourceId + "-" + detail.videoDetail?.id + "-" + type
        SpUtil.getInstance().putInt(position, key, detail.applicationContext)
        if (type == "subtitle") {
            detail.subtitleIndex = position
            // position must be a valid index into streams, or this throws before the sheet is
            // dismissed.
            detail.binding.selectSubtitle.text = streams[position].displayTitle
        } else {
            detail.audioIndex = position
            detail.binding.selectAudio.text = streams[position].displayTitle
        }
        noneCheck.setGone()
        sheet.dismiss()
    }
}
