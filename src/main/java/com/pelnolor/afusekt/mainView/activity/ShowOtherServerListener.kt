/*
 * Declares only read-only properties, so an implementer must supply the sheet, detail screen,
 * version list and both filter chips together.
 */
package com.pelnolor.afusekt.mainView.activity

import com.google.android.material.chip.Chip
import com.pelnolor.afusekt.bean.SearchDetail
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment

/**
 * 多服务器版本表格所在的弹窗：表格单元格点击（EpisodeClickListener kind 8）从这里取弹窗、详情页、
 * 版本列表和两个筛选 chip（分辨率、动态范围），按当前筛选找到所点版本后关闭弹窗并播放。
 */
interface ShowOtherServerListener {
    val dialog: CustomBottomSheetDialogFragment
    val activity: MediaActivityDetail
    val list: List<SearchDetail>
    val firstText: Chip
    val secondText: Chip
}
