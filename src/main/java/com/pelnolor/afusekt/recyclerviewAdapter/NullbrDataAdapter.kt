/*
 * A RecyclerView adapter whose rows are inflated from item_nullbr and wrapped in a plain
 * ViewHolder. The holder keeps no references to the row's children.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusektv.R
import com.google.android.material.chip.Chip

class NullbrDataAdapter : RecyclerView.Adapter<NullbrDataAdapter.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the layout's own layout params apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_nullbr, parent, false)
        return ViewHolder(view).apply {
            view.findViewById<TextView>(R.id.name)
            view.findViewById<Chip>(R.id.pixel)
            view.findViewById<Chip>(R.id.size)
            view.findViewById<Chip>(R.id.link)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {

    }

    override fun getItemCount(): Int {
        return 0
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
