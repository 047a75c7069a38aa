/*
 * Binds episode cards for a player screen: a still image from the first usable image tag, a
 * watched mark, a progress bar, an index and name label, a favourite icon and an outline. Image
 * URLs come from the Api builders, which are given domain, and GlideUtils loads them. Progress is
 * the larger of the saved playback position and the trakt percentage. selectedPosition decides
 * which card is outlined; a click updates it and reports the episode to itemListener.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItemDiff
import com.pelnolor.afusekt.components.HorizontalRecyclerView
import com.pelnolor.afusekt.interfacePack.TypeItemListener
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.google.android.material.progressindicator.LinearProgressIndicator

class EmbyPlayerEpisodeAdapter(
    val domain: String,
    @JvmField
    val horizontalRecyclerView: HorizontalRecyclerView?
) :
    ListAdapter<EmbyTvEpBeanItem, RecyclerView.ViewHolder>(
        SystemTool.createDiffCallback(
            EmbyTvEpBeanItemDiff()
        )
    ) {

    var itemListener: TypeItemListener<Any>? = null
    /**
     * The row whose card gets the primary-colour outline; it starts at 0, so the first episode is
     * outlined until a click changes it.
     */
    var selectedPosition: Int = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val stillImage: ImageView = view.findViewById(R.id.still_path)
        val nameText: TextView = view.findViewById(R.id.name)
        @JvmField
        val selectStatusCard: MaterialCardView = view.findViewById(R.id.selectStatus)
        val layout: ConstraintLayout = view.findViewById(R.id.ep_box)
        val progressBar: LinearProgressIndicator = view.findViewById(R.id.progress)
        val finishImage: ImageView = view.findViewById(R.id.finish)
        val favoriteImage: ImageView = view.findViewById(R.id.favorite)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = getItem(position)
        holder as ViewHolder
        val selected = holder.selectStatusCard
        val favImage = holder.favoriteImage
        val backPic = holder.stillImage
        val progressBar = holder.progressBar
        holder.itemView.let {
            // A new focus listener is set on every bind and carries the position this row has now.
            it.onFocusChangeListener = EpisodeFocusListener(holder, this@EmbyPlayerEpisodeAdapter, position, 0)

            // First choice: the episode's own primary image, found by that tag and the episode id.
            if (bean.imageTags.primary != null) {
                GlideUtils.load(
                    it.context,
                    Api.getItemImageUrl(domain, bean.imageTags.primary!!, bean.id),
                    backPic
                )
            }
            // Second choice, when the primary tag is null or empty: the parent's first backdrop
            // tag, found by seriesId.
            if (bean.imageTags.primary.isNullOrEmpty() &&
                !bean.parentBackdropImageTags.isNullOrEmpty()
            ) {
                GlideUtils.load(
                    it.context,
                    Api.getImageUrlByType(
                        domain,
                        24,
                        bean.parentBackdropImageTags!![0],
                        bean.seriesId,
                        null
                    ), backPic
                )
            }
            // Last choice, only when both earlier sources are missing: the series poster, with the
            // fixed "338" and "600" arguments; if this tag is null too, no image is loaded here.
            if (bean.imageTags.primary.isNullOrEmpty() &&
                bean.parentBackdropImageTags.isNullOrEmpty() && bean.seriesPrimaryImageTag != null
            ) {
                GlideUtils.load(
                    it.context,
                    Api.getSeriesImageUrl(domain, bean.seriesPrimaryImageTag, bean.seriesId, "338", "600", "emby"),
                    backPic
                )
            }

            // userData may be null; then the check is false and the mark is hidden.
            holder.finishImage.visibility = if (bean.userData?.played == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Ticks are 100 ns units; dividing by 10000 gives milliseconds
            val fullTime = bean.runTimeTicks / 10000
            var process = (bean.userData?.playbackPositionTicks ?: 0) / 10000
            // traktProgress is read as a percentage of the runtime, and it replaces the saved
            // position only when it is further along.
            if (bean.traktProgress > 0) {
                val traktProcess = ((bean.traktProgress / 100) * fullTime).toLong()
                if (traktProcess > process) {
                    process = traktProcess
                }
            }
            // Example: runTimeTicks 27,000,000,000 gives fullTime 2,700,000 ms, and
            // playbackPositionTicks 9,000,000,000 gives 900,000 ms, so the bar fills one third;
            // with no position the bar is hidden.
            if (process > 0) {
                progressBar.visibility = View.VISIBLE
                progressBar.max = fullTime.toInt()
                // The animated setProgress overload exists only from API 24 (N); older devices set
                // the value directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress(process.toInt(), true)
                } else {
                    progressBar.progress = process.toInt()
                }
            } else {
                progressBar.visibility = View.GONE
            }
            holder.nameText.text = bean.indexNumber.toString() + "." + bean.name
            // The icon is always shown, and only its drawable follows isFavorite; a null userData
            // shows the not-favourite icon.
            favImage.visibility = View.VISIBLE
            favImage.setImageResource(
                if (bean.userData?.isFavorite == true) {
                    R.drawable.favorite_icon
                } else {
                    R.drawable.favorite_no_icon
                }
            )
            if (selectedPosition == position) {
                selected.strokeColor = MaterialColors.getColor(selected, R.attr.colorPrimary)
            } else {
                selected.strokeColor = Color.TRANSPARENT
            }

            it.setOnClickListener {
                // Only the field changes here; this adapter does not rebind any rows itself, so
                // the outline moves only when rows are next bound.
                selectedPosition = position
                // The listener gets the position and the episode.
                itemListener?.onTypeItem(position, bean, "selectedTvIndex")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHold = LayoutInflater.from(parent.context).inflate(
            R.layout.item_episode, parent, false
        )
        return ViewHolder(viewHold)
    }
}
