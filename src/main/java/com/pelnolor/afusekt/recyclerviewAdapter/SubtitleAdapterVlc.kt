/*
 * RecyclerView adapter that creates one track_item row for each element of the given list. Binding
 * only hides each row's radio button, so the element values are never read here and the rows keep
 * the text the layout supplies.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusektv.R
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView

class SubtitleAdapterVlc<T>(private val TracksInternal: ArrayList<T>): RecyclerView.Adapter<SubtitleAdapterVlc.ViewHolder>() {

    /**
     * Looks up the name text, selection radio button and container once per inflated view, so
     * binding does not repeat findViewById.
     */
    class ViewHolder(view: View):RecyclerView.ViewHolder(view) {

        val name:MaterialTextView=view.findViewById(R.id.name)
        val radioButton:MaterialRadioButton=view.findViewById(R.id.select)
        val box:ConstraintLayout=view.findViewById(R.id.box)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.track_item, parent, false))
    }

    override fun getItemCount(): Int {

        // The count follows the live list, so callers that change the list must notify the adapter
        // themselves.
        return TracksInternal.count()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.radioButton.visibility= View.GONE
    }
}
