/*
 * A paged form of the danmu poster list: a PagingDataAdapter fed with PagingData that the caller
 * submits. It uses the same diff wrapper and item_video_danmu layout. Each bind sets the title,
 * the poster and the listeners, and it skips rows whose data has not loaded.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.AnimeVideo
import com.pelnolor.afusekt.bean.AnimeVideoItemDiff
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.VideoCallbackWrapper
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView

class AllVideoAdapterDanmuPaging(val listener: VideoCallbackWrapper) :
    PagingDataAdapter<AnimeVideo, AllVideoAdapterDanmuPaging.ViewHolder>(
        SystemTool.createGenericDiffCallback(
            AnimeVideoItemDiff()
        )
    ) {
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
        // getItem returns null for a placeholder that has not loaded yet, and in that case nothing
        // is set on the holder.
        getItem(position)?.apply {
            holder.title.text = animeTitle
            GlideUtils.instance.load(holder.itemView.context, imageUrl, holder.poster)
            // Inside apply, a bare this is the AnimeVideo, so the adapter has to be named with a
            // label. The listener receives both, and the public listener wrapper can be reached
            // through the adapter.
            holder.itemView.setOnClickListener(ItemClickListener(2,this@AllVideoAdapterDanmuPaging,this))
            holder.videoBox.onFocusChangeListener = FocusHighlightListener(holder, 3)
        }
    }

}
