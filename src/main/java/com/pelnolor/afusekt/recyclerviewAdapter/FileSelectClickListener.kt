/*
 * Handles a click on a file row by casting the stored item to the cloud-drive type chosen by kind,
 * then passing it to FileSelectAdapter.showMenu. Along with the item it passes the adapter,
 * context, list, position, the clicked view and the adapter's actionCallback. The constructor
 * fills every field and onClick only reads them. If kind does not match the item's real class, the
 * cast throws ClassCastException at click time, not when the listener is built.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.view.View
import com.pelnolor.afusekt.bean.AliYunDriveListItem
import com.pelnolor.afusekt.bean.Content
import com.pelnolor.afusekt.bean.drive115.Drive115FileData
import com.pelnolor.afusekt.bean.drive123.Drive123FileData
import com.pelnolor.afusekt.bean.drive123.Drive123OldFileListDataFile
import com.pelnolor.afusekt.bean.drive189.FileListAOFile

class FileSelectClickListener: View.OnClickListener {

    lateinit var adapter: FileSelectAdapter
    lateinit var context: Context
    lateinit var items: ArrayList<Any>
    lateinit var item: Any
    var position: Int = 0

    /**
     * kind: 0 FileListAOFile, 1 Content, 2 AliYunDriveListItem,
     * 3 Drive115FileData, 4 Drive123FileData, 其他 Drive123OldFileListDataFile
     */
    constructor(adapter: FileSelectAdapter, context: Context, items: ArrayList<Any>, item: Any, position: Int, kind: Int){
        this.item = item
        this.position = position
        this.adapter = adapter
        this.context = context
        this.items = items
        this.kind = kind
    }

    /**
     * Property initializers run before a secondary constructor's body, so this 0 is set first and
     * then always replaced by the kind passed in, even though the declaration comes after the
     * constructor.
     */
    var kind = 0

    override fun onClick(v: View) {
        when(kind){
            0 ->{
                val info = item as FileListAOFile
                FileSelectAdapter.showMenu(adapter,context,items,info,position,v,adapter.actionCallback)
            }
            1 ->{
                val info = item as Content
                FileSelectAdapter.showMenu(adapter,context,items,info,position,v,adapter.actionCallback)
            }
            2 ->{
                val info = item as AliYunDriveListItem
                FileSelectAdapter.showMenu(adapter,context,items,info,position,v,adapter.actionCallback)
            }
            3 ->{
                val info = item as Drive115FileData
                FileSelectAdapter.showMenu(adapter,context,items,info,position,v,adapter.actionCallback)
            }
            4 ->{
                val info = item as Drive123FileData
                FileSelectAdapter.showMenu(adapter,context,items,info,position,v,adapter.actionCallback)
            }
            else ->{
                val info = item as Drive123OldFileListDataFile
                FileSelectAdapter.showMenu(adapter,context,items,info,position,v,adapter.actionCallback)
            }
        }
    }
}
