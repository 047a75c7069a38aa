/*
 * Binds PlexMetadata items into a video card showing poster, title, year, an optional rating and
 * an unplayed-count badge. The rating and badge depend on MyAppConfig flags read at bind time, so
 * a row keeps its old state until it is rebound. Poster URLs go through PlexServiceTools with the
 * VideoSource path and server token. Clicks hand the item back through callback.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.plex.PlexMetadata
import com.pelnolor.afusekt.databinding.ItemVideoAllBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.FocusScaleListener
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.hide
import com.pelnolor.afusekt.tools.show

class AllVideoAdapterPlex(
    diffUtilItemCallback: DiffUtil.ItemCallback<PlexMetadata>,
    private val videoSource: VideoSource,
    val callback: (PlexMetadata) -> Unit
) : ListAdapter<PlexMetadata, RecyclerView.ViewHolder>(diffUtilItemCallback) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val context = holder.itemView.context
            val item = getItem(position)
            val binding = holder.binding
            val videoSource = videoSource
            // Shown with one decimal in the default locale, for example 8.46 as "8.5"; otherwise
            // the view is hidden so recycled rows don't keep a rating.
            if (MyAppConfig.getInstance().isLoggedIn) {
                binding.voteAverage.text = String.format("%.1f", item.audienceRating)
                binding.voteAverage.show(0)
            } else {
                binding.voteAverage.hide()
            }
            // A null leafCount leaves the badge gone. Over 999 it reads "1k+", so 1200 shows "1k+"
            // and 57 shows "57".
            if(MyAppConfig.getInstance().firstRun && item.type == "show") {
                binding.unplayedItemCountBox.visibility = item.leafCount?.let {
                    binding.unplayedItemCount.text = if(it > 999) "1k+" else it.toString()
                    View.VISIBLE
                } ?: View.GONE
            } else binding.unplayedItemCountBox.visibility = View.GONE
            // Prefers the coverPoster image, then background, then an empty path when neither
            // exists or image is null.
            GlideUtils.getInstance().loadImage(
                context,
                PlexServiceTools.buildPhotoTranscodeUrl(
                    videoSource.path,
                    item.image?.find { it -> it.type == "coverPoster" }?.url ?: item.image?.find { it -> it.type == "background" }?.url ?: "",
                    PlexServiceTools.getServerToken(videoSource.token)
                ),
                binding.movieWall
            )
            binding.movieName.text = item.title
            // Keeps the first four characters, for example "2018-07-01" becomes "2018"; null gives
            // an empty year.
            binding.videoYear.text = item.originallyAvailableAt?.let {
                if (it.length > 4) it.substring(0, 4) else it
            } ?: ""
            SystemTool.apply {
                binding.root.setOnFocusChangeListener(
                    FocusScaleListener(10)
                )
            }
            // Each click passes the bound item to the callback supplied by the owner.
            binding.root.setOnClickListener {
                callback(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemVideoAllBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ViewHolder(val binding: ItemVideoAllBinding) : RecyclerView.ViewHolder(binding.root)
}
