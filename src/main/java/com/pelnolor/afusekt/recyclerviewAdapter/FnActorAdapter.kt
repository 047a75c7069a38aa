/*
 * Binds a list of actor entries to cards showing an avatar, a name and a role, loading each avatar
 * from a URL built from the server domain and the actor's profile path. A row marks its card as
 * selected while it has focus, and a click is passed to ItemClickActionListener with the holder,
 * the actor, this adapter and a fixed code.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelnolor.afusekt.bean.fn.FnActor
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView

class FnActorAdapter(
    val domain: String,
    val videoSourceId: String
) : RecyclerView.Adapter<FnActorAdapter.ViewHolder>() {

    /**
     * Assigning a new list here does not notify the adapter, so the caller has to trigger a
     * refresh after setting it.
     */
    var actors: List<FnActor> = ArrayList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.actorHead)
        val roleText: TextView = view.findViewById(R.id.playTo)
        val nameText: TextView = view.findViewById(R.id.actorName)
        val cardView: MaterialCardView = view.findViewById(R.id.imageBox)
    }

    /*** 视图创建 */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.actor_item, parent, false)
        return ViewHolder(view)
    }

    /** 设置数据到视图，包括图标文本和状态 */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        val actor = actors[position]

        val profilePath = actor.profile_path

        // Clearing first stops a recycled row from keeping the previous actor's image. With no
        // profile path, or when no URL is built, the avatar stays empty.
        Glide.with(itemView.context).clear(holder.avatar)
        if (profilePath != null) {
            val url = Api.buildImageUrl(domain,profilePath!!)
            if (url != null) {
                GlideUtils.getInstance().load(itemView.context,url,holder.avatar)
            }
        }

        holder.nameText.text = actor.name
        holder.roleText.text = actor.role

        // The card's selected state follows focus, so only the focused row's card is drawn as
        // selected.
        itemView.setOnFocusChangeListener { _, hasFocus ->
            holder.cardView.isSelected = hasFocus
        }
        // A click opens the actor's screen (ActorQueryView) with the person's works on this server.
        itemView.setOnClickListener(ItemClickActionListener(holder, actor, this, 4))
    }

    override fun getItemCount() = actors.size
}
