/*
 * Shows a horizontal strip of episode cards, each with a still image loaded through GlideUtils and
 * an "episode.name" label, and outlines the card whose id equals selected.id. Clicks and focus
 * changes reach itemClickListener only after it has been assigned. On focus the adapter asks the
 * HorizontalRecyclerView to scroll that card toward the center and passes the returned location to
 * onItemFocus. Both items and selected must be set before the first bind.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.components.HorizontalRecyclerView
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors

class EpisodeAdapterForPlayView(
    val recyclerView: HorizontalRecyclerView,
) :
    RecyclerView.Adapter<EpisodeAdapterForPlayView.ViewHolder>() {
    /**
     * Read directly by getItemCount and onBindViewHolder. Nothing here notifies the adapter, so
     * whoever replaces or edits this list must do that.
     */
    var items = ArrayList<TvData>()

    var selected: TvData? = null
    /**
     * Every use is guarded by isInitialized, so a click or focus before assignment does nothing
     * instead of throwing.
     */
    lateinit var itemClickListener: OnItemClickListener

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val stillPath: ImageView = view.findViewById(R.id.still_path)
        val nameText: TextView = view.findViewById(R.id.name)
        val selectStatus: MaterialCardView = view.findViewById(R.id.selectStatus)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val selectStatus = holder.selectStatus
        val item = items[position]
        GlideUtils.load(
            holder.itemView.context, Api.imageUrl(
                holder.itemView.context, item.tvEpisodePosterPath, "w500"
            ), holder.stillPath
        )
        // Reports the position captured at bind time, not the holder's current position.
        holder.itemView.setOnClickListener {
            if (::itemClickListener.isInitialized) {
                itemClickListener.onItemClick(
                    it, position
                )
            }
        }
        holder.nameText.text = "${item.tvEpisode}.${item.tvEpisodeName}"
        holder.nameText.setTextColor(Color.WHITE)

        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (::itemClickListener.isInitialized) {
                    val location =
                        recyclerView.smoothScrollToPositionInTheCenter(holder.adapterPosition)
                    itemClickListener.onItemFocus(v, location.toFloat())
                }
            }
        }
        // Throws if selected is still null. A strokeColor of 0 is fully transparent, so unmatched
        // cards show no outline.
        if (selected!!.id == item.id) {
            selectStatus.strokeColor =
                MaterialColors.getColor(selectStatus, R.attr.colorPrimary)
        } else {
            selectStatus.strokeColor = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false)
        )

}
