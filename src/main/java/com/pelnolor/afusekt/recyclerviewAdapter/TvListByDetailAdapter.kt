/*
 * Shows the TV entries in the items field as poster cards with a name and a first-air date. Child
 * views are looked up once per holder in onCreateViewHolder and only filled in onBindViewHolder.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class TvListByDetailAdapter : RecyclerView.Adapter<TvListByDetailAdapter.ViewHolder>(){
    /**
     * Must be assigned before the adapter is attached; getItemCount reads it, and an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var items:ArrayList<TvData>
    lateinit var itemListener:OnItemClickListener
    class ViewHolder(view: View):RecyclerView.ViewHolder(view){
          /**
           * Set by findViewById in onCreateViewHolder right after construction, so all four are
           * set before any bind.
           */
          lateinit var posterImage:ImageView
          lateinit var titleText:MaterialTextView
          lateinit var yearText :MaterialTextView
          lateinit var imageBox :MaterialCardView
    }
    override fun getItemCount(): Int {
       return items.size
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       items[position].apply {
           holder.titleText.text = tvName
           GlideUtils.getInstance().load(holder.itemView.context, Api.getImageUrl(4, posterPath, holder.itemView.context), holder.posterImage)
           holder.yearText.text = firstAirDate
           // The bind-time position and the adapter itself are handed to the click listener. Both
           // listeners are replaced on every bind, so a recycled view never keeps another entry's
           // handlers.
           holder.itemView.setOnClickListener(EpisodeClickListener(this@TvListByDetailAdapter,position,11))
           holder.itemView.setOnFocusChangeListener(FocusHighlightListener(holder, 16))
       }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
         val v = LayoutInflater.from(parent.context).inflate(R.layout.item_video_all, parent, false)
         val vh = ViewHolder(v).apply {
             posterImage = v.findViewById(R.id.movieWall)
             titleText = v.findViewById(R.id.movieName)
             yearText = v.findViewById(R.id.video_year)
             imageBox = v.findViewById(R.id.imageBox)
         }
        return  vh
    }
}
