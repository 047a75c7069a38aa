/*
 * Opens the FileSelectAdapter menu for an entry given as a path string rather than a file object.
 * It passes showMenu the list, position, clicked view and the adapter's actionCallback.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.view.View

class FileSelectPathClickListener(
    val adapter: FileSelectAdapter,
    val context: Context,
    val items: ArrayList<Any>,
    val path: String,
    val position: Int,
    val type: Int
) : View.OnClickListener{


    override fun onClick(v: View) {
        val item = items
        when(type){
            0 ->{
                FileSelectAdapter.showMenu(adapter,context,item,path,position,v,adapter.actionCallback)
            }
            else ->{
                FileSelectAdapter.showMenu(adapter,context,item,path,position,v,adapter.actionCallback)
            }
        }
    }
}
