/*
 * Shows a fixed list of strings as focusable text rows. Each row grows by 2% while focused. Rows
 * have no click handling.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusektv.R

class ExoDecodeListAdapter(
    val items: List<String>,
) : RecyclerView.Adapter<ExoDecodeListAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.chip)
    }

    override fun onBindViewHolder(holder: ExoDecodeListAdapter.ViewHolder, position: Int) {
        val item = items[position]
        val textView = holder.textView
        textView.text = item
        // Enlarges the focused row by 2% and restores 1f when focus leaves.
        textView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view.scaleX = 1.02f
                view.scaleY = 1.02f
            } else {
                view.scaleX = 1f
                view.scaleY = 1f
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExoDecodeListAdapter.ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_text_sys, parent, false)
        )


}
