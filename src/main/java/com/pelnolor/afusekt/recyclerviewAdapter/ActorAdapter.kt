/*
 * Shows a list of Cast entries as actor cards inflated from actor_item. The caller assigns items
 * first; RecyclerView then sizes the list from it, and for each visible row it creates or reuses a
 * ViewHolder that caches the card's views. Binding puts one entry's headshot, name, character and
 * listeners onto that holder.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.Cast
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView

class ActorAdapter : RecyclerView.Adapter<ActorAdapter.ViewHolder>() {
    /**
     * Must be assigned before the adapter is attached: getItemCount reads it, and reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<Cast>

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.actorName)
        val headImage: ImageView = view.findViewById(R.id.actorHead)
        val character: TextView = view.findViewById(R.id.playTo)
        val cardView: MaterialCardView = view.findViewById(R.id.imageBox)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.actor_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A null profile_path and a null result from Api.getProfileImageUrl both fall back to an
        // empty string, so GlideUtils always gets a non-null URL.
        GlideUtils.instance.load(
            holder.itemView.context,
            item.profile_path?.let {
                Api.getProfileImageUrl(
                    4,
                    it,
                    holder.itemView.context
                )?:""
            }?:"",
            holder.headImage
        )
        holder.name.text = item.name
        holder.character.text = item.character
        // New listeners are set on every bind, so a recycled view acts on its current item rather
        // than the one it showed before.
        holder.itemView.setOnClickListener(ItemClickListener(0,holder,item))
        holder.itemView.setOnFocusChangeListener(FocusHighlightListener(holder,1))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
