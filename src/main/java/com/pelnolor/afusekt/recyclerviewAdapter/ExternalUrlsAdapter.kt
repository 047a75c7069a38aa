/*
 * Shows each ExternalUrl as a chip labelled with its name. Tapping a chip sends an ACTION_VIEW
 * intent for the url. The chip's icon comes from a fixed table of site names, and focus enlarges
 * the chip by 2%.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.bean.ExternalUrl
import com.pelnolor.afusektv.R
import com.google.android.material.chip.Chip

class ExternalUrlsAdapter(
    val urls: List<ExternalUrl>,
) : RecyclerView.Adapter<ExternalUrlsAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val chip: Chip = view.findViewById(R.id.chip)
    }

    override fun onBindViewHolder(holder: ExternalUrlsAdapter.ViewHolder, position: Int) {
        // Its context is used below to look up the icon drawables.
        val view = holder.itemView
        val item = urls[position]
        val chip = holder.chip
        chip.text = item.name
        chip.setOnClickListener {
            // Open the external link in a viewer app
            try {
                // Uri.parse does not validate the text. A malformed url usually surfaces as
                // ActivityNotFoundException, which is caught, but other exceptions from
                // startActivity are not.
                holder.itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
            } catch (e: ActivityNotFoundException) {
                // No installed app can open this link
            }
        }
        // Icons are chosen by exact, case-sensitive name match. Two spellings each lead to the
        // TMDB and IMDb icons. Other names clear chipIcon.
        when (item.name) {
            "MovieDb", "TMDB" -> {
                chip.chipIcon = view.context.getDrawable(R.drawable.tmdb)
            }

            "IMDb", "IMDB" -> {
                chip.chipIcon = view.context.getDrawable(R.drawable.imdb)
            }

            "Trakt" -> {
                chip.chipIcon = view.context.getDrawable(R.drawable.trakt)
            }

            "TheTVDB" -> {
                chip.chipIcon = view.context.getDrawable(R.drawable.tvdb)
            }

            "Douban" -> {
                chip.chipIcon = view.context.getDrawable(R.drawable.douban)
            }

            else -> {
                // Clearing is needed because a recycled chip would otherwise keep the icon from
                // its previous binding.
                chip.chipIcon = null
            }
        }
        // This lambda's view parameter shadows the outer itemView variable. Here it is the chip
        // itself.
        chip.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view.scaleX = 1.02f
                view.scaleY = 1.02f
            } else {
                view.scaleX = 1f
                view.scaleY = 1f
            }
        }
    }

    override fun getItemCount(): Int {
        return urls.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExternalUrlsAdapter.ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_external, parent, false)
        )
}
