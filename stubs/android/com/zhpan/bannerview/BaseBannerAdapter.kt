/* Stand-in for BannerViewPager's BaseBannerAdapter (com.zhpan.bannerview, not served here). */
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    var data: List<T> = emptyList()

    abstract fun bindData(holder: BaseViewHolder<T>, data: T?)

    abstract fun getLayoutId(viewType: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) = bindData(holder, data[position])

    /**
     * Count is the list size, with no endless looping as in the library.
     */
    override fun getItemCount(): Int = data.size
}
