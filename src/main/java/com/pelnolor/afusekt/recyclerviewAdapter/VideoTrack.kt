/*
 * Creates RecyclerView view holders from the item_video_track layout. The layout is inflated
 * against the parent without attaching, so RecyclerView adds each view itself while the root still
 * gets the parent's layout params.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusektv.R

class VideoTrack : RecyclerView.Adapter<VideoTrack.VideoHolder>() {
    inner class VideoHolder(view: View): RecyclerView.ViewHolder(view){
        init {
            val chip = view.findViewById<TextView>(R.id.chip)
        }
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onBindViewHolder(
        holder: VideoHolder,
        position: Int
    ) {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoHolder {
        return VideoHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_track,parent,false))
    }
}
