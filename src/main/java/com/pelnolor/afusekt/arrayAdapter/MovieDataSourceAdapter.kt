/*
 * Declares an adapter whose holder wraps one inflated video_track_info_menu_item row and keeps no
 * references to its child views.
 */
package com.pelnolor.afusekt.arrayAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusektv.R

class MovieDataSourceAdapter : RecyclerView.Adapter<MovieDataSourceAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false lets RecyclerView attach the row itself while parent still supplies its
        // layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.video_track_info_menu_item, parent, false)
        val holder = ViewHolder(view)
        val title = view.findViewById<TextView>(R.id.titleTextView)
        val subtitle = view.findViewById<TextView>(R.id.subtitleTextView)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
