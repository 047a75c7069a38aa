/*
 * Shows up to four genre names as comma-separated white chips whose text views take no focus. Each
 * chip gets only a click listener, which receives the holder, this adapter and the genre.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.GenreItem
import com.pelnolor.afusektv.R

class VideoDetailCategoryMediaOnlyShowAdapter(
    private val categories: List<GenreItem>,
    val videoSourceId: String,
) : RecyclerView.Adapter<VideoDetailCategoryMediaOnlyShowAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chipText: TextView = itemView.findViewById(R.id.chip)
    }

    override fun getItemCount(): Int {
        //最多显示4个流派
        if (categories.size > 4) {
            return 4
        }
        return categories.size
    }

    //根据分割符显示流派分类 显示
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            // With five genres the count is capped at 4, so the fourth chip (index 3) is the one
            // without a comma.
            val category = categories[position]
            // The last shown chip has no comma. Two genres ["Drama", "Horror"] show
            // "Drama," then "Horror".
            if (itemCount - 1 == position) {
                chipText.text = category.name
            } else {
                chipText.text = "${category.name},"
            }
            // Colour and focusability are set again on every bind. Only the chip TextView is made
            // unfocusable; the item view keeps its inflated focus setting.
            chipText.setTextColor(Color.WHITE)
            chipText.isFocusable = false
            // No focus listener is attached here, and the click listener is rebuilt per bind with
            // the current genre.
            itemView.setOnClickListener(
                ItemClickActionListener(
                    holder,
                    this@VideoDetailCategoryMediaOnlyShowAdapter,
                    category,7
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_sys, parent, false)
        return ViewHolder(view)
    }
}
