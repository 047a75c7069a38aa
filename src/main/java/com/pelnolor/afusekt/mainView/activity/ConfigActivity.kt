/*
 * Builds the configuration menu. onInitData attaches a ConfigMenuClickListener to each of five
 * entries, with indices initialIndex through initialIndex+4, in the order account, currency, LAN
 * service, playback control and about.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityConfigBinding

/**
 * 配置页面
 */
class ConfigActivity:BaseActivity<ActivityConfigBinding>(
    ActivityConfigBinding::inflate) {
    /**
     * Indices passed to ConfigMenuClickListener are offsets from this value.
     */
    companion object{
        const val initialIndex=0
    }

    override fun onInitData() {
        //帐号设置
        binding.accountSet.setOnClickListener(
            ConfigMenuClickListener(
                this,
                initialIndex
            )
        )
        // The currency entry takes initialIndex+1; indices are positional, so inserting an entry
        // means renumbering every entry after it.
        binding.currency.setOnClickListener(
            ConfigMenuClickListener(
                this,
                initialIndex+1
            )
        )
        //局域网服务
        binding.wiFiDirect.setOnClickListener(
            ConfigMenuClickListener(
                this,
                initialIndex+2
            )
        )
        //播放控制设置
        binding.playControl.setOnClickListener(
            ConfigMenuClickListener(
                this,
                initialIndex+3
            )
        )
        //关于设置
        binding.aboutSet.setOnClickListener(
            ConfigMenuClickListener(
                this,
                initialIndex+4
            )
        )
    }
}
