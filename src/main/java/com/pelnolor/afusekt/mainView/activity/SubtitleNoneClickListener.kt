/*
 * Handles the no-subtitle choice by updating the screen's index, the stored preference and the
 * subtitle label, then closing the sheet.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.google.android.material.chip.Chip
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setVisible

/**
 * 字幕选择弹窗中的"无字幕"：字幕位置记为 -1（播放时不加载字幕），勾选该项并关闭弹窗。
 */
class SubtitleNoneClickListener(
    private val detail: MediaActivityDetail,
    private val check: Chip,
    private val sheet: CustomBottomSheetDialogFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        detail.subtitleIndex = -1
        // The key joins sourceId, the video id and "-subtitle", so the choice is kept per source
        // and title.
        SpUtil.getInstance().putInt(-1, detail.sourceId + "-" + detail.videoDetail?.id + "-subtitle", detail.applicationContext)
        detail.binding.selectSubtitle.text = detail.getString(com.pelnolor.afusektv.R.string.none)
        check.setVisible(0)
        // Dismissing comes last, after the label and stored value are already set.
        sheet.dismiss()
    }
}
