/*
 * Binds media items into two row layouts, a poster card and a wide backdrop card, and picks one
 * per position through getItemViewType. getItemViewType drives onCreateViewHolder's choice of
 * binding, and onBindViewHolder then fills whichever holder came back. Poster holders remember
 * their bound item, so a later focus change can start a coroutine. That coroutine waits in
 * postBackdropUrl and posts a BackGroundUrl event on EventBus. Backdrop holders load their image
 * through Glide and show an error icon when loading fails. Both row types build image links with
 * Api, using the adapter's domain and sourceType.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.BackGroundUrl
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.databinding.ItemEmbySourceAllBinding
import com.pelnolor.afusekt.databinding.ItemVideoAllBinding
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import kotlin.math.roundToInt

class AllVideoAdapterEj(
    val domain: String,
    diffCallback: DiffUtil.ItemCallback<EmbyMovieItem>,
    val sourceType: String,
    val style: String,
    val orientation: String,
    val clickCallBack: (Any) -> Unit
) : ListAdapter<EmbyMovieItem, RecyclerView.ViewHolder>(diffCallback) {

    val VIDEO_VIEW_TYPE = 1
    val BANNER_VIEW_TYPE = 2
    /**
     * Defaults style to "" and orientation to "GRID", so only BoxSet items (for emby) and Episode
     * items get the backdrop layout, and the horizontal width override in onBindViewHolder is
     * never applied.
     */
    constructor(domain: String, diffCallback: DiffUtil.ItemCallback<EmbyMovieItem>, sourceType: String, clickCallBack: (Any) -> Unit) : this(domain, diffCallback, sourceType, "", "GRID", clickCallBack)

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            // A "banner" style forces every row into the backdrop layout; otherwise BoxSet counts
            // only when sourceType is "emby", and Episode always does.
            style == "banner" || (item.type == "BoxSet" && sourceType == "emby") || item.type == "Episode" -> BANNER_VIEW_TYPE
            else -> VIDEO_VIEW_TYPE
        }
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = holder.itemView
        if (holder is ViewHolder) {
            val item = getItem(position)
            val context = currentItem.context
            holder.bind(item)
            // 设置标题文本的值
            holder.titleText.text = item.name
            // For Ended items the end year is appended when it differs, e.g. productionYear "2015"
            // with an endDate ending in "2019" gives "2015-2019", while an endDate ending in
            // "2015" leaves "2015".
            var year = item.productionYear
            if (item.status == "Ended") {
                item.endDate?.takeLast(4)?.let {
                    year = if (item.productionYear == it) item.productionYear else "${item.productionYear}-$it"
                }
                holder.yearText.text = year ?: item.productionYear
            } else if (item.status == "Continuing") {
                // Continuing items show the start year followed by the localized status string
                // instead of an end year.
                year = "${item.productionYear}-${context.getString(R.string.emby_show_status)}"
                holder.yearText.text = year ?: item.productionYear
            } else {
                holder.yearText.text = year
            }
            // The rating is shown only while MyAppConfig reports loggedIn; every bind sets
            // visibility both ways because holders are recycled.
            if (!MyAppConfig.getInstance().loggedIn) {
                holder.voteAverage.isGone = true
            } else {
                holder.voteAverage.isVisible = true
                // Rounds to one decimal, e.g. 8.46 becomes "8.5".
                holder.voteAverage.text = String.format("%.1f", item.communityRating)
            }
            item.userData?.let { userData ->
                if (MyAppConfig.getInstance().firstRun && item.type == "Series") {
                    val count = userData.unplayedItemCount ?: 0
                    holder.unplayedItemCountBox.visibility = if (count > 0) {
                        holder.unplayedItemCount.text = if (count > 999) "1k+" else "$count"
                        View.VISIBLE
                    } else View.GONE
                } else {
                    holder.unplayedItemCountBox.visibility = View.GONE
                }
                // The watched marker's visibility is changed here only when darkMode is set.
                if (MyAppConfig.getInstance().darkMode) {
                    holder.finish.visibility = if (userData.played == true) View.VISIBLE else View.GONE
                }
            } ?: run {
                holder.unplayedItemCountBox.visibility = View.GONE
                holder.finish.visibility = View.GONE
            }
            // Starts from the item's own primary image, or "" when it has no primary tag.
            var imageUrl: String? = item.imageTags?.primary?.let {
                Api.getPrimaryImageUrl(
                    domain, it, item.id, "339", "266",
                    sourceType
                )
            } ?: ""
            if (item.type == "Folder") {
                // Folders prefer the image of primaryImageItemId with primaryImageTag; when that
                // id is null, or the built link is null, they fall back to the folder's own
                // primary tag, or "".
                if (item.primaryImageItemId == null || Api.getPrimaryImageUrl(
                        domain, item.primaryImageTag.orEmpty(), item.primaryImageItemId!!, "339", "266",
                        sourceType
                    ).also { imageUrl = it } == null) {
                    val primary = item.imageTags?.primary
                    imageUrl = if (primary != null) {
                        Api.getPrimaryImageUrl(
                            domain, primary, item.id, "339", "266",
                            sourceType
                        )
                    } else ""
                }
            }
            GlideUtils.getInstance().load(holder.itemView.context, imageUrl.orEmpty(), holder.videoImage)
        }
        if (holder is ViewHolderBanner) {
            val item = getItem(position)
            val context = currentItem.context
            val itemView = holder.itemView
            val binding = holder.binding
            val backdropUrl: String
            val type: String? = sourceType
            val domain: String? = this.domain

            // Only "horizontal" widens the card, to 1.7 times the cover width, e.g. a cover width
            // of 200 gives 340.
            if(orientation == "horizontal") {
                val coverWidth = (com.pelnolor.afusekt.tools.PixelUtils.getCoverWidth(context) * 1.7).roundToInt()
                val layoutParams = LinearLayout.LayoutParams(
                    coverWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                binding.box.layoutParams = layoutParams
            }
            // 尝试订阅焦点改变事件
            binding.box.onFocusChangeListener = FocusScaleListener(holder, item, this, 0)
            // 设置标题文本的值
            binding.name.text = item.name
            // 列表样式时获取封面图链接
            if (getItemViewType(position) == VIDEO_VIEW_TYPE) {
                backdropUrl = item.imageTags?.primary?.let {
                    Api.getPrimaryImageUrl(
                        domain ?: "",
                        it,
                        item.id,
                        "338",
                        "600",
                        sourceType ?: ""
                    )
                } ?: ""
            } else {
                // Backdrop order: first backdrop tag if the list is non-empty, otherwise the
                // primary image, otherwise "".
                backdropUrl = if (item.backdropImageTags == null) {
                    item.imageTags?.primary?.let {
                        Api.getPrimaryImageUrl(
                            domain ?: "",
                            it,
                            item.id,
                            "338",
                            "600",
                            type ?: ""
                        )
                    } ?:""
                } else {
                    // 背景图标签不为空时获取背景链接
                    if (item.backdropImageTags!!.isNotEmpty()) {
                        Api.getBackdropUrl(
                            domain ?: "",
                            8,
                            item.backdropImageTags!![0],
                            item.id,
                            type ?: ""
                        )
                    } else {
                        item.imageTags?.primary?.let {
                            Api.getPrimaryImageUrl(
                                domain ?: "",
                                it,
                                item.id,
                                "338",
                                "600",
                                type ?: ""
                            )
                        } ?: ""
                    }
                }
            }
            // Clears the previous logo first, so a recycled row whose new item has no logo tag
            // does not keep the old item's logo.
            Glide.with(itemView.context).clear(binding.videoNameImage)
            item.imageTags?.logo?.let {
                GlideUtils.getInstance().load(
                    itemView.context,
                    Api.getLogoUrl(domain ?: "", it, item.id, type ?: ""), binding.videoNameImage
                )
            }
            // 加载背景图
            Glide.with(itemView.context).load(GlideUtils.getInstance().getUrl(backdropUrl)).listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    binding.errorIcon.visibility = View.GONE
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    // 显示错误提示
                    binding.errorIcon.visibility = View.VISIBLE
                    return false
                }
            }).into(binding.background)

            // 为图片视图设置点击监听事件
            itemView.setOnClickListener {
                clickCallBack.invoke(item)
            }
        }
    }

    /**
     * The delay is the window in which the focus listener can cancel the job, so only an item that
     * keeps focus for 100 ms posts its first backdrop. Items without backdrop tags post nothing.
     */
    suspend fun postBackdropUrl(item: EmbyMovieItem) {
        delay(100L)
        item.backdropImageTags?.firstOrNull()?.let {
            EventBus.getDefault().post(
                BackGroundUrl(
                    Api.getBackdropUrl(
                        domain, 24, it, item.id, null
                    )
                )
            )
        }
    }

    /**
     * Any viewType other than VIDEO_VIEW_TYPE gets the backdrop layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == VIDEO_VIEW_TYPE) {
            val binding: ItemVideoAllBinding =
                ItemVideoAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolder(binding)
        } else {
            val binding: ItemEmbySourceAllBinding =
                ItemEmbySourceAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolderBanner(binding)
        }

    }

    /**
     * Inner so that the focus listener can call the adapter's postBackdropUrl and pass the adapter
     * to the click listeners.
     */
    inner class ViewHolder(val binding: ItemVideoAllBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val videoImage = binding.movieWall
        val titleText = binding.movieName
        val yearText = binding.videoYear
        val voteAverage = binding.voteAverage
        val unplayedItemCount = binding.unplayedItemCount
        val unplayedItemCountBox = binding.unplayedItemCountBox
        val finish = binding.finish
        /**
         * Set by bind on every onBindViewHolder; the listener registered once in init reads this
         * field, so it always sees the holder's current item rather than the one present at
         * creation.
         */
        var item: EmbyMovieItem? = null
        var job: Job? = null
        fun bind(games: EmbyMovieItem) {
            item = games
        }

        init {
            // 获得焦点后延迟发送当前条目的背景图地址
            binding.videoBox.setOnFocusChangeListener { _, hasFocus ->
                job?.cancel()
                val current = item
                if (hasFocus && current != null) {
                    // Each focus gain starts a new main-thread scope, and the job is kept only so
                    // the next change can cancel it.
                    job = CoroutineScope(Dispatchers.Main).launch {
                        postBackdropUrl(current)
                    }
                }
            }
            binding.root.setOnClickListener(ItemClickListener(3, this, this@AllVideoAdapterEj))
            binding.root.setOnLongClickListener(LongPressListener(0, this, this@AllVideoAdapterEj))
        }
    }

    class ViewHolderBanner(val binding: ItemEmbySourceAllBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            // 默认视图类型
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

}
