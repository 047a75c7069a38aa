/*
 * Shows movies as poster cards with a name and release date, loading each poster through
 * GlideUtils from an Api image URL. Callers must assign movies before the list is laid out, and
 * they may set clickListener to receive the clicked row's position. Focus on a card is mirrored
 * into the selected state of its card view.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

import java.util.ArrayList

class MovieListByDetailAdapter : RecyclerView.Adapter<MovieListByDetailAdapter.ViewHolder>() {

    /**
     * The list is lateinit, so getItemCount throws UninitializedPropertyAccessException if it runs
     * before this is assigned.
     */
    lateinit var movies: ArrayList<MovieData>
    /**
     * When this is null, clicks on rows are ignored.
     */
    var clickListener: OnItemClickListener? = null

    /**
     * These views are lateinit and are filled in by the apply block in onCreateViewHolder, so a
     * holder can only be used after that block runs.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var posterView: ImageView
        lateinit var nameView: MaterialTextView
        lateinit var yearView: MaterialTextView
        lateinit var imageBox: MaterialCardView
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_all, parent, false)
        return ViewHolder(view).apply {
            posterView = view.findViewById(R.id.movieWall)
            nameView = view.findViewById(R.id.movieName)
            yearView = view.findViewById(R.id.video_year)
            imageBox = view.findViewById(R.id.imageBox)
        }
    }

    override fun getItemCount() = movies.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val itemView = holder.itemView
        val movie = movies[position]

        holder.nameView.text = movie.videoName

        GlideUtils.getInstance().loadImage(
            itemView.context,
            Api.getImageUrl(4, movie.posterPath, itemView.context),
            holder.posterView
        )
        holder.yearView.text = movie.releaseDate

        // The listener captures the position from this bind and calls onItemClick only if a
        // listener is set.
        itemView.setOnClickListener {
            clickListener?.onItemClick(position)
        }
        // Keeps the card's selected state equal to the row's focus as the user moves between rows.
        itemView.setOnFocusChangeListener { _, hasFocus ->
            holder.imageBox.isSelected = hasFocus
        }
    }
}
