/*
 * Renders Emby episode cards in a ListAdapter diffed by EmbyTvEpBeanItemDiff. Each bind picks a
 * thumbnail by fallback: the episode's primary image, then the first parent backdrop, then the
 * series poster. It shows the watched and favourite icons, and a progress bar from the larger of
 * the local playback position and the trakt percentage. The row at selectedPosition gets a white
 * stroke. Click, long-click and focus listeners are built with this adapter and the bound
 * position. longPressListener and clickListener are assigned from outside.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItemDiff
import com.pelnolor.afusekt.mainView.activity.ActivityCallbackHandler
import com.pelnolor.afusekt.mainView.activity.LongPressEpisodeItem
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator

class EmbyEpisodeAdapter(val domain: String) :
    ListAdapter<EmbyTvEpBeanItem, RecyclerView.ViewHolder>(SystemTool.createDiffCallback(EmbyTvEpBeanItemDiff())) {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField
        val selectBox: MaterialCardView = view.findViewById(R.id.selectStatus)
        val boxLayout: ConstraintLayout = view.findViewById(R.id.ep_box)
        val thumbnail: ImageView = view.findViewById(R.id.still_path)
        val finishedIcon: ImageView = view.findViewById(R.id.finish)
        val titleText: TextView = view.findViewById(R.id.name)
        val favoriteIcon: ImageView = view.findViewById(R.id.favorite)
        val progressBar: LinearProgressIndicator = view.findViewById(R.id.progress)
    }

    /**
     * Index of the outlined row. It starts at 0, so the first episode is outlined until a caller
     * changes it. Changing it only takes effect on the rows that are rebound afterwards.
     */
    @JvmField
    var selectedPosition = 0

    /**
     * Stays null until a caller assigns it.
     */
    var longPressListener: LongPressEpisodeItem? = null

    @JvmField
    internal var clickListener: ActivityCallbackHandler? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val episode = getItem(position)
        // onCreateViewHolder only creates this ViewHolder and getItemViewType always returns 0, so
        // the cast holds for every row.
        val viewHolder = holder as ViewHolder
        val selectBox = viewHolder.selectBox
        val favoriteI = viewHolder.favoriteIcon
        val thumb = viewHolder.thumbnail
        val progress = viewHolder.progressBar
        val v = holder.itemView

        episode.imageTags.primary?.let {
            GlideUtils.getInstance()
                .load(
                    v.context,
                    Api.getEpisodeImageUrl(domain, it, episode.id),
                    thumb,
                )
        }

        // The fallbacks run only when the primary tag is null or empty. A non-empty primary tag
        // skips both.
        if (episode.imageTags.primary == null || episode.imageTags.primary!!.isEmpty()) {
            episode.parentBackdropImageTags?.let {
                if (it.isNotEmpty()) {
                    GlideUtils.getInstance()
                        .load(
                            v.context, Api.getBackdropImageUrl(
                                domain, 24, it[0],
                                episode.seriesId, null)
                            , thumb
                        )
                }
            }
            // The series poster is tried only when there is no backdrop tag at all. Its size
            // arguments are passed as strings, and the fixed "emby" argument is passed as well.
            if (episode.parentBackdropImageTags == null || episode.parentBackdropImageTags.isEmpty()) {
                episode.seriesPrimaryImageTag?.let {
                    GlideUtils.getInstance()
                        .load(
                            v.context, Api.getPosterImageUrl(
                                domain,
                                /* series poster image */
                                it,
                                episode.seriesId,
                                "338",
                                "600",
                                "emby",
                            )
                            , thumb,
                        )
                }
            }
        }

        // Shown only when userData.played is true. A null userData hides the icon.
        viewHolder.finishedIcon.isVisible = episode.userData?.played == true


        // Both the runtime and the playback position are divided by 10000, so the bar's max and
        // progress share one unit. For example, a runtime of 36,000,000,000 becomes 3,600,000.
        val runTimeTicks = episode.runTimeTicks / 10000
        val localTracker = (episode.userData?.playbackPositionTicks ?: 0L) / 10000
        runTimeTicks.let {
            var progress1 = localTracker


            // The trakt percentage is scaled to the same unit. For example, 25 with a runtime of
            // 3,600,000 gives 900,000, which replaces the local position only if it is larger.
            if (episode.traktProgress > 0) {
                val traktTracker = (episode.traktProgress.toDouble() / 100 * runTimeTicks).toLong()
                if (traktTracker > progress1) {
                    progress1 = traktTracker
                }
            }

            // The bar is hidden when neither source reports progress, which includes episodes that
            // were never started.
            if (progress1 > 0) {
                progress.isVisible = true
                // The values are converted to Int. They stay within range while the divided
                // runtime is at most Int.MAX_VALUE (2,147,483,647).
                progress.max = runTimeTicks.toInt()

                // The animated setProgress overload exists from API 24 (N). Older releases set the
                // value without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progress.setProgress(progress1.toInt(), true)
                } else {
                    progress.progress = progress1.toInt()
                }
            } else {
                progress.isVisible = false
            }

        }

        // For example, indexNumber 3 and name "Pilot" give "3.Pilot".
        val fullShowName = "${episode.indexNumber}.${episode.name}"
        viewHolder.titleText.text = fullShowName
        // The icon is always visible, and only its drawable switches. A null userData shows the
        // not-favourite image.
        favoriteI.isVisible = true
        favoriteI.setImageResource(if (episode.userData?.isFavorite == true)
            R.drawable.favorite_icon else R.drawable.favorite_no_icon)


        // The stroke is set in both branches, so a recycled card never keeps another row's
        // highlight.
        if (selectedPosition == position) {
            selectBox.setStrokeColor(Color.WHITE)

        } else {
            selectBox.setStrokeColor(Color.TRANSPARENT)

        }
        // Each listener captures the position as of this bind, together with this adapter and the
        // trailing 0 argument. The focus listener also receives the holder and the episode.
        v.setOnClickListener(EpisodeClickListener(this, position, 0))
        v.setOnLongClickListener(EpisodeLongClickListener(this, position, 0))
        v.setOnFocusChangeListener(EpisodeFocusListener2(position, 0,viewHolder,this,episode))
    }











    /**
     * Every row uses the single view type 0, which matches the only holder created in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }


}
