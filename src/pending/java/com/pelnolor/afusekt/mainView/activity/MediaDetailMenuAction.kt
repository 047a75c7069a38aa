/*
 * Handles a title picked from a media item's menu by comparing it with localized strings. Delete
 * opens a confirmation dialog, the two collection titles set the favourite flag, and the two
 * watched titles set the played flag of the item at index. After a flag change, the adapter
 * receives a copy of items with an ItemChangeRunnable, whose last argument is 0 for favourite and
 * 1 for played. A title matching none of these does nothing.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyTvSeasonItem
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MediaDetailMenuAction(private val activity: MediaActivityDetail,private val seasonItem: EmbyTvSeasonItem,private val videoSource: VideoSource,private val items: ArrayList<EmbyTvSeasonItem>,private val index: Int):
    (String) ->Unit{
    override fun invoke(title: String) {
        //检测这个被点击的按钮是不是删除按钮
        if (title==activity.getString(R.string.delete)){
            //删除当前媒体
            val builder = MaterialAlertDialogBuilder(activity)
                .setTitle(activity.getString(R.string.tips))
            val title = activity.getString(R.string.dialog_delete)
            builder.setMessage(title)
            // The actual deletion is left to MediaItemClickListener in mode 1 with this
            // seasonItem; this dialog only asks for confirmation.
            builder.setPositiveButton(activity.getString(R.string.delete_text),MediaItemClickListener(1,activity,videoSource,seasonItem))
            val s = activity.getString(R.string.cancel_text)
            builder.setNegativeButton(s,DismissDialogListener(7))
            builder.create().show()
            return
        }
        if (title == activity.getString(R.string.cancel_collection) || title == activity.getString(R.string.collection_text)){
            //点击事件 收藏or取消收藏
            if (seasonItem.userData!=null){
                // The guard checks seasonItem, but the flag is set on items[index]. If that entry
                // has null userData, nothing changes, yet the list is still resubmitted.
                for ((position, i) in items.withIndex()){
                    if (i.userData==null)continue
                    if (index == position){
                        // collection_text sets the favourite flag to true, and cancel_collection
                        // sets it to false.
                        i.userData!!.setIsFavorite(title == activity.getString(R.string.collection_text))
                    }
                }
                activity.seasonAdapter?.submitList(
                    items.toList(),
                    ItemChangeRunnable(activity,index,0)
                )
            }
            return
        }
        if (title == activity.getString(R.string.already_see) || title == activity.getString(R.string.no_see)){
            //已看过 or 没看过
            if (seasonItem.userData!=null){
                for ((position, i) in items.withIndex()){
                    if (i.userData==null)continue
                    if (index == position){
                        // already_see marks the item played, and no_see marks it unplayed.
                        i.userData!!.setPlayed(title == activity.getString(R.string.already_see))
                    }
                }
                activity.seasonAdapter?.submitList(
                    items.toList(),
                    ItemChangeRunnable(activity,index,1)
                )
            }
            return
        }
    }
}
