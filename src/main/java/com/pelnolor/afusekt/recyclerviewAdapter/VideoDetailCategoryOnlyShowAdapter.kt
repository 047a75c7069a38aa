/*
 * Shows up to four category names as comma-separated white chips whose text views take no focus,
 * each with a click listener that receives the holder and the category.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusektv.R

class VideoDetailCategoryOnlyShowAdapter(
    private val categories: List<CategoryBean>
) : RecyclerView.Adapter<VideoDetailCategoryOnlyShowAdapter.ViewHolder>() {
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
            // Since itemCount is the capped count, with seven categories index 3 is the last chip
            // bound and loses its comma.
            val category = categories[position]
            // The chip at the last shown index gets no trailing comma, so ["Drama", "Comedy"] shows
            // "Drama," then "Comedy".
            if (itemCount - 1 == position) {
                chipText.text = category.category
            } else {
                chipText.text = "${category.category},"
            }
            // Inside holder.apply, this is the holder, so the listener gets the holder and the
            // category; it is replaced on every bind.
            itemView.setOnClickListener(ItemClickListener(23, this, category))
            // Colour and focusability are set per bind, and the item view keeps its inflated focus
            // setting.
            chipText.setTextColor(Color.WHITE)
            chipText.isFocusable = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_sys, parent, false)
        return ViewHolder(view)
    }
}
