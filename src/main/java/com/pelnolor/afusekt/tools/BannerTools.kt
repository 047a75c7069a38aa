/*
 * Hands a new item list to a banner adapter and redraws it from a coroutine tied to the page's
 * lifecycle.
 */
package com.pelnolor.afusekt.tools

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.zhpan.bannerview.BaseBannerAdapter
import kotlinx.coroutines.launch

/**
 * 横幅工具类
 */
class BannerTools {

    /** 在界面线程把新列表交给横幅适配器并刷新（页面销毁后不再执行）. */
    @SuppressLint("NotifyDataSetChanged")
    fun <T> submit(context: Context, list: List<T>, adapter: BaseBannerAdapter<T>, lifecycle: Lifecycle) {
        lifecycle.coroutineScope.launch {
            // The list is replaced before the notify call so the redraw reads the new data.
            adapter.data = list
            adapter.notifyDataSetChanged()
        }
    }
}
