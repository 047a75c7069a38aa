/*
 * Opens a new screen when a media source row is tapped. Which constructor built the listener
 * decides the screen. The item-first constructor sets mode 0 and opens MediaMainActivity for the
 * whole source. The holder-first constructor sets mode 1 and opens AllVideoView for one library,
 * passing its id, name, source type and an item-type filter.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Intent
import android.util.Log
import android.view.View
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.mainView.activity.AllVideoView
import com.pelnolor.afusekt.mainView.activity.MediaMainActivity

class SourceItemClickListener : View.OnClickListener {
    private val holder: VideoListAdapterDiff.EmbySourceViewHolder
    private val item: Item
    private val mode:Int
    /**
     * The two constructors differ only in argument order, so swapping the arguments changes where
     * a tap leads.
     */
    constructor(item: Item, holder: VideoListAdapterDiff.EmbySourceViewHolder) {
        this.item = item
        this.holder = holder
        this.mode= 0
    }
    constructor(holder: VideoListAdapterDiff.EmbySourceViewHolder, item: Item){
        this.item = item
        this.holder = holder
        this.mode= 1

    }

    override fun onClick(v: View?) {
        when (mode) {
            0->{
                Log.d("mediaSource",item.sourceId)
                // The activity is started from the row view's own context.
                val myIntent = Intent(holder.itemView.context, MediaMainActivity::class.java)
                myIntent.putExtra("videoSourceId", item.sourceId)
                myIntent.putExtra("isHome",false)
                myIntent.putExtra("showTab",true)
                holder.itemView.context
                    .startActivity(myIntent)
            }
            else->{
                // 跳转到点击item的专用view
                val myIntent = Intent(holder.itemView.context, AllVideoView::class.java)
                myIntent.putExtra("parentId",item.id)
                myIntent.putExtra("videoSourceId", item.sourceId)
                var type =""
                // Turns the library's collectionType into an item-type filter, e.g. "boxsets"
                // becomes "BoxSet". Any value not listed leaves the filter as an empty string.
                if (item.collectionType == "tvshows"){type = "Series"}
                if (item.collectionType == "movies"){type = "Movie"}
                if (item.collectionType == "boxsets"){type = "BoxSet"}
                if (item.collectionType == "livetv"){type = "TvChannel"}
                myIntent.putExtra("includeItemTypes",type)
                myIntent.putExtra("msg2", item.sourceType)
                // The library name goes under "msg" and the source type under "msg2".
                myIntent.putExtra("msg",item.name)
                myIntent.putExtra("showTab",true)
                holder.itemView.context
                    .startActivity(myIntent)
            }
        }

    }
}
