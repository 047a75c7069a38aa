/*
 * Shows up to four genre names as comma-separated chips for a media detail view. Each chip gets a
 * focus listener and a click listener that receives the holder, this adapter and the genre.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.GenreItem
import com.pelnolor.afusektv.R

class VideoDetailCategoryMediaAdapter(
    private val categories:List<GenreItem>,
    val videoSourceId: String,
) :  RecyclerView.Adapter<VideoDetailCategoryMediaAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chipText: TextView = itemView.findViewById(R.id.chip)
    }

    override fun getItemCount(): Int {
        //最多显示4个流派
        if (categories.size > 4){
            return 4
        }
        return categories.size
    }
    //根据分割符显示流派分类 显示
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            // itemCount is the capped count, so of six genres only indices 0 to 3 are bound and
            // index 3 drops the comma.
            val category = categories[position]
            // The chip at the last shown index is shown without a comma. For ["Action", "Crime",
            // "War"] this shows "Action,", "Crime,", "War".
            if (itemCount - 1 == position) {
                chipText.text = category.name
            } else {
                chipText.text = "${category.name},"
            }
            itemView.setOnFocusChangeListener(FocusHighlightListener(holder, 18))
            // Both listeners are set anew on every bind, so a recycled chip reports the genre it
            // currently shows.
            itemView.setOnClickListener(
                ItemClickActionListener(
                    holder,
                    this@VideoDetailCategoryMediaAdapter,
                    category,6
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_sys, parent, false)
        return ViewHolder(view)
    }
}
