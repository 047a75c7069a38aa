/*
 * Shows every Plex genre tag as an underlined, comma-separated chip with a focus scaling effect
 * and a click listener.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.plex.PlexDetailGenre
import com.pelnolor.afusekt.mainView.FocusScaleListener
import com.pelnolor.afusekt.mainView.MainClickListener
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R

class VideoDetailCategoryNewUIAdapterPlex(private val categories: List<PlexDetailGenre>) :
    RecyclerView.Adapter<VideoDetailCategoryNewUIAdapterPlex.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chipText: TextView = itemView.findViewById(R.id.chip)
    }

    override fun getItemCount(): Int {
        // No cap here, unlike the other category adapters, so all tags are shown.
        return categories.size
    }

    //根据分割符显示流派分类 显示
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            val category = categories[position]
            // Uses the full list size, so with five tags only the fifth drops the comma.
            if (categories.size - 1 == position) {
                chipText.text = category.tag
            } else {
                chipText.text = "${category.tag},"
            }
            // OR-ing the flag keeps any paint flags already set, and setting it again on a
            // recycled view changes nothing.
            chipText.paintFlags = chipText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            SystemTool.apply {
                itemView.setOnFocusChangeListener(FocusScaleListener(10))
            }
            // The listener is set on the chip text, not the item view, and is built from the
            // number alone, so it is not handed the tag that was clicked.
            chipText.setOnClickListener(MainClickListener(1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_sys, parent, false)
        return ViewHolder(view)
    }
}
