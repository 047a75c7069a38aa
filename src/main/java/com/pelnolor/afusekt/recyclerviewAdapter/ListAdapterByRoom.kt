/*
 * Displays a mixed list of movie, TV and media summary records as poster cards, checking each
 * element's type at bind time to pick its fields and click handler. Each of the three branches
 * repeats the same steps: a rating and watched and finished markers gated by MyAppConfig flags, a
 * title, and a year cut from a date string. Each branch then loads a poster through GlideUtils, or
 * clears it when the path is empty, and sets a type-specific click listener on the card. An
 * element of any other type gets only the focus listener.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * The list is typed as Any so that one adapter can hold all three record types.
 */
class ListAdapterByRoom protected constructor() : ListAdapter<Any, ListAdapterByRoom.ViewHolder>(createDiffCallback()) {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageBox: MaterialCardView = view.findViewById(R.id.imageBox)
        val posterImage: ImageView = view.findViewById(R.id.movieWall)
        val nameText: TextView = view.findViewById(R.id.movieName)
        val yearText: MaterialTextView = view.findViewById(R.id.video_year)
        val seeStatusIcon: ImageView = view.findViewById(R.id.seeStatus)
        val finishIcon: ImageView = view.findViewById(R.id.finish)
        val voteText: TextView = view.findViewById(R.id.voteAverage)
        val videoBox: LinearLayout = view.findViewById(R.id.video_box)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_all, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Attached before any type check, so every card gets focus highlighting whatever its
        // element type.
        holder.videoBox.onFocusChangeListener = FocusHighlightListener(holder, 9)
        // getItem reads from the list most recently submitted to the ListAdapter.
        val item = getItem(position)
        val context = holder.itemView.context
        val posterImage = holder.posterImage
        val yearText = holder.yearText
        val finishIcon = holder.finishIcon
        val seeStatusIcon = holder.seeStatusIcon
        val nameText = holder.nameText
        val voteText = holder.voteText
        if (item is MovieAllData){
            val xItem = item as MovieAllData
            // The rating shows only while logged in, with one decimal through String.format in the
            // default locale: 7.25 gives "7.3", or "7,3" where the locale uses a comma.
            if (MyAppConfig.getInstance().isLoggedIn) {
                voteText.text = String.format("%.1f", xItem.voteAverage)
                voteText.visibility = View.VISIBLE
            } else {
                voteText.visibility = View.GONE
            }
            // When the flag is off the icon is not touched, so it keeps the visibility from the
            // layout or from the item last bound to this recycled view.
            if (MyAppConfig.getInstance().isSyncEnabled) {
                seeStatusIcon.visibility = if (xItem.see) View.GONE else View.VISIBLE
            }
            if (MyAppConfig.getInstance().isDarkMode) {
                finishIcon.visibility = if (xItem.finish) View.VISIBLE else View.GONE // 完成状态标识
            }
            nameText.text = xItem.videoName
            // The year is the first four characters, and only for strings of four or more.
            // "2019-05-01" gives "2019", and a bare "2019" gives "2019" too.
            if (xItem.releaseDate.length >= 4) {
                val year = xItem.releaseDate.substring(0, 4)
                yearText.text = year
            } else {
                yearText.text = ""
            }
            // Runs after the title is set, so an empty videoName is replaced by the file name.
            if (xItem.videoName.isEmpty()) {
                nameText.text = xItem.fileName
            }
            // An empty poster path skips the load and clears the image view.
            if (xItem.posterPath.isNotEmpty()) {
                GlideUtils.getInstance().load(
                    context,
                    Api.imageUrl(
                        4,
                        xItem.posterPath.toString(),
                        context
                    ),
                    posterImage
                )
            } else Glide.with(context).clear(posterImage)
            // The click listener goes on videoBox, the same view that carries the focus listener.
            holder.videoBox.setOnClickListener(
                MovieCardClickListener(
                    context,
                    xItem,
                    2
                )
            )
        }
        if (item is TvAllData){
            val xItem = item as TvAllData
            if (MyAppConfig.getInstance().isLoggedIn) {
                voteText.text = String.format("%.1f", xItem.voteAverage)
                voteText.visibility = View.VISIBLE
            } else {
                voteText.visibility = View.GONE
            }
            if (MyAppConfig.getInstance().isSyncEnabled) {
                seeStatusIcon.visibility = if (xItem.see) View.GONE else View.VISIBLE
            }
            if (MyAppConfig.getInstance().isDarkMode) {
                finishIcon.visibility = if (xItem.finish) View.VISIBLE else View.GONE// 完成状态标识
            }

            // Same four-character year rule as for movies, applied to firstAirDate. Shorter
            // strings clear the year so a recycled card shows none.
            if (xItem.firstAirDate.length >= 4) {
                val year = xItem.firstAirDate.substring(0, 4)
                yearText.text = year
            } else {
                yearText.text = ""
            }
            // TV titles have no file-name fallback, so an empty tvName leaves the title blank.
            nameText.text = xItem.tvName
            if (xItem.posterPath.isNotEmpty()) {
                GlideUtils.getInstance().load(
                    context,
                    Api.imageUrl(
                        4,
                        xItem.posterPath.toString(),
                        context
                    ),
                    posterImage
                )
            } else Glide.with(context).clear(posterImage)
            holder.videoBox.setOnClickListener(
                ItemClickListener(
                    16,
                    context,
                    xItem
                )
            )
        }
        // MediaSummary records take their year from videoYear instead of a release date, and they
        // use MediaSummaryClickListener for clicks.
        if (item is MediaSummary){
            val xItem = item as MediaSummary
            if (MyAppConfig.getInstance().isLoggedIn) {
                voteText.text = String.format("%.1f", xItem.voteAverage)
                voteText.visibility = View.VISIBLE
            } else {
                voteText.visibility = View.GONE
            }
            if (MyAppConfig.getInstance().isSyncEnabled) {
                seeStatusIcon.visibility = if (xItem.see) View.GONE else View.VISIBLE
            }
            if (MyAppConfig.getInstance().isDarkMode) {
                finishIcon.visibility = if (xItem.finish) View.VISIBLE else View.GONE// 完成状态标识
            }
            // Only strings longer than four characters are cut, so "2019-05-01" gives "2019".
            // Otherwise the year view is not written.
            if (xItem.videoYear.length > 4) {
                val year = xItem.videoYear.substring(0, 4)
                yearText.text = year
            }
            nameText.text = xItem.videoName
            if (xItem.videoName.isEmpty()) {
                nameText.text = xItem.fileName
            }
            if (xItem.posterPath.isNotEmpty()) {
                GlideUtils.getInstance().load(
                    context,
                    Api.imageUrl(
                        4,
                        xItem.posterPath.toString(),
                        context
                    ),
                    posterImage
                )
            } else Glide.with(context).clear(posterImage)
            holder.videoBox.setOnClickListener(
                MediaSummaryClickListener(
                    context,
                    xItem,
                    1
                )
            )
        }
    }

    companion object {
        /**
         * Declared in the companion so the constructor call to ListAdapter can use it before the
         * adapter instance exists.
         */
        fun createDiffCallback(): DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                throw NullPointerException()
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                throw NullPointerException()
            }
        }
    }
}
