/*
 * Shows AnimeVideo entries as poster cards from item_video_danmu through a ListAdapter. Its
 * diffing comes from SystemTool wrapping AnimeVideoItemDiff. Callers submit lists, and each bind
 * sets the title, loads the poster from imageUrl and attaches click and focus listeners.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.AnimeVideo
import com.pelnolor.afusekt.bean.AnimeVideoItemDiff
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView

class AllVideoAdapterDanmu protected constructor() :
    ListAdapter<AnimeVideo, AllVideoAdapterDanmu.ViewHolder>(
        SystemTool.createGenericDiffCallback(
            AnimeVideoItemDiff()
        )
    ) {
    /**
     * Caches the card's child views once per inflation, so binding avoids repeated findViewById
     * lookups.
     */
    class ViewHolder(val cardView: View) : RecyclerView.ViewHolder(cardView) {
        val poster = cardView.findViewById<ImageView>(R.id.movieWall)
        val videoBox = cardView.findViewById<LinearLayout>(R.id.video_box)
        val title = cardView.findViewById<TextView>(R.id.movieName)
        val cardLogo = cardView.findViewById<MaterialCardView>(R.id.imageBox)

        companion object {
            // Zero, the default view type, since getItemViewType is not overridden.
            const val viewType = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_danmu, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.animeTitle
        GlideUtils.instance.load(holder.itemView.context, item.imageUrl, holder.poster)
        // Clicks are caught on the whole card, while focus changes are watched only on the inner
        // video_box.
        holder.itemView.setOnClickListener(AdapterClickListener2(this, item))
        holder.videoBox.onFocusChangeListener = FocusHighlightListener(holder, 2)
    }
}
