/*
 * Binds a list of cast members, and each row shows a head image, the person's name and their role.
 * The list lives in actors, which also sets the item count. Each image URL is built from domain,
 * the person's image tag and their id.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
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

class EmbySimpleActorAdapter(val domain: String, sourceId: String) : RecyclerView.Adapter<EmbySimpleActorAdapter.ViewHolder>() {

    /**
     * Replaced by assignment; nothing here notifies the RecyclerView, so the owner must ask for a
     * redraw after setting it.
     */
    var actors: List<People> = ArrayList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headImage: ImageView = view.findViewById(R.id.actorHead)
        val playToText: TextView = view.findViewById(R.id.playTo)
        val actorNameText: TextView = view.findViewById(R.id.actorName)
        val imageBox: MaterialCardView = view.findViewById(R.id.imageBox)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = actors[position]
        holder.let {
            // A null tag becomes an empty string on the bean itself, so the !! below cannot throw;
            // the URL is then built with that empty tag.
            if (bean.primaryImageTag.isNullOrEmpty()) {
                bean.primaryImageTag = ""
            }
            GlideUtils.getInstance().load(
                it.itemView.context,
                Api.getPersonImageUrl(
                    domain,
                    bean.primaryImageTag!!,
                    bean.id,
                    "emby"
                ),
                it.headImage
            )
            it.actorNameText.text = bean.name
            it.playToText.text = bean.role
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHold = LayoutInflater.from(parent.context).inflate(
            R.layout.actor_item2, parent, false
        )
        return ViewHolder(viewHold)
    }

    override fun getItemCount(): Int {
        return actors.size
    }
}
