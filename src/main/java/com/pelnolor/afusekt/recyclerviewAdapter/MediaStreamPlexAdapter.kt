/*
 * Binds Plex streams into the shared track-info row layout, showing each stream's display title,
 * language and codec. As in the other stream adapter, the row at focusedPosition takes focus and
 * the check chip. Clicks go to an AdapterClickListener built with the bound position and stream.
 * Callers move the highlight by setting focusedPosition and calling notifySelectionChanged.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.bean.plex.PlexDetailStream
import com.pelnolor.afusekt.tools.gone
import com.pelnolor.afusekt.tools.visible
import com.pelnolor.afusektv.R
import com.google.android.material.chip.Chip

import java.util.ArrayList

class MediaStreamPlexAdapter(
    private val streams: ArrayList<PlexDetailStream>,
    val host: (Any) -> Unit
) : RecyclerView.Adapter<MediaStreamPlexAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first stream is highlighted on the first bind. Set it and call
     * notifySelectionChanged to move the check chip.
     */
    var focusedPosition = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.titleTextView)
        /**
         * The view with id pixel is reused here to show the stream's language.
         */
        val languageChip: Chip = view.findViewById(R.id.pixel)
        val codecChip: Chip = view.findViewById(R.id.mbps)
        val sizeChip: Chip = view.findViewById(R.id.size)
        val versionLikeChip: Chip = view.findViewById(R.id.video_version_like)
        val checkStatusChip: Chip = view.findViewById(R.id.check_status)
        val mainLayout: LinearLayout = view.findViewById(R.id.main)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.video_track_info_menu_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount() = streams.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val checkStatusChip = holder.checkStatusChip
        val mainLayout = holder.mainLayout

        val stream = streams[position]

        holder.titleView.text = stream.displayTitle
        holder.languageChip.apply {
            text = stream.language
            // A null language becomes empty text in TextView, so the chip is hidden for both null
            // and empty values.
            if (text.isEmpty()) {
                gone()
            } else {
                visibility = View.VISIBLE
            }
        }
        holder.codecChip.text = stream.codec
        // Size and version chips are always hidden for streams, so recycled holders never show
        // them.
        holder.sizeChip.gone()
        holder.versionLikeChip.gone()

        if (focusedPosition == position) {
            mainLayout.requestFocus()
            checkStatusChip.visible(View.VISIBLE)
        } else {
            mainLayout.clearFocus()
            checkStatusChip.gone()
        }

        // Built with this adapter, the bound position and stream, and the code 10, where the Plex
        // media adapter passes 8.
        holder.itemView.setOnClickListener(AdapterClickListener(this, position, stream, 10))
    }

    fun notifySelectionChanged() = notifyDataSetChanged()

}
