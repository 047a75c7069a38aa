/*
 * Acts on the title picked from a media item's menu: it marks the item watched or unwatched, opens
 * an edit screen for its metadata, or asks to delete it. The item arrives untyped, and each action
 * checks whether it is movie, TV or summary data before touching it. Titles are compared to
 * localized strings, so a title that matches none of them does nothing.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.mainView.activity.DismissDialogListener
import com.pelnolor.afusekt.mainView.activity.MovieInfoEditView
import com.pelnolor.afusekt.mainView.activity.TvInfoEditView
import com.pelnolor.afusekt.tools.VideoDateBaseTool
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MenuTitleSelectListener(private val position: Int,private val context: Context,private val adapter:VideoListByDetailAdapter<*>,private val obj:Any?):(String)->Unit{
    override fun invoke(title: String) {
        // Both watch-status titles share this branch; the flag passed on is true only for
        // already_see and false for no_see.
        if (title == context.getString(R.string.no_see) || title == context.getString(
                R.string.already_see
            )
        ){
            if(obj is MovieData){
                // The stored status is written first. Then finish and see on the in-memory object
                // are set to the same value and the row at position is redrawn. An object of any
                // other type changes nothing.
                VideoDateBaseTool.setMovieSeeStatus(obj,context, title == context.getString(
                    R.string.already_see
                ))
                obj.finish = title == context.getString(R.string.already_see)
                obj.see = obj.finish
                adapter.updateItem(position,)
            }else if(obj is TvData){
                VideoDateBaseTool.setTvSeeStatus(context,obj,title == context.getString(
                    R.string.already_see
                ))
                obj.finish = title == context.getString(R.string.already_see)
                obj.see = obj.finish
                adapter.updateItem(position)
            }else if(obj is MediaSummary){
                VideoDateBaseTool.setVideoSeeStatusForAll(obj,context,title == context.getString(R.string.already_see))
                obj.finish = title == context.getString(R.string.already_see)
                obj.see = obj.finish
                adapter.updateItem(position)
            }
        }else if(title == context.getString(R.string.scrape_media_data))
        {
            val intent = when(obj){
                is MovieData->{
                   Intent(context, MovieInfoEditView::class.java).putExtra(
                        "msg", obj.id
                    )
                }
                is TvData->{
                    Intent(context, TvInfoEditView::class.java).putExtra(
                        "msg", obj.id
                    )
                }
                is MediaSummary->{
                    // A summary picks the TV or movie edit screen from isTv. Every screen receives
                    // the id under the key msg.
                    Intent(context,if(obj.isTv)TvInfoEditView::class.java else MovieInfoEditView::class.java).putExtra(
                        "msg", obj.id
                    )
                }
                else->null
            }
            // An unknown object type yields null, and no screen is opened.
            if(intent!=null){
                context.startActivity(intent)
            }
        }else if(title== context.getString(R.string.delete)){

            // Deletion waits for confirmation; only the positive button hands position, adapter
            // and object to DatabaseSaveDialogListener.
            MaterialAlertDialogBuilder(context)
                .setTitle(context.getString(R.string.tips))
                .setMessage(context.getString(R.string.dialog_delete))
                .setNegativeButton(
                    context.getString(R.string.cancel_text),
                    DismissDialogListener(18)
                )
                .setPositiveButton(context.getString(R.string.sure_text),DatabaseSaveDialogListener(position,context,adapter,obj)).show()

        }

    }

}
