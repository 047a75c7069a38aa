/*
 * Binds Plex role entries into the same actor_item card layout. Items must be set before the list
 * is shown. Each row gets the thumb image, the tag as its name and the role as its second line.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.plex.PlexDetailRole
import com.pelnolor.afusekt.mainView.MainClickListener
import com.pelnolor.afusekt.mainView.FocusScaleListener
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusektv.R

class ActorAdapterPlex : RecyclerView.Adapter<ActorAdapterPlex.ViewHolder>() {
    /**
     * Because this is lateinit, getItemCount throws if the list is read before it is assigned.
     */
    lateinit var items: List<PlexDetailRole>

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.actorName)
        val headImage: ImageView = view.findViewById(R.id.actorHead)
        val role: TextView = view.findViewById(R.id.playTo)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.actor_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A null thumb becomes an empty string before loading.
        GlideUtils.instance.load(
            holder.itemView.context,
            item.thumb?:"",
            holder.headImage
        )
        holder.name.text = item.tag
        holder.role.text = item.role
        // Neither listener receives the holder or the item, so a click here carries nothing about
        // the bound role from this adapter.
        holder.itemView.onFocusChangeListener= FocusScaleListener(10)
        holder.itemView.setOnClickListener(MainClickListener(1))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
