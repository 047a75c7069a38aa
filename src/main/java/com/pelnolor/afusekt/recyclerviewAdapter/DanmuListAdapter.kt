/*
 * Displays paged danmaku episodes through a PagingDataAdapter, one text row each, with diffing
 * from DanmuEpisodeDiff via SystemTool. Clicking a row runs an ItemClickListener built with this
 * adapter and that episode. clickListener is kept as a public property of the adapter.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.DanmuEpisode
import com.pelnolor.afusekt.bean.DanmuEpisodeDiff
import com.pelnolor.afusekt.mainView.fragments.homeFragments.ActionDispatcher
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R

class DanmuListAdapter(val clickListener: ActionDispatcher) :
    PagingDataAdapter<DanmuEpisode, DanmuListAdapter.ViewHolder>(
        SystemTool.createDiffCallback(DanmuEpisodeDiff())
    ) {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_danmu, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val danmuEpisode=getItem(position)
        // PagingDataAdapter.getItem returns null for placeholders that are not yet loaded, and
        // binding is skipped for them.
        if ( danmuEpisode!= null) {
            // Joins the title and the number with a dash. For example, title "Episode" and number
            // 3 show "Episode-3".
            holder.nameText.text = danmuEpisode.episodeTitle + "-" + danmuEpisode.episodeNumber

            holder.itemView.setOnClickListener(ItemClickListener(14, this, danmuEpisode))
        }

    }


}
