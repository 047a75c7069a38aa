/*
 * Reruns the version filter after a menu pick. The picked title goes into the clicked chip, both
 * chips' texts go to filterSearchDetail with the full list, and the result replaces the grid and
 * the count label.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.pelnolor.afusekt.bean.SearchDetail
import com.pelnolor.afusekt.recyclerviewAdapter.MultipleServerVersionGridAdapter
import com.pelnolor.afusektv.R

/**
 * 版本筛选菜单：选中项写入被点的 chip，再按分辨率与动态范围两个 chip 的文字重新筛选各服务器的版本，
 * 刷新表格与数量。id 0 时 chip 为分辨率、secondChip 为动态范围，其余 id 相反。
 */
class VersionFilterMenuListener(
    private val id: Int,
    private val label: TextView,
    private val detail: MediaActivityDetail,
    private val adapter: MultipleServerVersionGridAdapter,
    private val chip: Chip,
    private val secondChip: Chip,
    private val list: List<*>
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        chip.text = item.title
        // The id decides only the argument order. With id 0 the clicked chip is the resolution
        // filter. With any other id, secondChip is the resolution filter and the clicked chip is
        // the range.
        val pixel = if (id == 0) chip else secondChip
        val range = if (id == 0) secondChip else chip
        @Suppress("UNCHECKED_CAST")
        val result = detail.filterSearchDetail(pixel.text.toString(), list as List<SearchDetail>, range.text.toString())
        adapter.submitList(result)
        // The count comes from the filtered result, so 3 matches out of 10 versions show 3.
        label.text = detail.getString(R.string.multiple_version_count, result.size)
        return true
    }
}
