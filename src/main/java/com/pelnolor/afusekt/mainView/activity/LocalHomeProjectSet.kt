/*
 * Shows six switches that choose which sections the local home screen offers, and restores each
 * one's checked state from SpUtil under its own key. A key that was never saved reads as true, so
 * on first launch every switch starts checked. The saved states are applied before any listener is
 * attached, so restoring them fires no callback. Each switch then gets a
 * LocalHomeFilterCheckListener with its own index, and the toolbar's back button gets an
 * ActivityClickListener with code 4.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityLocalHomeProjectSetBinding
import com.pelnolor.afusekt.tools.SpUtil

class LocalHomeProjectSet : BaseActivity<ActivityLocalHomeProjectSetBinding>(
    ActivityLocalHomeProjectSetBinding::inflate) {
    companion object {
        const val defaultCode = 0
    }

    override fun onInitViews() {
        binding.apply {

            categoryCheck.isChecked = SpUtil.getInstance()
                .getBoolean(applicationContext, "category_check", true)
            yearCheck.isChecked = SpUtil.getInstance()
                .getBoolean(applicationContext, "year_check", true)
            newAddCheck.isChecked = SpUtil.getInstance()
                .getBoolean(applicationContext, "new_add_check", true)
            allMovieCheck.isChecked = SpUtil.getInstance()
                .getBoolean(applicationContext, "all_movie_check", true)
            allShowCheck.isChecked = SpUtil.getInstance()
                .getBoolean(applicationContext, "all_show_check", true)
            otherCheck.isChecked = SpUtil.getInstance()
                .getBoolean(applicationContext, "other_check", true)
            // Indices 0 to 5 follow the order the switches are restored above: category, year,
            // newly added, all movies, all shows, other.
            categoryCheck.addOnCheckedStateChangedListener(LocalHomeFilterCheckListener(this@LocalHomeProjectSet, 0))
            yearCheck.addOnCheckedStateChangedListener(LocalHomeFilterCheckListener(this@LocalHomeProjectSet, 1))
            newAddCheck.addOnCheckedStateChangedListener(LocalHomeFilterCheckListener(this@LocalHomeProjectSet, 2))
            allMovieCheck.addOnCheckedStateChangedListener(LocalHomeFilterCheckListener(this@LocalHomeProjectSet, 3))
            allShowCheck.addOnCheckedStateChangedListener(LocalHomeFilterCheckListener(this@LocalHomeProjectSet, 4))
            otherCheck.addOnCheckedStateChangedListener(LocalHomeFilterCheckListener(this@LocalHomeProjectSet, 5))
        }
    }

    override fun onInitData() {
        binding.toolBar.setNavigationOnClickListener(
            ActivityClickListener(this@LocalHomeProjectSet, 4))
    }

}
