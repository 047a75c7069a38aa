/*
 * Opens the next screen when an entry in a video list is tapped, and the mode selects between two
 * sets of entry types. In mode 0, a folder opens AllVideoView for that folder, while a Movie or
 * Series opens MediaActivityDetail with the source's path, token, id and a user id taken from that
 * id. In any other mode, category and "EJ" entries open AllVideoView. Each of these paths reads
 * adapter.videoSource with !!, so it must be set before a click or a NullPointerException is
 * thrown. Types not listed do nothing.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Intent
import android.view.View
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.mainView.activity.AllVideoView
import com.pelnolor.afusekt.mainView.activity.MediaActivityDetail

class VideoItemClickListener(private val item: EmbyMovieItem,
                             private val holder: VideoListAdapterDiff.ViewHolderVideo, private val adapter: VideoListAdapterDiff<*>,private val mode:Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0->{
                // 如果是返回文件夹
                if (item.isFolder == true && item.type == "Folder"){
                    val myIntent = Intent(holder.itemView.context, AllVideoView::class.java)
                    myIntent.putExtra("parentId",item.id)
                    myIntent.putExtra("videoSourceId", adapter.videoSource!!.id)
                    // An empty filter string is passed, so the folder's items are not limited to
                    // one type.
                    myIntent.putExtra("includeItemTypes","")
                    myIntent.putExtra("msg2", adapter.videoSource!!.sourceType)
                    myIntent.putExtra("msg",item.name)
                    holder.itemView.context
                        .startActivity(myIntent)
                }
                // 如果是返回电影/电视剧则打开详细信息
                if (item.type == "Movie" || item.type == "Series"){
                    var userId:String
                    // A source id containing "*" carries the user id before the first "*", so
                    // "abc*srv" gives "abc". Any other id is used whole.
                    if (adapter.videoSource!!.id.contains("*")) {
                        val list = adapter.videoSource!!.id.split("*")
                        userId = list[0]
                    }else{
                        userId = adapter.videoSource!!.id
                    }
                    val myIntent = Intent(holder.itemView.context, MediaActivityDetail::class.java)
                    myIntent.putExtra("type",adapter.videoSource!!.sourceType)
                    myIntent.putExtra("parentId",item.id)
                    myIntent.putExtra("videoType",item.type)
                    myIntent.putExtra("userId",userId)
                    // The detail screen gets the full source id here, not the user id taken from
                    // it.
                    myIntent.putExtra("sourceId",adapter.videoSource!!.id)
                    myIntent.putExtra("domain", adapter.videoSource!!.path)
                    myIntent.putExtra("token", adapter.videoSource!!.token)
                    holder.itemView.context
                        .startActivity(myIntent)
                }

            }
            else->{
                // 如果是emby collection
                if (item.type == "EJCateGory"){
                    val myIntent = Intent(holder.itemView.context, AllVideoView::class.java)
                    myIntent.putExtra("msg", item.name)
                    myIntent.putExtra("msg2",item.name)
                    myIntent.putExtra("videoSourceId", adapter.videoSource!!.id)
                    holder.itemView.context
                        .startActivity(myIntent)
                }
                // 是ej
                if (item.type == "EJ") {
                    val myIntent = Intent(holder.itemView.context, AllVideoView::class.java)
                    myIntent.putExtra("parentId",item.serverId)
                    myIntent.putExtra("videoSourceId", adapter.videoSource!!.id)
                    myIntent.putExtra("includeItemTypes",item.mediaType)
                    myIntent.putExtra("msg2", adapter.videoSource!!.sourceType)
                    myIntent.putExtra("msg",item.name)
                    myIntent.putExtra("showTab",true)
                    holder.itemView.context
                        .startActivity(myIntent)
                }
            }
        }

    }
}
