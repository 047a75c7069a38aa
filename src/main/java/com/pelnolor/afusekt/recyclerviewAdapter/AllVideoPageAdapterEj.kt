/*
 * Binds paged media items to one of two card layouts: a poster card with title, year, rating and
 * unplayed badge, or a wide banner card with backdrop, logo and error icon. getItemViewType picks
 * the layout from showType, sourceType and the item's type. onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills it, building every image URL through Api from
 * domain and sourceType. Poster holders get their focus, click and long-press listeners once at
 * creation, while banner holders get new focus and click listeners on every bind. Items that
 * paging has not yet loaded are null and are left unbound.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.databinding.ItemEmbySourceAllBinding
import com.pelnolor.afusekt.databinding.ItemVideoAllBinding
import com.pelnolor.afusekt.mainView.activity.VideoItemClickAction
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import kotlin.math.roundToInt
import kotlinx.coroutines.Job

/**
 * Items are compared with the caller's diff callback; showType is a var and is read again on each
 * getItemViewType call.
 */
class AllVideoPageAdapterEj(
    val domain: String,
    diffCallback: DiffUtil.ItemCallback<EmbyMovieItem>,
    val sourceType: String,
    var showType: String,
    val listener: VideoItemClickAction,
) : PagingDataAdapter<EmbyMovieItem, RecyclerView.ViewHolder>(diffCallback) {

    val layoutStyle = "GRID"

    val videoViewType = 1
    val bannerViewType = 2

    /**
     * Gives 2 when showType is "banner", for a BoxSet from sourceType "emby", or for any Episode.
     * For example, showType "grid" gives 2 for an Episode and 1 for a Movie, and a null
     * placeholder gives 1 unless showType is "banner".
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (showType == "banner" || (item?.type == "BoxSet" && sourceType == "emby") || item?.type == "Episode") bannerViewType else videoViewType
    }

    /**
     * The listeners are built once per holder and receive the holder itself, whose item field
     * onBindViewHolder replaces on each bind.
     */
    inner class ViewHolder(val binding: ItemVideoAllBinding) : RecyclerView.ViewHolder(binding.root) {
        var item: EmbyMovieItem? = null
        var job: Job? = null
        init {
            val view = binding.root
            binding.videoBox.setOnFocusChangeListener(FocusChangeListener(1, this, this@AllVideoPageAdapterEj))
            view.setOnClickListener(ItemClickListener(8, this, this@AllVideoPageAdapterEj))
            view.setOnLongClickListener(LongPressListener(1, this, this@AllVideoPageAdapterEj))
        }
    }

    class ViewHolderBanner(val binding: ItemEmbySourceAllBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object { const val initialState = 0 }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val item = getItem(position)
        if (item != null) {
            if (holder is ViewHolder) {
                val context = view.context
                holder.item = item
                val binding = holder.binding
                binding.movieName.text = item.name
                // Year text: "Ended" with productionYear "2010" and endDate "2015-03-01" gives
                // "2010-2015", the same year gives just "2015", and no endDate gives
                // productionYear. "Continuing" appends the status string after a dash.
                binding.videoYear.text = if (item.status == "Ended") {
                    var year: String? = null
                    if (item.endDate != null) {
                        val endYear = item.endDate!!.take(4)
                        year = if (item.productionYear == endYear){
                            item.productionYear
                        }else {
                            item.productionYear + "-" + endYear
                        }
                    }
                    year ?: item.productionYear
                } else if (item.status == "Continuing") {
                    item.productionYear + "-" + context.getString(R.string.emby_show_status)
                } else {
                    item.productionYear
                }

                if (MyAppConfig.getInstance().loggedIn) {
                    binding.voteAverage.visibility = View.VISIBLE
                    // One decimal place with the default locale, so a rating of 8.46 shows "8.5".
                    binding.voteAverage.text = String.format("%.1f", item.communityRating)
                } else {
                    binding.voteAverage.visibility = View.GONE
                }

                if (item.userData != null) {
                    // The unplayed badge appears only when firstRun is set and the item is a
                    // Series. A count of 1200 shows "1k+", and a count of 0 or null hides the
                    // badge.
                    if (MyAppConfig.getInstance().firstRun && item.type == "Series") {
                        //集数不为0才显示
                        val unplayedItemCount = item.userData!!.unplayedItemCount ?: 0
                        if (unplayedItemCount > 0) {
                            binding.unplayedItemCount.text =
                                if (unplayedItemCount > 999) "1k+" else unplayedItemCount.toString()
                            binding.unplayedItemCountBox.visibility = View.VISIBLE
                        } else {
                            binding.unplayedItemCountBox.visibility = View.GONE
                        }
                    } else {
                        binding.unplayedItemCountBox.visibility = View.GONE
                    }
                    // The played tick's visibility is only assigned while darkMode is on.
                    if (MyAppConfig.getInstance().darkMode){
                        binding.finish.visibility = if (item.userData!!.played == true) View.VISIBLE else View.GONE
                    }


                } else {
                    binding.unplayedItemCountBox.visibility = View.GONE
                    binding.finish.visibility = View.GONE
                }

                //获取封面url
                var primaryUrl: String? = ""
                // The cover URL starts empty and uses the primary tag at "339"/"266" when one
                // exists.
                item.imageTags?.primary?.let {
                    primaryUrl = Api.getImageUrl(domain, it, item.id, "339", "266", sourceType) ?: ""
                }

                //文件夹优先使用primaryImageItemId获取封面
                if (item.type == "Folder") {
                    // For folders, primaryImageItemId with primaryImageTag is tried first. The run
                    // block falls back to the item's own primary tag only when that id is null or
                    // Api returns null.
                    item.primaryImageItemId?.let {
                        Api.getImageUrl(domain, item.primaryImageTag ?: "", it, "339", "266", sourceType)
                    }?.let {
                        primaryUrl = it
                    } ?: run {
                        item.imageTags?.primary?.let {
                            primaryUrl = Api.getImageUrl(domain, it, item.id, "339", "266", sourceType)
                        }
                    }
                }

                // orEmpty is needed because the folder fallback can leave primaryUrl null.
                GlideUtils.getInstance().load(holder.itemView.context, primaryUrl.orEmpty(), binding.movieWall)
            }
            if (holder is ViewHolderBanner) {
                val context = view.context
                val binding = holder.binding
                val itemType = sourceType
                val domainC = domain


                //横向布局时调整卡片宽度
                if (layoutStyle == "horizontal") {
                    val width = (PixelUtils.getCoverWidth(context) * 1.7).roundToInt()
                    binding.box.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                // This focus listener is replaced on every bind, so it always holds the item bound
                // here.
                binding.box.onFocusChangeListener = FocusScaleListener(holder,item,this,2)

                binding.name.text = item.name
                //加载主页卡片横版背景图
                var imageUrl: String? = ""
                //获取背景图
                val backdropImageTag = item.backdropImageTags

                // Uses the first backdrop tag when the list is non-empty. A null or empty list
                // falls back to the primary image at "338"/"600", and no primary tag leaves the
                // URL null.
                imageUrl =
                    if ((getItemViewType(position) == videoViewType)) {
                        item.imageTags?.primary?.let {
                            Api.getImageUrl(domainC, it, item.id, "338", "600", itemType)
                        }
                    } else if (backdropImageTag == null) {
                        item.imageTags?.primary?.let {
                            Api.getImageUrl(domainC, it, item.id, "338", "600", itemType)
                        }
                    } else if (backdropImageTag.isNotEmpty()){
                        Api.getBackdropUrl(domainC, 8, backdropImageTag[0], item.id, itemType)
                    }else{
                        item.imageTags?.primary?.let {
                            Api.getImageUrl(domainC, it, item.id, "338", "600", itemType)
                        }
                    }

                //加载logo
                //获取logo
                Glide.with(holder.itemView.context).clear(binding.videoNameImage)
                // The logo is cleared before the lookup, so a recycled card does not keep the
                // previous item's logo when this item has none.
                binding.videoNameImage.setImageDrawable(null)
                item.imageTags?.logo?.let {
                    val logoImageUrl = Api.getLogoUrl(domain, it, item.id, sourceType)
                    GlideUtils.getInstance().load(
                        holder.itemView.context,
                        logoImageUrl,
                        binding.videoNameImage,
                    )
                }

                //加载封面和背景图（只加载背景）
                val requestManager = Glide.with(holder.itemView.context)
                // BannerImageListener shows or hides this holder's error icon depending on whether
                // the load succeeds.
                requestManager.load(imageUrl ?: "").listener(
                    BannerImageListener(holder)
                ).into(binding.background)

                holder.itemView.let {
                    // A new click listener is made per bind so that it carries the current item.
                    it.setOnClickListener(ItemClickListener(9,this,item))
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than videoViewType inflates the banner layout.
        return if (viewType == videoViewType) {
            val binding = ItemVideoAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolder(binding)
        } else {
            val binding = ItemEmbySourceAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolderBanner(binding)
        }
    }
}
