/*
 * Binds TV episodes from TvDetailData in one of two layouts, chosen by layoutMode. One is a
 * horizontal card with a still image, progress, name and watched mark; the other is a grid box
 * with the episode number. Both layouts outline the row at selectedPosition in the primary colour.
 * Click, long-click and focus go to listener objects built at bind time from this adapter, the
 * row's data or position and a fixed code. The item diffing comes from the caller.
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
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.databinding.ItemShowEpGridPadBinding
import com.pelnolor.afusekt.interfacePack.CarouselItemListener
import com.pelnolor.afusekt.mainView.activity.EpisodeItemClickListener
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.google.android.material.progressindicator.LinearProgressIndicator

class EpisodeAdapter(diffCallback: DiffUtil.ItemCallback<TvDetailData>) :
    ListAdapter<TvDetailData, RecyclerView.ViewHolder>(diffCallback) {
    val gridViewType = 1
    /**
     * The row outlined in both layouts; it starts at 0, so the first episode is outlined until
     * this changes.
     */
    var selectedPosition: Int = 0
    /**
     * Neither callback is read in this class; the listener objects below are given the whole
     * adapter.
     */
    var tvDealCallback: TvDealCallback? = null
    var episodeDataCallback: EpisodeItemClickListener? = null
    /**
     * Exactly "Horizontal" selects the card layout; any other value selects the grid.
     */
    var layoutMode = "Horizontal"

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    /**
     * The detail screen's side of the episode list: a focused (or, in the grid, clicked) episode
     * is shown through onCarouselItem; readDb takes rows to refresh from TMDB.
     */
    interface TvDealCallback : CarouselItemListener<TvDetailData> {
        fun readDb(tables: List<Any?>, isNet: Boolean)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val stillImage: ImageView = view.findViewById(R.id.still_path)
        val nameText: TextView = view.findViewById(R.id.name)
        val selectStatusCard: MaterialCardView = view.findViewById(R.id.selectStatus)
        val progressBar: LinearProgressIndicator = view.findViewById(R.id.progress)
        val finishImage: ImageView = view.findViewById(R.id.finish)
    }

    @SuppressLint("DiscouragedApi")
    inner class ViewHolderGridPad(val binding: ItemShowEpGridPadBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The type follows layoutMode at the moment of the call, so after the mode changes the rows
     * must be rebound to get holders of the new kind.
     */
    override fun getItemViewType(position: Int): Int {
        return if (layoutMode == "Horizontal") {
            DEFAULT_VIEW_TYPE
        } else {
            gridViewType
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val data: TvDetailData? = getItem(position)
        // Checking both the type and the holder class means a holder made for the other mode is
        // left untouched.
        if (getItemViewType(position) == DEFAULT_VIEW_TYPE && holder is ViewHolder) {
            data?.let {
                val context = view.context
                // The poster path becomes a TMDB image URL with the "w500" argument.
                val backPic = it.tvEpisodePosterPath
                GlideUtils.load(
                    context,
                    Api.getTmdbImageUrl(view.context, backPic, "w500"),
                    holder.stillImage
                )

                val selected = holder.selectStatusCard
                // progress and progressTotal are used as stored: for example, progress 600 with
                // progressTotal 2400 fills a quarter of the bar, and 0 or less hides it.
                if (it.progress > 0) {
                    holder.progressBar.visibility = View.VISIBLE
                    holder.progressBar.max = it.progressTotal.toInt()
                    // The animated setProgress overload exists only from API 24 (N); older devices
                    // set the value directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.progressBar.setProgress(it.progress.toInt(), true)
                    } else {
                        holder.progressBar.progress = it.progress.toInt()
                    }
                } else {
                    holder.progressBar.visibility = View.GONE
                }
                holder.nameText.text = it.tvEpisode.toString() + "." + it.tvEpisodeName

                // finish drives the watched mark only in dark mode; in light mode the mark's
                // visibility is left as it was.
                if (MyAppConfig.getInstance().darkMode) {
                    holder.finishImage.visibility = if (it.finish) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                view.setOnFocusChangeListener(
                    EpisodeFocusListener2(
                        holder,
                        this,
                        data,
                        position
                    )
                )

                // These listeners get the position from bind time, so they keep that position
                // until the row is bound again.
                view.setOnLongClickListener(EpisodeLongClickListener(this, position, 1))
                view.setOnClickListener(EpisodeClickListener(this, position, 2))
                if (selectedPosition == position) {
                    selected.strokeColor =
                        MaterialColors.getColor(selected, R.attr.colorPrimary)
                } else {
                    selected.strokeColor = Color.TRANSPARENT
                }
            }
        }
        // Grid rows label the box with the episode number between two string resources.
        if (getItemViewType(position) == gridViewType && holder is ViewHolderGridPad) {
            val context = view.context
            val binding = holder.binding
            data?.let {
                binding.name.text = context.getString(R.string.rank) +
                        it.tvEpisode +
                        context.getString(R.string.episode)
                if (this@EpisodeAdapter.selectedPosition == position) {
                    binding.epNumberBox.strokeColor =
                        MaterialColors.getColor(binding.epNumberBox, R.attr.colorPrimary)
                } else {
                    binding.epNumberBox.strokeColor =
                        Color.TRANSPARENT
                }
                // Unlike the card layout, the grid's click listener is given the episode data
                // itself, not only the position.
                binding.root.setOnClickListener(
                    AdapterClickListener(
                        this@EpisodeAdapter,
                        it,
                        position,
                        2
                    )
                )
                binding.root.onFocusChangeListener = FocusHighlightListener(holder, 5)
            }
        }

    }

    /**
     * Any view type other than DEFAULT_VIEW_TYPE inflates the grid pad binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == DEFAULT_VIEW_TYPE) {
            val viewHold = LayoutInflater.from(parent.context).inflate(
                R.layout.item_episode, parent, false
            )
            return ViewHolder(viewHold)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            return ViewHolderGridPad(ItemShowEpGridPadBinding.inflate(inflater, parent, false))
        }
    }

}
