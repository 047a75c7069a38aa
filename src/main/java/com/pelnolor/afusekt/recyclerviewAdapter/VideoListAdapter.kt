/*
 * A RecyclerView adapter that picks a row layout by view type. Type 0 inflates a video poster item
 * and sizes its poster card from app-wide config, and any other type inflates a history item.
 * RecyclerView asks getItemViewType for a position, passes that type to onCreateViewHolder, then
 * calls onBindViewHolder with the new holder. The item count and view type are fixed values, so
 * the list stays empty and only the video path is ever selected.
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
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView

class VideoListAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * With zero items, RecyclerView never calls onCreateViewHolder or onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return 0
    }

    /**
     * holder is a val assigned exactly once in whichever branch runs, then returned as the result.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder:RecyclerView.ViewHolder
        when{
            viewType == 0 -> {
                // Passing parent with attachToRoot false lets the item's XML layout params resolve
                // against the RecyclerView, which attaches the view itself.
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
                holder = ViewHolderVideo(view).apply {
                    //单个视频
                    val videoBox: LinearLayout = view.findViewById(R.id.video_box)
                    val movieWall: ImageView = view.findViewById(R.id.movieWall)
                    val movieName: TextView = view.findViewById(R.id.movieName)
                    val imageBox: MaterialCardView = view.findViewById(R.id.imageBox)
                    val videoYear: MaterialTextView = view.findViewById(R.id.video_year)
                    val finish: ImageView = view.findViewById(R.id.finish)
                    val seeStatus: ImageView = view.findViewById(R.id.seeStatus)
                    val voteAverage: TextView = view.findViewById(R.id.voteAverage)

                    val unplayedItemCountBox: MaterialCardView = view.findViewById(R.id.unplayedItemCount_box)
                    val unplayedItemCount: TextView = view.findViewById(R.id.unplayedItemCount)

                    //动态设置海报高度和宽度
                    val imageWidth = MyAppConfig.instance.total/(MyAppConfig.instance.pageIndex+1)
                    // Width is total divided by pageIndex+1 as integers, and height is 1.54 times
                    // the width, truncated by toInt. For example, total 1080 and pageIndex 5 give
                    // a 180 by 277 poster.
                    val imageHeight = (imageWidth*1.54).toInt()
                    // These params carry only width and height, so any margins or weight set on
                    // imageBox in the XML are replaced.
                    imageBox.layoutParams = LinearLayout.LayoutParams(imageWidth,imageHeight)
                }
            }
            // Every nonzero view type reaches this branch and inflates the history layout.
            viewType != 0 -> {
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
                holder = HistoryViewHolder(view).apply {
                    //历史播放界面
                    val imageBox: MaterialCardView = view.findViewById(R.id.imageBox)
                    val image: ImageView = view.findViewById(R.id.image)
                    val seasonNum: TextView = view.findViewById(R.id.seasonNum)
                    val BtnBox: ConstraintLayout = view.findViewById(R.id.BtnBox)
                    val playBtn: ImageView = view.findViewById(R.id.playBtn)
                    val progress: LinearProgressIndicator = view.findViewById(R.id.progress)
                    val box: ConstraintLayout = view.findViewById(R.id.box)
                    val errorIcon: ImageView = view.findViewById(R.id.error_icon)
                }
            }
            else -> {
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.item_emby_source, parent, false)
                //emby源界面
                holder = EmbySourceViewHolder(view).apply {
                    val background: ImageView = view.findViewById(R.id.background)
                    val name: TextView = view.findViewById(R.id.name)
                    val errorIcon: ImageView = view.findViewById(R.id.error_icon)
                    val box: ConstraintLayout = view.findViewById(R.id.box)
                    val imageBox: MaterialCardView = view.findViewById(R.id.imageBox)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    /**
     * Returns 0 for every position, so onCreateViewHolder always takes the video branch.
     */
    override fun getItemViewType(position: Int): Int {
        //各项的视图类型
        return 0
    }

    /**
     * Each holder only wraps its root view, and the view type alone decides which class
     * onCreateViewHolder builds.
     */
    class ViewHolderVideo(view:View):RecyclerView.ViewHolder(view)
    class HistoryViewHolder(view:View):RecyclerView.ViewHolder(view)
    class EmbySourceViewHolder(view:View):RecyclerView.ViewHolder(view)
}
