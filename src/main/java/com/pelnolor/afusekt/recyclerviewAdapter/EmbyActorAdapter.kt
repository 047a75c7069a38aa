/*
 * Shows Emby actor cards. For each person it loads a head image with Glide from a URL built from
 * domain, the image tag and the person's id, sets the name and role text, and binds click and
 * focus listeners. Callers assign actors, and getItemCount reads its size.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.People
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView

class EmbyActorAdapter(val domain: String, val sourceId: String) :
    RecyclerView.Adapter<EmbyActorAdapter.ViewHolder>() {
    /**
     * A plain property with no custom setter, so assigning a new list does not notify the adapter
     * by itself. Callers must trigger the refresh.
     */
    var actors: List<People> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.actor_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val v = holder.itemView
        val people = actors[position]
        // A null tag is written back as "" on the bean itself, so the !! below cannot throw. The
        // change persists in the actors list.
        if (people.primaryImageTag == null || people.primaryImageTag!!.isEmpty()) {
            people.primaryImageTag = ""
        }

        // The URL is built from domain, the normalised tag, the person id and the fixed "emby"
        // argument, then loaded into imageView.
        GlideUtils.getInstance()
            .load(
                v.context, Api.getActorImageUrl(
                    domain, people.primaryImageTag!!,
                    people.id, "emby"
                ), holder.imageView
            )

        holder.nameText.text = people.name

        holder.roleText.text = people.role
        // A new listener is created on every bind with the holder, this person and this adapter,
        // so a recycled card acts on the actor it currently shows.
        v.setOnClickListener(ItemClickActionListener(holder, people, this, 3))

        // The focus listener is likewise rebuilt per bind, so it refers to the current holder.
        v.setOnFocusChangeListener(FocusHighlightListener(holder, 4))
    }

    override fun getItemCount() = actors.size
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.actorHead)
        val roleText: TextView = view.findViewById(R.id.playTo)
        val nameText: TextView = view.findViewById(R.id.actorName)
        val imageBox: MaterialCardView = view.findViewById(R.id.imageBox)
    }
}
