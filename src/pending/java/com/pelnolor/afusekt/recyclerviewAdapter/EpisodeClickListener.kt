package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

/**
 * kind picks the adapter class and its listener, so kind and adapter must match or the cast throws
 * ClassCastException. The position is captured when the listener is built.
 */
class EpisodeClickListener (
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null listener on the adapter makes the click do nothing.
        when(kind) {
            0 -> {
                val a = adapter as EmbyEpisodeAdapter
                // This kind requires a non-null view.
                a.longPressListener?.onViewItemClick(v!!, position)
            }
            1 -> {
                val a = adapter as EmbySimpleEpisodeAdapter
                a.playClickListener?.onItemClick(position)
            }
            2 -> {
                val a = adapter as EpisodeAdapter
                a.episodeDataCallback?.onViewItemClick(v!!,position)
            }
            3 -> {
                val a = adapter as EpisodeAdapterForPlayView
                a.itemClickListener?.onItemClick(position)
            }
            4 -> {
                val a = adapter as EpisodeSimpleAdapter
                a.clickListener?.onItemClick(position)
            }
            5 -> {
                val a = adapter as FnEpisodeAdapter
                a.streamListener?.onViewItemClick(v!!, position)
            }
            6 -> {
                val a = adapter as FnEpisodeSimpleAdapter
                a.clickListener?.onItemClick(position)
            }
            7 -> {
                val a = adapter as MovieListByDetailAdapter
                a.clickListener?.onItemClick(position)
            }
            8 -> {
                val a = adapter as MultipleServerVersionGridAdapter
                val listener = a.showOtherServerListener
                if (listener != null) {
                    // The grid's listener closes the version sheet and plays the chosen version.
                    listener.showOtherServer(a.currentList[position])
                }
            }
            9 -> {
                val a = adapter as PlexSimpleEpisodeAdapter
                a.onClickListener?.onItemClick(position)
            }
            10 -> {
                val a = adapter as TabAdapter
                a.onItemClickListener?.onItemClick(position)
            }
            else -> {
                val a = adapter as TvListByDetailAdapter
                a.itemListener?.onItemClick(position)
            }
        }
    }

}
