package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.bean.SettingBean
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerView
import com.pelnolor.afusekt.recyclerviewAdapter.SettingAdapter

/**
 * Row click of SettingAdapter: flips the row's value and its switch, then hands the row on to
 * onViewItemClick, which stores it.
 */
interface SettingViewItemClickListener : OnItemClickListenerView {
    fun onItemClick(view: View?, position: Int, item: SettingBean, holder: SettingAdapter.ViewHolder) {
        item.select = !item.select
        holder.selectSwitch.isChecked = item.select
        onViewItemClick(view, position)
    }
}
