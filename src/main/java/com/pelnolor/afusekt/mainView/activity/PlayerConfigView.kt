/*
 * PlayerConfigView is a settings screen that gives its toolbar back button and three player rows
 * each their own PlayerConfigClickListener, telling them apart only by the integer passed with
 * this activity.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityPlayerConfigViewBinding

class PlayerConfigView : BaseActivity<ActivityPlayerConfigViewBinding>(ActivityPlayerConfigViewBinding::inflate)  {

    override fun onInitData() {
        // The back button uses DEFAULT_INDEX (0), so the rows' indexes 1 to 3 stay distinct from
        // it.
        binding.toolBar.setNavigationOnClickListener(PlayerConfigClickListener(this, DEFAULT_INDEX))
        binding.mpvSet.setOnClickListener(PlayerConfigClickListener(this, 1))
        binding.exoSet.setOnClickListener(PlayerConfigClickListener(this, 2))
        binding.vlcSet.setOnClickListener(PlayerConfigClickListener(this, 3))
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
