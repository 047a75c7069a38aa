/*
 * Binds FnVideoItemItem rows into RecyclerView cards, with one of two layouts per item: an episode
 * card when type is "Episode" and a generic video card otherwise. getItemViewType picks the
 * layout, onCreateViewHolder inflates the matching binding, and onBindViewHolder dispatches by
 * holder class. Episode cards fetch the parent item's details on click and then open
 * FnVideoDetail. Video cards hand clicks to FnVideoItemClickListener.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.databinding.ItemEpisodeAllBinding
import com.pelnolor.afusekt.databinding.ItemVideoAllBinding
import com.pelnolor.afusekt.mainView.activity.fnView.FnVideoDetail
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.hide
import com.pelnolor.afusekt.tools.show
import com.pelnolor.afusektv.R
import com.google.android.material.color.MaterialColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllVideoAdapterFn(
    diffUtilItemCallback: DiffUtil.ItemCallback<FnVideoItemItem>,
    private val lifecycleOwner: androidx.lifecycle.Lifecycle
) : ListAdapter<FnVideoItemItem, RecyclerView.ViewHolder>(diffUtilItemCallback) {
    /**
     * These are the view type ids returned by getItemViewType and checked in onCreateViewHolder;
     * any two distinct ints work.
     */
    private val videoViewType = 1
    private val episodeViewType = 2
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The match is exact and case-sensitive, so a type of "episode" or null falls back to the
        // video layout.
        return if (item.type == "Episode") episodeViewType else videoViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val context = holder.itemView.context
            val item = getItem(position)
            val binding = holder.binding
            GlideUtils.getInstance().load(
                context,
                Api.buildImageUrl(item.domain, item.poster ?: ""),
                binding.movieWall
            )
            // Show only the year part of release_date
            binding.videoYear.text = ""
            // The field is cleared first because views are recycled: otherwise a row with a null
            // release_date would keep the previous row's year. For "2019-05-03", take(4) gives
            // "2019"; a shorter string is shown whole.
            item.release_date?.let {
                binding.videoYear.text = it.take(4)
            }
            binding.movieName.text = item.title
            // Open detail view: a movie or show opens its own detail, a person the person page
            binding.root.setOnClickListener(FnVideoItemClickListener(item, context, 2))

            binding.videoBox.setOnFocusChangeListener { _, _ -> }
        }
        if (holder is FnVideoEpisodeHolder) {
            val context = holder.itemView.context
            holder.bind(context, getItem(position) )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if(viewType == episodeViewType) return FnVideoEpisodeHolder(ItemEpisodeAllBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        return ViewHolder(ItemVideoAllBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class ViewHolder(val binding: ItemVideoAllBinding) : RecyclerView.ViewHolder(binding.root)
    class FnVideoEpisodeHolder(val binding: ItemEpisodeAllBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, item: FnVideoItemItem) {
            // Cleared before loading so that a recycled card with a null poster shows no leftover
            // image.
            binding.stillPath.setImageDrawable(null)
            item.poster?.let {
                GlideUtils.getInstance().load(
                    context,
                    Api.buildImageUrl(item.domain, it),
                    binding.stillPath
                )
            }
            // Resets the outline to the transparent colour 0; only focusListener sets it again.
            binding.selectStatus.setStrokeColor(0)
            // With an empty title, the label joins the rank string, the number and the episode
            // string. Otherwise it reads, for episode 3 titled "Pilot", "3.Pilot".
            binding.name.text = if(item.title.isEmpty()) "${context.getString(R.string.rank)}${item.episode_number}${context.getString(R.string.episode)}" else "${item.episode_number}.${item.title}"
            binding.root.setOnClickListener {
                CoroutineScope(Dispatchers.Main).launch {
                    // Looks up the item's parent_guid and passes the returned detail's
                    // parent_guid, not the item's own, as videoId; a null result opens nothing.
                    val detail = FnServerTools.getInstance().getItemDetail(context, item.domain, item.token, item.parent_guid)
                    if (detail != null) {
                        // Open detail view
                        val intent = Intent(context, FnVideoDetail::class.java)
                        intent.putExtra("videoSourceId", item.sourceId)
                        intent.putExtra("videoId", detail.parent_guid)
                        context.startActivity(intent)
                    }
                }
            }


            // Max is set before progress, so watched_ts is clamped against this card's duration
            // rather than the previous one's.
            binding.progress.max = item.duration
            // Animated setProgress needs API 24 (N); older devices set the value without
            // animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                binding.progress.setProgress(item.watched_ts, true)
            else binding.progress.progress = item.watched_ts

            if (item.watched == 1) binding.finish.show(0)
            else binding.finish.hide()

            // Reads the clamped value back, so a watched_ts of zero or less hides the bar.
            if (binding.progress.progress == 0) binding.progress.hide()
            else binding.progress.show(0)

            binding.root.setOnFocusChangeListener { _, hasFc ->
                focusListener(hasFc, item)
            }
        }

        /** The focused episode card is outlined in the primary colour. */
        private fun focusListener(hasFocus: Boolean, item: FnVideoItemItem) {
            binding.selectStatus.strokeColor = if (hasFocus) MaterialColors.getColor(binding.selectStatus, R.attr.colorPrimary) else 0
        }
    }
}
