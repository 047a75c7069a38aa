/*
 * Binds a list of PlexDetailMedia entries into rows of the video_track_info_menu_item layout, one
 * row per media source, and shows the check icon only on the row at selectedIndex.
 * onCreateViewHolder inflates a row and caches its three child views, and onBindViewHolder builds
 * the title and subtitle from the entry's first part and its first stream of type 1. Each bound
 * row reports its entry and position to the listener when clicked. Nothing here writes
 * selectedIndex after its initial 0, so the caller sets it and must rebind rows for the check mark
 * to move.
 */
package com.pelnolor.afusekt.arrayAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.bean.plex.PlexDetailMedia
import com.pelnolor.afusekt.mainView.activity.MediaSourceSelectListener
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.hideView
import com.pelnolor.afusekt.tools.showView
import com.pelnolor.afusektv.R

class MediaSourcePlexAdapter(
    private val mediaSources: List<PlexDetailMedia>,
    private val listener: MediaSourceSelectListener
) : RecyclerView.Adapter<MediaSourcePlexAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first row is checked until changed; a value outside 0 to size minus 1
     * leaves every row unchecked.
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
        val item = mediaSources[position]

        // Only the first part is read; an empty part list gives null, so the size falls back to 0
        // and the video stream to null.
        val part = item.part.firstOrNull()
        // Stream type 1 is the video stream
        val videoStream = part?.stream
            ?.firstOrNull { it.streamType == 1 }

        // Bitrate is divided by 1024 and printed with two decimals, e.g. 8192 becomes "8.00 Mbps";
        // with no video stream the display-title field is left empty between its commas.
        val subtitle =
            "${item.container}, ${"%.2f Mbps".format(item.bitrate.toDouble() / 1024)}, ${videoStream?.displayTitle ?: ""},${
                SystemTool.formatSize(part?.size ?: 0L)
            }"

        // Null when no type 1 stream exists, which leaves the title blank.
        holder.titleView.text = videoStream?.displayTitle
        holder.subtitleView.text = subtitle
        val checkStatusView = holder.checkStatusView
        if (selectedIndex == position) {
            showView(checkStatusView, 0)
        } else {
            hideView(checkStatusView)
        }
        // The position is captured at bind time and passed along with the entry.
        holder.itemView.setOnClickListener {
            listener.onMediaSourceInfoSelect(item, position)
        }
    }

    override fun getItemCount() = mediaSources.size
}
