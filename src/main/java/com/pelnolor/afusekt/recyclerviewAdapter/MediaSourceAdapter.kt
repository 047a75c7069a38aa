/*
 * Lists a fixed set of media sources, one row per source. Each row has chips for video height,
 * bitrate and file size, a marker on the row whose index MediaServiceRequestTool returns, and a
 * check on the selected row. selectedPosition, starting at 0, is the only mutable state. Binding
 * gives the matching row focus and the check chip. A click reports the source to the listener,
 * moves selectedPosition and rebinds the old and new rows, while refreshItems rebinds every row.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.MediaSource
import com.pelnolor.afusekt.mainView.activity.MediaSourceSelectCallback
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.gone
import com.pelnolor.afusekt.tools.visibility
import com.pelnolor.afusektv.R
import com.google.android.material.chip.Chip

class MediaSourceAdapter(
    private val mediaSources: List<MediaSource>,
    val listener: MediaSourceSelectCallback
) : RecyclerView.Adapter<MediaSourceAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.titleTextView)
        val pixelChip: Chip = view.findViewById(R.id.pixel)
        val mbpsChip: Chip = view.findViewById(R.id.mbps)
        val sizeChip: Chip = view.findViewById(R.id.size)
        val videoVersionChip: Chip = view.findViewById(R.id.video_version_like)
        val checkStatusChip: Chip = view.findViewById(R.id.check_status)
        val mainLayout: LinearLayout = view.findViewById(R.id.main)
    }

    /**
     * An index into mediaSources with no range check, so a value outside the list matches no row.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.video_track_info_menu_item, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mediaSource = mediaSources[position]
        val checkStatusChip = holder.checkStatusChip
        val pixelChip = holder.pixelChip
        val videoVersionChip = holder.videoVersionChip
        val mainLayout = holder.mainLayout
        // A null bitrate counts as 0. For example, a bitrate of 8,500,000 gives 8.5, which the
        // format below prints as "8.50 Mbps".
        val mbps = (mediaSource.bitrate ?: 0) / 1_000_000.0

        holder.titleText.text = mediaSource.name
        // This is recomputed on every bind, and only the row whose index equals the result shows
        // the version chip.
        val bestSourceIndex = MediaServiceRequestTool.pickPreferredVersionIndex(
            holder.itemView.context,
            "",
            "",
            mediaSources,
            0
        )
        // Only the first stream typed Video is used, so a height of 1080 shows as 1080P; with no
        // video stream the chip is hidden.
        val videoStream = mediaSource.mediaStreams?.firstOrNull { it.type == "Video" }

        if (videoStream != null) {
            pixelChip.visibility(0)
            pixelChip.text = "${videoStream.height}P"
        } else {
            pixelChip.gone()
        }
        holder.sizeChip.text = SystemTool.formatFileSize(mediaSource.size)
        // String.format uses the default locale, so the decimal separator follows the device
        // language.
        holder.mbpsChip.text = String.format("%.2f Mbps", mbps)

        if (bestSourceIndex == position) {
            videoVersionChip.visibility(0)
        } else {
            videoVersionChip.gone()
        }

        if (selectedPosition == position) {
            // Focus is requested during bind, so the selected row takes focus whenever it is
            // bound, including after each click's rebind.
            mainLayout.requestFocus()
            checkStatusChip.visibility(0)
        } else {
            mainLayout.clearFocus()
            checkStatusChip.gone()
        }

        holder.itemView.setOnClickListener(AdapterClickListener(position, mediaSource))
    }

    override fun getItemCount() = mediaSources.size

    /** Rebinds every row so the selected row takes focus and the check chip. */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshItems() = notifyDataSetChanged()

    inner class AdapterClickListener(
        val position: Int,
        private val mediaSource: MediaSource
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The listener receives the clicked source; it runs before selectedPosition is updated.
            listener(mediaSource)
            // Both rows are notified so the old one loses the check chip and the new one gains it.
            // Clicking the already selected row notifies that same row twice.
            val lastSelectedPosition = selectedPosition
            selectedPosition = position

            notifyItemChanged(lastSelectedPosition)
            notifyItemChanged(selectedPosition)
        }
    }
}
