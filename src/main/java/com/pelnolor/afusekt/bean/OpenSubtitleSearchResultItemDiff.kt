/*
 * Decides how two SubtitleFile values relate: the same item when file_id matches, the same
 * contents when equals holds, and a text payload otherwise.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class OpenSubtitleSearchResultItemDiff : DiffUtils<SubtitleFile> {
    override fun areItemsTheSame(oldItem: SubtitleFile, newItem: SubtitleFile): Boolean {
        return oldItem.file_id==newItem.file_id
    }

    override fun areContentsTheSame(oldItem: SubtitleFile, newItem: SubtitleFile): Boolean {
        return oldItem==newItem
    }

    override fun getChangePayload(oldItem: SubtitleFile, newItem: SubtitleFile): Any? {
        // Any unequal pair gets the fixed marker string, and an equal pair returns null.
        return if(oldItem!=newItem){
            "Content changed"
        }else null
    }

}
