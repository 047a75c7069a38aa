package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.SpUtil
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Saves one home-section switch of LocalHomeProjectSet; index picks the key in the order of the
 * switches there (category, year, new, all movies, all shows, other). The home rows read them.
 */
class LocalHomeFilterCheckListener(private val view: LocalHomeProjectSet, private val index: Int) :
    MaterialCheckBox.OnCheckedStateChangedListener {
    override fun onCheckedStateChangedListener(checkBox: MaterialCheckBox, state: Int) {
        val key = arrayOf("category_check", "year_check", "new_add_check", "all_movie_check", "all_show_check", "other_check")[index]
        SpUtil.getInstance().putBoolean(view.applicationContext, key, state == MaterialCheckBox.STATE_CHECKED)
    }
}
