package com.pelnolor.afusekt.mainView.activity

import com.google.android.material.chip.Chip
import com.pelnolor.afusekt.bean.SearchDetail
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment

/**
 * ViewActionFunction kind 2 交给版本表格适配器的弹窗信息（见 ShowOtherServerListener）。
 */
class OtherServerListener(
    override val dialog: CustomBottomSheetDialogFragment,
    override val activity: MediaActivityDetail,
    override val list: List<SearchDetail>,
    override val firstText: Chip,
    override val secondText: Chip
) : ShowOtherServerListener
