/*
 * Shows a list of items in which one row at a time can be marked as being moved. selectedPosition
 * decides how every row is drawn. Each bind gives the row a key listener that holds the holder and
 * the adapter. A bind with a non-empty payload only redraws the text and style, and it leaves the
 * listener as it was.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 优先级排序适配器
 */
class PrioritySortAdapter(
    val items: ArrayList<Any?>
) : RecyclerView.Adapter<PrioritySortAdapter.ViewHolder>() {

    /**
     * Compared with each row's adapter position in updateItem. The default NO_POSITION (-1)
     * matches no row, so every row draws as a plain numbered entry.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        updateItem(holder, position)
        // A new listener replaces the old one on each full bind, so a recycled view always points
        // at its current holder.
        holder.itemView.setOnKeyListener(PrioritySortKeyListener(holder, this))
    }

    /**
     * With no payload, the super call falls through to the two-argument bind, which also sets the
     * key listener. With any payload, only the look of the row is refreshed.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            updateItem(holder, position)
        }
    }

    /**
     * For example, at position 2 with nothing selected, the text is "3. " plus the item's
     * toString(). If 2 is selected, the marker prefix replaces the number. A null item prints as
     * "null".
     */
    fun updateItem(holder: ViewHolder, position: Int) {
        val isSelected = selectedPosition == position
        val title = if (isSelected) {
            "● [移动中] "
        } else {
            "${position + 1}. "
        } + items[position].toString()

        holder.titleView.apply {
            text = title
            setTextColor(if (isSelected) Color.parseColor("#FFBB33") else Color.WHITE)
            setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        }

        // Lets the list_selector_background set in ViewHolder show its selected state for the
        // moving row.
        holder.itemView.isSelected = isSelected
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(android.R.id.text1)

        init {
            // Rows must be able to take focus, because key events only reach the view that has
            // focus.
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            view.setBackgroundResource(android.R.drawable.list_selector_background)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
        )
    }
}
