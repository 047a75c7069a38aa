/*
 * Inflates the shared video_track_info_menu_item row layout, the same one the media and stream
 * adapters use, into a ViewHolder that keeps only its itemView.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusektv.R
import com.google.android.material.chip.Chip

class MovieDataSourceAdapter : RecyclerView.Adapter<MovieDataSourceAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout params from the XML are applied.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_track_info_menu_item, parent, false)
        val viewHolder = ViewHolder(view)
        val titleView = view.findViewById<TextView>(R.id.titleTextView)
        val pixelChip = view.findViewById<Chip>(R.id.pixel)
        val mbpsChip = view.findViewById<Chip>(R.id.mbps)
        val sizeChip = view.findViewById<Chip>(R.id.size)
        val versionLikeChip = view.findViewById<Chip>(R.id.video_version_like)
        val checkStatusChip = view.findViewById<Chip>(R.id.check_status)
        val mainLayout = view.findViewById<LinearLayout>(R.id.main)
        return viewHolder
    }

    override fun getItemCount(): Int {
        TODO("Not yet implemented")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        TODO("Not yet implemented")
    }
}
