/*
 * Shows the banner settings screen. onInitViews fills each row from values stored through SpUtil,
 * falling back to "Alpha", true, false and 12 when nothing is stored. It then attaches listeners,
 * each given its own index counted from initialIndex: 0 for the toolbar, and 1 to 3 for the
 * transformer, overview and title-only rows.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityBannerSetViewBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

/**
 * 横幅设置
 */
class BannerSetView:BaseActivity<ActivityBannerSetViewBinding>(
    ActivityBannerSetViewBinding::inflate
) {
    companion object{
        /**
         * Base index for listener numbering; the toolbar gets it and the rows add 1 to 3 to it, so
         * changing it shifts every index passed from here.
         */
        const val initialIndex=0
    }
    override fun onInitData() {
        binding.toolBar.setNavigationOnClickListener(
            BannerSetClickListener(this@BannerSetView, initialIndex)
        )
    }

    override fun onInitViews() {
        //页面切换效果
        binding.transformerValue.text=SpUtil.getInstance().getStringOrDefault(
            this,getString(R.string.banner_page_transformer),"Alpha")
        binding.bannerPageTransformer.setOnClickListener(
            BannerSetClickListener(this, initialIndex+1)
        )
        //是否展示概述
        binding.bannerOverviewStatus.isChecked=SpUtil.getInstance().getBoolean2(this,
            getString(R.string.banner_show_overview),true)
        binding.bannerOverview.setOnClickListener(
            BannerSetClickListener(this, initialIndex+2)
        )
        //是否只显示图片和标题
        binding.bannerOnlyTitleStatus.isChecked=SpUtil.getInstance().getBoolean2(this,
            getString(R.string.only_show_name_logo),false)
        binding.bannerOnlyTitle.setOnClickListener(
            BannerSetClickListener(this, initialIndex+3)
        )
        //轮播时间
        binding.loopTime.setOnFocusChangeListener(FocusStyleListener(this, initialIndex))
        // The stored loop time is an Int with default 12, turned into a Float because the slider
        // holds a float value; getInt2 takes the default first and the context last.
        binding.loopTime.value=SpUtil.getInstance().getInt2(12,
            getString(R.string.banner_loop_time),this).toFloat()
        // Registered after the value is set, so loading the stored value is not reported to
        // SliderChangeListener.
        binding.loopTime.addOnChangeListener(SliderChangeListener(this, initialIndex))
    }
}
