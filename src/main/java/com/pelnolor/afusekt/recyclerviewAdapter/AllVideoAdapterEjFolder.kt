/*
 * Shows library folders as image cards sized from app configuration, one Item per row with a
 * single layout. onCreateViewHolder inflates that layout; the ViewHolder's init then sizes the
 * image box once per holder. onBindViewHolder sets the name, loads the primary image through
 * Glide, shows the error icon when loading fails, and swaps that icon by the item's sourceType.
 * Clicks and focus changes are handed to ItemClickListener and FocusScaleListener.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.mainView.activity.AllVideoItemCallback
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class AllVideoAdapterEjFolder(
    val domain: String,
    diffCallback: DiffUtil.ItemCallback<Item>,
    val listener:AllVideoItemCallback
) : ListAdapter<Item, AllVideoAdapterEjFolder.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val errorIcon: ImageView = holder.errorIcon
        val currentItem = holder.itemView
        holder.box.onFocusChangeListener = FocusScaleListener(holder, item, this@AllVideoAdapterEjFolder, 1)
        // 设置名称文本和背景图片的内容
        holder.nameText.text = item.name
        // 如果封面为空，则将图片路径设置为空字符串
        if (item.imageTags.primary == null || item.imageTags.primary!!.isEmpty()) {
            item.imageTags.primary = ""
        }
        // The link uses each item's own domain, not the adapter's domain field, and always passes
        // "emby" as the source type.
        Glide.with(currentItem.context)
            .load(GlideUtils.getInstance().getUrl(Api.getPrimaryImageUrl(
                item.domain, item.imageTags.primary.orEmpty(), item.id, "339", "266", "emby"
            )))
            .listener(object : RequestListener<Drawable> {
                // 当加载失败时，更新UI线程上的视图
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    errorIcon.visibility = View.VISIBLE
                    return false
                }

                // 当加载成功时，也需要更新UI线程上的视图
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    errorIcon.visibility = View.GONE
                    return false
                }
            })
            .into(holder.backgroundImage)

        // Any sourceType other than "emby" or "jellyfin" leaves the icon as the layout or the
        // previous binding set it.
        if (item.sourceType == "emby") {
            errorIcon.setImageResource(R.drawable.emby)
        } else if (item.sourceType == "jellyfin") {
            errorIcon.setImageResource(R.drawable.jellyfin)
        }

        currentItem.setOnClickListener(ItemClickListener(5, this@AllVideoAdapterEjFolder, item))
    }

    /**
     * Every viewType inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 将视图从布局资源文件充气到内存中
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_emby_source_all, parent, false)
        // 返回新的ViewHolder实例
        return ViewHolder(view)
    }

    // 定义名为 "ViewHolder" 的类，该类继承自 `ViewHolder`
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // 初始变量
        val nameText: MaterialTextView = view.findViewById(R.id.name)
        val backgroundImage: ImageView = view.findViewById(R.id.background)
        val errorIcon: ImageView = view.findViewById(R.id.error_icon)
        val box: LinearLayout = view.findViewById(R.id.box)
        val imageBox: MaterialCardView = view.findViewById(R.id.imageBox)
        init {
            val myAppConfig = MyAppConfig.getInstance()
            // A quotient of 320 gives a box of 288 by 158: 320 - 32 = 288, and 320 / 1.54 =
            // 207.79, truncated to 207, minus 49.
            val width = myAppConfig.count / myAppConfig.offset
            val layoutParams = LinearLayout.LayoutParams(width - 32, (width / 1.54).toInt() - 49)
            imageBox.layoutParams = layoutParams
        }

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }
}
