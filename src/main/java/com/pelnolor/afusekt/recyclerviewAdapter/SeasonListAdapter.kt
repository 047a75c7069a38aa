/*
 * Shows a series' seasons as poster cards. Items come through submitList and are diffed with
 * EmbyTvSeasonItemDiff. Each bind picks a poster URL from the season's image tags, with fallbacks
 * to the series image, and also shows the unplayed count and a border on the selected season.
 * selectedIndexNumber ties the rows together: updateSelection changes it and rebinds the old and
 * new rows. All holders share one poster size, which the first holder computes.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.EmbyTvSeasonItem
import com.pelnolor.afusekt.bean.EmbyTvSeasonItemDiff
import com.pelnolor.afusekt.databinding.ItemVideoBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.EmbyDealCallback
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusektv.R
import com.google.android.material.color.MaterialColors

/**
 * 季信息列表
 */


class SeasonListAdapter(videoSource: VideoSource?) :
    ListAdapter<EmbyTvSeasonItem,
            SeasonListAdapter.ViewHolderMediaServerSeason>(
        SystemTool.createDiffCallback(EmbyTvSeasonItemDiff())
    ) {
    /**
     * Set once from the constructor in init. While it is null, bind loads no poster but still
     * fills in the text, badge and border.
     */
    private var videoSource: VideoSource? = null
    /**
     * Gets the season and its position on a click, and only the position on a long click.
     */
    var onItemClickListener: OnItemClickListener? = null
    var detailCallback: EmbyDealCallback? = null

    /**
     * A value of 0 means not computed yet. The first ViewHolder sets posterWidth and posterHeight,
     * and every later holder reuses them.
     */
    var posterWidth: Int = 0
    var posterHeight: Int = 0
    /**
     * Matched against each item's indexNumber, not its list position. It starts at 1, so the
     * season numbered 1 is outlined until updateSelection is called.
     */
    var selectedIndexNumber = 1
    /**
     * For example, going from 1 to 3 looks up the rows whose indexNumber is 1 and 3 and rebinds
     * both, so only they redraw their border. Passing the current number does nothing.
     */
    fun updateSelection(indexNumber: Int) {
        if (indexNumber != selectedIndexNumber) {
            // 获取旧的和新的索引号的position
            val oldPosition = currentList.indexOfFirst { it.indexNumber == selectedIndexNumber }
            val newPosition = currentList.indexOfFirst { it.indexNumber == indexNumber }
            // 更新选中的索引号
            selectedIndexNumber = indexNumber
            // 触发旧的和新的Item的更新
            notifyItemChanged(oldPosition)
            notifyItemChanged(newPosition)
        }
    }

    init {
        this.videoSource = videoSource
    }

    override fun onBindViewHolder(holder: ViewHolderMediaServerSeason, position: Int) {
        val context = holder.itemView.context
        val mediaServerSeason = getItem(position)
        val binding = holder.binding
        // The poster source is picked in this order: the season's own primary tag, then the
        // series' primary tag, then the first of the parent backdrop tags.
        videoSource?.let {
            // 加载图片
            var imageUrl: String? = null
            if (!mediaServerSeason.imageTags.primary.isNullOrEmpty()) {
                imageUrl =
                    Api.getImageUrl(
                        it.path, mediaServerSeason.imageTags.primary ?: "", mediaServerSeason.id,
                        it.sourceType
                    )
            } else {
                if (!mediaServerSeason.seriesPrimaryImageTag.isNullOrEmpty()) {
                    // This fallback builds the URL from seriesId and always passes "emby" as the
                    // source type, not the source's own sourceType.
                    imageUrl = Api.getImageUrl(
                        it.path, mediaServerSeason.seriesPrimaryImageTag,
                        mediaServerSeason.seriesId, "emby"
                    )
                } else {
                    if (!mediaServerSeason.parentBackdropImageTags.isNullOrEmpty()) {
                        // Uses only the first parent backdrop tag, together with seriesId.
                        imageUrl = Api.getBackdropImageUrl(
                            it.path,
                            24,
                            mediaServerSeason.parentBackdropImageTags!![0],
                            mediaServerSeason.seriesId,
                            null
                        )
                    }
                }
            }
            if (imageUrl != null)
                GlideUtils.load(
                    context, imageUrl, binding.movieWall
                )
        }
        binding.movieName.text = mediaServerSeason.name
        binding.videoYear.setGone()
        // Hidden first, so a recycled view does not keep an old count when userData is null.
        binding.unplayedItemCountBox.visibility = View.GONE
        mediaServerSeason.userData?.apply {
            // The badge can only show while MyAppConfig.instance.firstRun is true. For example, 5
            // shows "5", 1500 shows "1k+", and 0 or null hides the box.
            if (MyAppConfig.instance.firstRun) {
                binding.unplayedItemCountBox.visibility =
                    if ((unplayedItemCount ?: 0) > 0) {
                        binding.unplayedItemCount.text = (if (unplayedItemCount!! > 999) "1k+"
                        else unplayedItemCount).toString()
                        View.VISIBLE
                    } else View.GONE
            } else
                binding.unplayedItemCountBox.visibility = View.GONE

        }

        // A 4-pixel colorPrimary border marks the selected season. Other rows reset the width and
        // color to 0, which clears any border a recycled view had.
        if (selectedIndexNumber == mediaServerSeason.indexNumber) {
            binding.imageBox.strokeWidth = 4
            binding.imageBox.strokeColor =
                MaterialColors.getColor(binding.imageBox, R.attr.colorPrimary)
        } else {
            binding.imageBox.strokeWidth = 0
            binding.imageBox.strokeColor = 0
        }

        holder.binding.root.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    // ObjectAnimator with fixed start values always begins at 1 or 1.1, whatever
                    // the scale is when focus changes. The two axes run as separate animations of
                    // 200 ms each.
                    val scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 1.1f)
                    val scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 1.1f)
                    scaleX.duration = 200 // 动画时长
                    scaleY.duration = 200
                    scaleX.start()
                    scaleY.start()
                } else {
                    val scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.1f, 1f)
                    val scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.1f, 1f)
                    scaleX.duration = 200 // 动画时长
                    scaleY.duration = 200
                    scaleX.start()
                    scaleY.start()
                }
            }
        }
        // The position passed is the holder's current one, read at click time.
        holder.binding.root.setOnClickListener {
            // adapterPosition is NO_POSITION while the item is being removed or a layout is
            // pending. The click is then dropped. The season passed is the one captured at bind.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION)
                onItemClickListener?.onItemClick(
                    mediaServerSeason,
                    currentPosition
                )
        }
        holder.binding.root.setOnLongClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION)
                onItemClickListener?.onItemLongClick(currentPosition)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolderMediaServerSeason {
        return ViewHolderMediaServerSeason(
            ItemVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    }

    inner class ViewHolderMediaServerSeason(val binding: ItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // For example, if total is 1920 and pageIndex is 5, the width is 1920 / 6 = 320 and
            // the height is (320 * 1.54).toInt() = 492.
            if (posterWidth == 0) {
                posterWidth =
                    MyAppConfig.instance.total / (MyAppConfig.instance.pageIndex + 1)
                posterHeight =
                    (posterWidth * 1.54).toInt()
            }
            // Every new holder gets the shared fixed size, so all posters line up the same.
            binding.imageBox.layoutParams =
                LinearLayout.LayoutParams(posterWidth, posterHeight)
        }
    }
}
