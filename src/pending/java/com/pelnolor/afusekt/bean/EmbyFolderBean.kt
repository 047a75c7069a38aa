package com.pelnolor.afusekt.bean

/**
 * Nothing here ties TotalRecordCount to Items.size; the two are set independently.
 */
data class EmbyFolderBean(
    val Items:List<Item>,
    val TotalRecordCount:Int
)
