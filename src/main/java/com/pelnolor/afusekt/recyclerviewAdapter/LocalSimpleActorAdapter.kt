/*
 * Lists cast members as cards with a profile photo, the actor's name and the character played. It
 * is a plain RecyclerView.Adapter over the casts list with no diffing, so the owner assigns casts
 * and notifies the adapter of changes.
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

/**
 * 演员信息
 */
class LocalSimpleActorAdapter : RecyclerView.Adapter<LocalSimpleActorAdapter.ViewHolder>() {
    /**
     * Must be assigned before the RecyclerView asks for the item count; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var casts: ArrayList<Cast>
    override fun getItemCount(): Int {
        return casts.size
    }

    override fun onBindViewHolder(localSimpleActorAdapterViewHolder: ViewHolder, position: Int) {
        val cast = casts[position]
        // A null profile_path skips Api.imageUrl and passes an empty string to the loader instead.
        GlideUtils.getInstance().load(
            localSimpleActorAdapterViewHolder.itemView.context,
            cast.profile_path?.let { Api.imageUrl(4, it,localSimpleActorAdapterViewHolder.itemView.context) }?:"",
            localSimpleActorAdapterViewHolder.headImage
        )
        localSimpleActorAdapterViewHolder.nameText.text = cast.name
        localSimpleActorAdapterViewHolder.playToText.text = cast.character
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.actor_item2, viewGroup, false))
    }

    /**
     * Finds the three views once, when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headImage: ImageView
        val playToText: TextView
        val nameText: TextView

        init {
            val localSimpleActor_item_box = itemView
                .findViewById<MaterialCardView>(R.id.imageBox)
            headImage = itemView.findViewById(R.id.actorHead)
            playToText = itemView.findViewById(R.id.playTo)
            nameText = itemView.findViewById(R.id.actorName)
        }
    }
}
