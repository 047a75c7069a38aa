/*
 * Lists production companies as a comma-separated run of text rows. Each row shows a company name
 * followed by a comma, except the last. Unless libraryType is "Local", names are underlined and
 * open through ItemClickActionListener, which receives the holder, the company, this adapter and
 * 5. Every row also gets a FocusHighlightListener.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.ProductionCompany
import com.pelnolor.afusektv.R

/**
 * 制片公司列表适配器
 */
class StudiosAdapter(
    private val externalUrls: List<Any?>,
    val libraryType: String?,
    val videoSourceId: String
) : RecyclerView.Adapter<StudiosAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view with id chip is used as a TextView.
         */
        val nameView: TextView = view.findViewById(R.id.chip)
    }

    override fun getItemCount(): Int {
        return externalUrls.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nameView = holder.nameView
        // Every element must be a ProductionCompany, or bind throws ClassCastException.
        val externalUrl = externalUrls[position] as ProductionCompany
        // For example, with the list [A, B, C] the rows read "A,", "B," and "C".
        if (externalUrls.size - 1 == position) {
            nameView.text = externalUrl.name
        } else {
            nameView.text = externalUrl.name + ","
        }
        // libraryType is fixed for the whole adapter, so every row is either linked or not. A null
        // type counts as not "Local".
        if (libraryType != "Local") {
            nameView.paintFlags = nameView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            nameView.setOnClickListener(
                ItemClickActionListener(
                    holder,
                    externalUrl,
                    this,
                    5
                )
            )
        }
        // Set on every row, whether it is linked or not.
        nameView.onFocusChangeListener = FocusHighlightListener(holder, 15)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_sys, parent, false)
        return ViewHolder(view)
    }
}
