/*
 * Shows PlexDetailStream entries as rows of the shared menu-item layout, one per stream, and marks
 * the row at selectedIndex with the check icon. Rows are inflated once and their views cached in
 * the holder, then filled in onBindViewHolder, which also attaches a click that hands the stream
 * and its position to the listener. selectedIndex is only read here, so whoever changes it must
 * also trigger a rebind.
 */
package com.pelnolor.afusekt.arrayAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.bean.plex.PlexDetailStream
import com.pelnolor.afusekt.mainView.activity.MediaStreamSelectListener
import com.pelnolor.afusekt.tools.hideView
import com.pelnolor.afusekt.tools.showView
import com.pelnolor.afusektv.R

class MediaStreamPlexAdapter(
    private val streams: ArrayList<PlexDetailStream>,
    private val listener: MediaStreamSelectListener,
) : RecyclerView.Adapter<MediaStreamPlexAdapter.ViewHolder>() {

    /**
     * Defaults to the first row; an out-of-range value checks no row.
     */
    var selectedIndex: Int = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.titleTextView)
        val subtitleView: TextView = view.findViewById(R.id.subtitleTextView)
        val checkStatusView: ImageView = view.findViewById(R.id.check_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.video_track_info_menu_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = streams[position]
        // Codec first, then the title or, when the title is null, the display title; e.g. codec
        // "aac", a null title and display title "English" give "aac, English".
        val title = "${item.codec}, ${item.title?:item.displayTitle}"
        holder.titleView.text = item.displayTitle
        holder.subtitleView.text = title
        val checkStatusView = holder.checkStatusView
        if (selectedIndex == position) {
            showView(checkStatusView, 0)
        } else {
            hideView(checkStatusView)
        }
        // The listener receives the position as it was when this row was bound.
        holder.itemView.setOnClickListener {
            listener.onMediaStreamSelect(item, position)
        }
    }

    override fun getItemCount() = streams.size
}
