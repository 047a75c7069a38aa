/*
 * Lists selectable video, subtitle or audio streams in one menu layout. Each row fills the same
 * set of chips differently depending on the stream's runtime type. Selection is kept only in
 * `selectedIndex`. Callers set it and then call `notifySelectionChanged`, which rebinds every row
 * so only the chosen one shows its check chip. Clicks pass the adapter, position and stream on to
 * AdapterClickListener.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.fn.FnAudioStream
import com.pelnolor.afusekt.bean.fn.FnSubtitleStream
import com.pelnolor.afusekt.bean.fn.FnVideoStreamX
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusektv.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The list is fixed at construction; getItemCount and binding both read it directly.
 */
class FnMediaSourceAdapter<T>(
    private val mediaSources: List<T>,
    val onSelected: (Any?) -> Unit = {}
) : RecyclerView.Adapter<FnMediaSourceAdapter.ViewHolder>() {
    // Defaults to the first row; a value outside the list marks no row.
    var selectedIndex = 0
    // A full rebind is used because the previously selected index is not kept, so both old and new
    // rows must be redrawn.
    fun notifySelectionChanged() = notifyDataSetChanged()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.titleTextView)
        val pixelChip: Chip = itemView.findViewById(R.id.pixel)
        val mbpsChip: Chip = itemView.findViewById(R.id.mbps)
        val sizeChip: Chip = itemView.findViewById(R.id.size)
        val chipGroup: ChipGroup = itemView.findViewById(R.id.chipGroup)
        val versionChip: Chip = itemView.findViewById(R.id.video_version_like)
        val checkChip: Chip = itemView.findViewById(R.id.check_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_track_info_menu_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = mediaSources.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val checkChip = holder.checkChip
        val mbpsChip = holder.mbpsChip
        val titleText = holder.titleText
        val versionChip = holder.versionChip
        val sizeChip = holder.sizeChip
        val pixelChip = holder.pixelChip
        val source = mediaSources[position]
        if (selectedIndex == position) {
            checkChip.setVisibility(View.VISIBLE)
        } else {
            checkChip.setGone()
        }
        // Types other than these three leave the row's text and chips as they were.
        when (source) {
            is FnVideoStreamX -> {
                titleText.text =
                    "${source.codec_name.uppercase()} ${source.color_range_type}"
                // Bits per second are divided by one million and shown to two decimals, so
                // 8,500,000 shows "8.50 Mbps".
                mbpsChip.text = String.format("%.2f Mbps", (source.bps / 1000000.0))
                // A height of 1080 shows "1080P ".
                pixelChip.text = "${source.height}" + "P "
                sizeChip.text = source.codec_name.uppercase()
                versionChip.text = "${source.r_frame_rate}" + "FPS"
                // Set visible explicitly because subtitle and audio rows hide these chips, and
                // holders are recycled between types.
                pixelChip.visibility = View.VISIBLE
                sizeChip.visibility = View.VISIBLE
                versionChip.visibility = View.VISIBLE
            }

            is FnSubtitleStream -> {
                titleText.text = source.title
                pixelChip.text = source.language
                // For subtitles the middle chip shows the codec; for audio it shows the channel
                // layout instead.
                mbpsChip.text = source.codec_name.uppercase()
                sizeChip.setGone()
                versionChip.setGone()
                // An empty language hides the chip rather than showing a blank one.
                if (pixelChip.text.isEmpty()) {
                    pixelChip.setGone()
                } else {
                    pixelChip.visibility = View.VISIBLE
                }
            }
            is FnAudioStream ->{
                titleText.text = source.title
                pixelChip.text = source.language
                mbpsChip.text = source.channel_layout.uppercase()
                sizeChip.setGone()
                versionChip.setGone()
                if (pixelChip.text.isEmpty()) {
                    pixelChip.setGone()
                } else {
                    pixelChip.visibility = View.VISIBLE
                }
            }
        }
        // The listener gets the stream object itself as well as its position.
        holder.itemView.setOnClickListener(AdapterClickListener(this@FnMediaSourceAdapter, position, source,5))
    }
}
