/*
 * Creates RecyclerView rows from three layouts, item_video, item_history and item_emby_source, and
 * pairs each with a holder class that looks up its child views once, when the holder is built.
 * RecyclerView calls getItemViewType for a position and passes the result to onCreateViewHolder,
 * which picks the layout and holder. It then hands that holder to onBindViewHolder as the base
 * ViewHolder type, so binding code must check or cast it to reach the fields.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator

class VideoEmbyListAdapter

    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View type id matched first in onCreateViewHolder's when, so any row whose type is 0 gets the
    // video layout.
    private val viewTypePoint = 0

    // Same value as viewTypePoint, so the history branch below is never reached
    private val viewTypeHistory = 0

    // Its fields are declared non-null, so if the inflated layout lacks one of these ids, Kotlin's
    // null check throws while the holder is being built.
    class ViewHolderVideo(
        view: View

    ) : RecyclerView.ViewHolder(view) {
        val movieWall: ImageView = view.findViewById(R.id.movieWall)
        val movieName: TextView = view.findViewById(R.id.movieName)
        val imageBox: MaterialCardView = view.findViewById(R.id.imageBox)
        val videoBox: LinearLayout = view.findViewById(R.id.video_box)
        val seeStatus: ImageView = view.findViewById(R.id.seeStatus)
        val voteAverage: TextView = view.findViewById(R.id.voteAverage)
        val finish: ImageView = view.findViewById(R.id.finish)
        val unplayedItemCountBox: MaterialCardView = view.findViewById(R.id.unplayedItemCount_box)
        val unplayedItemCount: TextView = view.findViewById(R.id.unplayedItemCount)

    }

    class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These fields are nullable and stay null when the layout has no matching id, so callers
         * must use safe calls on them.
         */
        val image: ImageView? = view.findViewById(R.id.image)
        val seasonNum: TextView? = view.findViewById(R.id.seasonNum)
        val BtnBox: ConstraintLayout? = view.findViewById(R.id.BtnBox)
        val playBtn: ImageView? = view.findViewById(R.id.playBtn)
        val progress: LinearProgressIndicator? = view.findViewById(R.id.progress)
        val box: ConstraintLayout? = view.findViewById(R.id.box)

    }

    class EmbySourceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val background: ImageView? = view.findViewById(R.id.background)
        val name: TextView? = view.findViewById(R.id.name)
    }


    override fun getItemCount(): Int {
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypePoint -> {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false so the parent only supplies layout params, and
                // RecyclerView attaches the row itself.
                val layout: View = inflater.inflate(R.layout.item_video, parent, false)
                ViewHolderVideo(layout)
            }

            viewTypeHistory -> {
                val inflater = LayoutInflater.from(parent.context)
                val layout: View = inflater.inflate(R.layout.item_history, parent, false)
                HistoryViewHolder(layout)

            }

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val layout: View = inflater.inflate(R.layout.item_emby_source, parent, false)
                EmbySourceViewHolder(layout)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }
}
