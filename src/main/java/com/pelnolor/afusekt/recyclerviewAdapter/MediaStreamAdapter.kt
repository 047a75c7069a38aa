/*
 * Binds MediaStream entries into the shared track-info row layout, showing each stream's display
 * title, title and codec and hiding the size and version chips. The row at focusedPosition takes
 * focus and shows the check chip. A click sends the row's position and the stream's index to
 * MediaSourceHostActivity.selectStream. The host sets focusedPosition and calls refreshFocus to
 * move the highlight.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.bean.MediaStream
import com.pelnolor.afusekt.mainView.activity.MediaSourceHostActivity
import com.pelnolor.afusekt.tools.gone
import com.pelnolor.afusekt.tools.visible
import com.pelnolor.afusektv.R
import com.google.android.material.chip.Chip

import java.util.ArrayList

class MediaStreamAdapter(
    private val streams: ArrayList<MediaStream>,
    val host: MediaSourceHostActivity
) : RecyclerView.Adapter<MediaStreamAdapter.ViewHolder>() {

    /**
     * Starts at -1, which matches no row, so nothing is highlighted until the host sets a
     * position.
     */
    var focusedPosition = -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.titleTextView)
        val pixelChip: Chip = view.findViewById(R.id.pixel)
        /**
         * Backed by the view with id mbps, so that chip shows the codec in this adapter.
         */
        val codecChip: Chip = view.findViewById(R.id.mbps)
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

    override fun getItemCount() = streams.size

    /** Rebinds every row so the row at focusedPosition takes focus and the check chip. */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshFocus() = notifyDataSetChanged()

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val checkStatusChip = holder.checkStatusChip
        val mainLayout = holder.mainLayout

        val stream = streams[position]

        holder.titleView.text = stream.displayTitle
        holder.pixelChip.apply {
            text = stream.title
            // TextView turns a null title into empty text, so a null title and an empty one both
            // hide the chip.
            if (text.isEmpty()) {
                gone()
            } else {
                visibility = View.VISIBLE
            }
        }
        holder.codecChip.text = stream.codec
        // Size and version have no meaning for a single stream, so these chips stay hidden on
        // every bind.
        holder.sizeChip.gone()
        holder.versionLikeChip.gone()

        if (focusedPosition == position) {
            mainLayout.requestFocus()
            checkStatusChip.visible(View.VISIBLE)
        } else {
            mainLayout.clearFocus()
            checkStatusChip.gone()
        }

        // The lambda captures position from this bind. The position is the row in this list, while
        // stream.index is the stream's own field, and the host receives both.
        holder.itemView.setOnClickListener {
            host.selectStream(position, stream.index)
        }
    }
}
