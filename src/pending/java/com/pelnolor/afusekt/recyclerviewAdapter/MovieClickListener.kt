package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.View

/**
 * 版本表格单元格点击：把该位置的版本交给适配器的 showOtherServerListener（未设置时不做处理）。
 */
class MovieClickListener(
    private val adapter: MultipleServerVersionGridAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.showOtherServerListener?.showOtherServer(adapter.currentList[position])
    }
}
