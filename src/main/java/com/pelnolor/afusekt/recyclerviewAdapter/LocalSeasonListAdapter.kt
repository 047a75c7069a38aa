/*
 * Shows the seasons of a TV show as poster cards. The season whose number equals selectedSeason
 * gets a primary-color border, and each season's finish state shows as a filled or empty icon.
 * Card size comes from MyAppConfig when the first view holder is built and is then shared by every
 * holder of this adapter. Binding loads the season poster with Glide, labels the card in Chinese
 * or English, scales the card on focus, and hands the adapter, item and position to the long-click
 * and click listeners.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.databinding.ItemVideoBinding
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.google.android.material.color.MaterialColors

class LocalSeasonListAdapter(diffCallback: DiffUtil.ItemCallback<TvData>) :
    ListAdapter<TvData, LocalSeasonListAdapter.ViewHolderMediaServerSeason>(diffCallback) {
    var seasonInfoListener: ((Int) -> Unit)? = null
    /**
     * Compared with tvSeason at bind time. Changing it does not restyle cards already on screen
     * until they are bound again.
     */
    var selectedSeason = 0
    /**
     * Zero means not yet computed; the first holder's init fills both sizes.
     */
    private var itemWidth = 0
    private var itemHeight = 0
    inner class ViewHolderMediaServerSeason(val binding: ItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // 卡片尺寸只计算一次
            if (itemWidth == 0) {
                // The total is split across pageIndex + 1 columns, and the height is 1.54 times
                // the width. A total of 1200 with pageIndex 3 gives 300 by 462.
                itemWidth = MyAppConfig.getInstance().total / (MyAppConfig.getInstance().pageIndex + 1)
                itemHeight = (itemWidth * 1.54).toInt()
            }
            val layoutParams =
                LinearLayout.LayoutParams(itemWidth, itemHeight)

            binding.imageBox.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderMediaServerSeason {
        val binding = ItemVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolderMediaServerSeason(binding)
    }

    override fun onBindViewHolder(holder: ViewHolderMediaServerSeason, position: Int) {
        val context = holder.itemView.context
        val item = getItem(position) // 从ListAdapter获取数据
        Glide.with(context)
            .load(
                Api.imageUrl(
                    4,
                    item.tvSeasonPosterPath,
                    context
                )
            )
            .into(holder.binding.movieWall)
        if (Language.currentLanguage() == "zh") {
            holder.binding.movieName.text = "第${item.tvSeason}季"
        } else {
            holder.binding.movieName.text = "Season ${item.tvSeason}"
        }
        // Checked after the language label, so season 0 always shows the special edition string in
        // either language.
        if (item.tvSeason == 0) {
            holder.binding.movieName.text = context.getString(R.string.special_edition)
        }
        setGone(holder.binding.videoYear)
        if (selectedSeason == item.tvSeason) {
            // Both branches set width and color, so a recycled card loses the border of a
            // previously selected season.
            holder.binding.imageBox.strokeWidth = 4
            holder.binding.imageBox.strokeColor =
                MaterialColors.getColor(holder.binding.imageBox, R.attr.colorPrimary)
        } else {
            holder.binding.imageBox.strokeWidth = 0
            holder.binding.imageBox.strokeColor = 0
        }
        // Each focus change starts new 200 ms scale animations from fixed start values, growing
        // the card to 110% and back.
        holder.binding.root.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 1.1f).setDuration(200L).start()
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 1.1f).setDuration(200L).start()
            } else {
                ObjectAnimator.ofFloat(v, "scaleX", 1.1f, 1f).setDuration(200L).start()
                ObjectAnimator.ofFloat(v, "scaleY", 1.1f, 1f).setDuration(200L).start()
            }
        }
        setVisibility(holder.binding.finish, 0)
        holder.binding.finish.setImageTintList(ColorStateList.valueOf(Color.WHITE))
        holder.binding.finish.setImageResource(
            if (item.finish) R.drawable.task_alt_24px else R.drawable.radio_button_unchecked_24px
        )
        holder.binding.root.setOnLongClickListener(
            MenuLongClickListener(
                position,
                1,
                context,
                item,
                this
            )
        )
        holder.binding.root.setOnClickListener(
            AdapterClickListener(
                this,
                item,
                position,
                6
            )
        )
    }
}
