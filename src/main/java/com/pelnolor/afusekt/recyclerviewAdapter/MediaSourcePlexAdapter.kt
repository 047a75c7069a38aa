/*
 * Binds a list of Plex media versions into track-info rows, each showing the first part's video
 * stream title, bitrate, height and file size. Each bind reads the PlexDetailMedia at its
 * position, marks the row picked by PlexServiceTools.selectVideoVersion, and highlights the row at
 * focusedPosition. Callers set focusedPosition and then call notifySelectionChanged, so every row
 * is rebound and only the new one keeps focus and the check chip.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.bean.plex.PlexDetailMedia
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.gone
import com.pelnolor.afusekt.tools.visible
import com.pelnolor.afusektv.R
import com.google.android.material.chip.Chip

class MediaSourcePlexAdapter(
    private val mediaSources: List<*>,
    val host: (Any?) -> Unit
) : RecyclerView.Adapter<MediaSourcePlexAdapter.ViewHolder>() {

    /**
     * Index of the row that requests focus and shows the check chip. It starts at 0, so the first
     * version is highlighted, and a change only shows after a rebind.
     */
    var focusedPosition = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.titleTextView)
        val pixelChip: Chip = view.findViewById(R.id.pixel)
        val mbpsChip: Chip = view.findViewById(R.id.mbps)
        val sizeChip: Chip = view.findViewById(R.id.size)
        val versionLikeChip: Chip = view.findViewById(R.id.video_version_like)
        val checkStatusChip: Chip = view.findViewById(R.id.check_status)
        val mainLayout: LinearLayout = view.findViewById(R.id.main)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.video_track_info_menu_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount() = mediaSources.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val checkStatusChip = holder.checkStatusChip
        val mainLayout = holder.mainLayout
        val versionLikeChip = holder.versionLikeChip
        val itemView = holder.itemView

        // Every element must be a PlexDetailMedia, or this cast throws ClassCastException.
        val media = mediaSources[position] as PlexDetailMedia
        // Divides by 1024.0, so a bitrate of 8192 shows as "8.00 Mbps". String.format uses the
        // default locale, so the decimal separator may be a comma.
        val mbps = media.bitrate / 1024.0

        // Video stream (streamType 1) of the first part
        holder.titleView.text = media.part.firstOrNull()?.stream?.firstOrNull {
            it.streamType == 1
        }?.displayTitle
        holder.mbpsChip.text = String.format("%.2f Mbps", mbps)
        // Same lookup as the title. A missing part or video stream leaves height null and hides
        // the pixel chip, while 1080 shows as "1080P".
        val height = media.part.firstOrNull()?.stream?.firstOrNull { it.streamType == 1 }?.height
        if (height != null) {
            holder.pixelChip.text = "${height}P"
            holder.pixelChip.visible(0)
        } else {
            holder.pixelChip.gone()
        }
        holder.sizeChip.text = SystemTool.calculateFileSize(media.part.firstOrNull()?.size ?: 0L)

        // The whole list goes to selectVideoVersion on every bind, and only the row whose index
        // equals the result shows the version chip. Both branches set visibility because holders
        // are recycled between rows.
        if (PlexServiceTools.selectVideoVersion(itemView.context, mediaSources as List<PlexDetailMedia>) == position) {
            versionLikeChip.visible(0)
        } else {
            versionLikeChip.gone()
        }

        // Both branches set focus and check-chip state so a recycled holder never keeps the
        // highlight of a row it showed before.
        if (focusedPosition == position) {
            mainLayout.requestFocus()
            checkStatusChip.visible(0)
        } else {
            mainLayout.clearFocus()
            checkStatusChip.gone()
        }

        // The listener keeps the position and media from this bind.
        itemView.setOnClickListener(AdapterClickListener(this, position, media, 8))
    }

    fun notifySelectionChanged() = notifyDataSetChanged()
}
