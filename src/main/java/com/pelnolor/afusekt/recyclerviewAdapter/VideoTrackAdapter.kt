/*
 * Creates RecyclerView view holders from the track_item layout. The layout is inflated against the
 * parent without attaching, so RecyclerView adds each view itself while the root still takes the
 * parent's layout params.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusektv.R
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView

class VideoTrackAdapter : RecyclerView.Adapter<VideoTrackAdapter.ViewHolder>() {
    class ViewHolder(view: View): RecyclerView.ViewHolder(view){

        init {
            val name = view.findViewById<MaterialTextView>(R.id.name)
            val select = view.findViewById<MaterialRadioButton>(R.id.select)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.track_item,parent,false))
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        throw NullPointerException()
    }
}
