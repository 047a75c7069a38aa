/*
 * Declares a list adapter for choosing a data source, whose rows are inflated from
 * video_track_info_menu_item. Each holder finds the title and five chips for pixel, mbps, size,
 * version and direct once, when it is created, so that binding does not have to search the view
 * tree again.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusektv.R
import com.google.android.material.chip.Chip

/**
 * 数据源选择适配器
 */
class ShowDataSourceAdapter : RecyclerView.Adapter<ShowDataSourceAdapter.ViewHolder>() {
    /**
     * All six views are found once in init and kept for every later bind of this holder.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView
        val pixel: Chip
        val mbps: Chip
        val size: Chip
        val version: Chip
        val direct: Chip

        init {
            // The fields are non-null Kotlin types. If an id is missing from the layout,
            // findViewById returns null and creating the holder throws.
            titleView = view.findViewById(R.id.titleTextView)
            pixel = view.findViewById(R.id.pixel)
            mbps = view.findViewById(R.id.mbps)
            size = view.findViewById(R.id.size)
            version = view.findViewById(R.id.video_version_like)
            direct = view.findViewById(R.id.check_status)
        }
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.video_track_info_menu_item, parent, false)
        )
    }
}
