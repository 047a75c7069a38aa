/*
 * Shows up to four category names as comma-separated chips, with the separator chosen per position
 * at bind time.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusektv.R

class VideoDetailCategoryAdapter(private val categories:ArrayList<CategoryBean>):  RecyclerView.Adapter<VideoDetailCategoryAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chipText: TextView = itemView.findViewById(R.id.chip)
    }

    override fun getItemCount(): Int {
        // Caps the list at four: six categories give a count of 4, and the rest are never bound.
        if (categories.size > 4) {
            return 4
        }
        return categories.size
    }
    //根据分割符显示流派分类 显示
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            // Because itemCount is the capped count, with six categories the fourth chip (index 3)
            // gets no comma even though more categories exist.
            val category = categories[position]
            // Every chip except the one at the last shown index gets a trailing comma. For
            // ["Drama", "Comedy"] this shows "Drama," then "Comedy".
            if (itemCount - 1 == position) {
                chipText.text = category.category
            } else {
                chipText.text = "${category.category},"
            }
            // Inside holder.apply, this is the holder, so the listener receives the holder and the
            // category; both listeners are reset on each bind.
            itemView.setOnClickListener(ItemClickListener(22,this,category))
            itemView.setOnFocusChangeListener(FocusHighlightListener(holder, 17))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_sys,parent,false)
       return ViewHolder(view)
    }
}
